/*
 * Follows the same parse-and-report flow as GoodsUpdateHandler, but onSuccess parses the body for
 * any status the client counts as success, not just 200. An exception from Gson becomes onError
 * with the status code, a fixed message and the headers.
 */
package com.rallelin.mllmattress.apis.user;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.UpdataGoodsBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

class GoodsUpdateRawHandler extends TextHttpResponseHandler {

    final CollectionApi owner;

    final ResponseBean response;

    final HttpCallBack callback;

    GoodsUpdateRawHandler(CollectionApi owner, ResponseBean response, HttpCallBack callback) {
        this.owner = owner;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Gson gson = MApplication.getInstance().gson;
        try {
            // A body that is empty or null gives null data, and that is still reported as success.
            UpdataGoodsBean bean = gson.fromJson(responseString, UpdataGoodsBean.class);
            response.data = bean;
            callback.onSuccess(response);
        } catch (Exception e) {
            response.code = statusCode;
            response.errorMsg = "服务器返回数据异常,请稍后重试";
            response.headers = headers;
            callback.onError(response);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        callback.onError(response);
    }
}
