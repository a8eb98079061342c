/*
 * Converts a reviews response body into a ReviewsBean with the Gson held by
 * MApplication.getInstance() and delivers it in the caller's ResponseBean through
 * HttpCallBack.onSuccess. Transport failures, empty bodies and parse exceptions each end in
 * exactly one onError call, with the code, message and headers filled in.
 */
package com.rallelin.mllmattress.apis;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.ReviewsBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

/**
 * 商品评价
 *
 */
class ReviewsResponseHandler extends TextHttpResponseHandler {

    final ResponseBean response;
    final HttpCallBack callback;
    final GoodsDetailApi owner;

    ReviewsResponseHandler(GoodsDetailApi api, ResponseBean response,
            HttpCallBack callback) {
        owner = api;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            String responseString, Throwable throwable) {
        // Only this path uses the server's text as errorMsg.
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        callback.onError(response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            String responseString) {
        // An empty body is rejected before Gson sees it and gets the same fixed message as a parse
        // failure, so errorMsg alone cannot tell the two apart.
        if (!responseString.equals("")) {
            try {
                ReviewsBean bean = MApplication.getInstance().gson
                        .fromJson(responseString, ReviewsBean.class);
                response.data = bean;
                callback.onSuccess(response);
            } catch (Exception e) {
                response.code = statusCode;
                response.errorMsg = "返回的数据接口不正确";
                response.headers = headers;
                callback.onError(response);
            }
        } else {
            response.code = statusCode;
            response.errorMsg = "返回的数据接口不正确";
            response.headers = headers;
            callback.onError(response);
        }
    }
}
