/*
 * Parses the body of a successful request into a GoodsTariffBean with the Gson held by
 * MApplication.getInstance() and delivers it in the caller's ResponseBean. Failures copy the
 * status, body and headers into that object and call onError.
 */
package com.rallelin.mllmattress.apis;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.GoodsTariffBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

/**
 * 商品详情运费
 *
 */
class GoodsTariffResponseHandler extends TextHttpResponseHandler {

    final ResponseBean response;
    final HttpCallBack callback;
    final GoodsDetailApi owner;

    GoodsTariffResponseHandler(GoodsDetailApi api, ResponseBean response,
            HttpCallBack callback) {
        owner = api;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            String responseString, Throwable throwable) {
        // On transport failure, errorMsg is the server's own text.
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        callback.onError(response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            String responseString) {
        try {
            // There is no empty-body check here, so an empty body goes straight to Gson. Only a
            // thrown exception, such as malformed JSON, becomes onError with a fixed message.
            GoodsTariffBean bean = MApplication.getInstance().gson
                    .fromJson(responseString, GoodsTariffBean.class);
            response.data = bean;
            callback.onSuccess(response);
        } catch (Exception e) {
            response.code = statusCode;
            response.errorMsg = "返回的数据接口不正确";
            response.headers = headers;
            callback.onError(response);
        }
    }
}
