/*
 * Reviews parsing like the plain reviews handler, but stricter. The body is converted to a
 * ReviewsBean only when it is non-empty and the status is exactly 200. Every rejected case,
 * including a Gson exception, sets the code, one shared fixed message and the headers on the
 * caller's ResponseBean, then calls onError once.
 */
package com.rallelin.mllmattress.apis;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.ReviewsBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

/**
 * 商品评价，仅接受状态码 200
 *
 */
class ReviewsStatusResponseHandler extends TextHttpResponseHandler {

    final ResponseBean response;
    final HttpCallBack callback;
    final GoodsDetailApi owner;

    ReviewsStatusResponseHandler(GoodsDetailApi api, ResponseBean response,
            HttpCallBack callback) {
        owner = api;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            String responseString, Throwable throwable) {
        // This is the only path whose errorMsg is the server's text instead of the fixed message.
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        callback.onError(response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            String responseString) {
        if (!responseString.equals("")) {
            // loopj calls onSuccess for any status below 300, so this check turns a 201 or 204
            // reply into an error even when its body would parse.
            if (statusCode == 200) {
                try {
                    ReviewsBean bean = MApplication.getInstance().gson
                            .fromJson(responseString, ReviewsBean.class);
                    response.data = bean;
                    callback.onSuccess(response);
                } catch (Exception e) {
                    response.code = statusCode;
                    response.errorMsg = "获取数据失败";
                    response.headers = headers;
                    callback.onError(response);
                }
            } else {
                response.code = statusCode;
                response.errorMsg = "获取数据失败";
                response.headers = headers;
                callback.onError(response);
            }
        } else {
            response.code = statusCode;
            response.errorMsg = "获取数据失败";
            response.headers = headers;
            callback.onError(response);
        }
    }

}
