/*
 * Handles the right-hand detail reply for GoodsDetailApi. A non-empty body is first unwrapped,
 * then on status 200 parsed into a GoodsInfobean and sent to onSuccess. An empty body, another
 * status or a transport failure goes to onError; nothing is cached.
 */
package com.rallelin.mllmattress.apis;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.GoodsInfobean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

class GoodsRightDetailResponseHandler extends TextHttpResponseHandler {
    final GoodsDetailApi api;
    final ResponseBean response;
    final HttpCallBack callback;

    GoodsRightDetailResponseHandler(GoodsDetailApi api, ResponseBean response, HttpCallBack callback) {
        this.api = api;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        GoodsInfobean goodsInfobean;
        if (!responseBody.equals("")) {
            // Keeps the text after the first colon and drops the last character, which removes one
            // outer wrapper: {"data":{"a":1}} becomes {"a":1}. With no colon, indexOf gives -1, so
            // only the last character is cut.
            responseBody = responseBody.substring(responseBody.indexOf(":") + 1, responseBody.length() - 1);
            if (statusCode == 200) {
                Gson gson = MApplication.getInstance().gson;
                try {
                    goodsInfobean = gson.fromJson(responseBody, GoodsInfobean.class);
                } catch (Exception e) {
                    goodsInfobean = new GoodsInfobean();
                }
                response.data = goodsInfobean;
                callback.onSuccess(response);
            } else {
                response.code = statusCode;
                response.errorMsg = "获取数据错误";
                response.headers = headers;
                callback.onError(response);
            }
        } else {
            response.code = statusCode;
            response.errorMsg = "获取数据错误";
            response.headers = headers;
            callback.onError(response);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        response.code = statusCode;
        response.errorMsg = responseBody;
        response.headers = headers;
        callback.onError(response);
    }
}
