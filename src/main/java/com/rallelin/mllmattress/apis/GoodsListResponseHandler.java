/*
 * Parses a goods list reply with a new Gson instance into a GoosListBaseBean, caches it and passes
 * it to onSuccess. A non-200 status, any exception and transport failures go to onError on the
 * shared ResponseBean.
 */
package com.rallelin.mllmattress.apis;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.contentprovider.bean.GoosListBaseBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

class GoodsListResponseHandler extends TextHttpResponseHandler {
    final GoodsApi api;
    final ResponseBean response;
    final HttpCallBack callback;

    GoodsListResponseHandler(GoodsApi api, ResponseBean response, HttpCallBack callback) {
        this.api = api;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        GoosListBaseBean goodsListBean;
        if (statusCode == 200) {
            try {
                Gson gson = new Gson();
                goodsListBean = gson.fromJson(responseBody, GoosListBaseBean.class);
                response.data = goodsListBean;
                // The key is read from api.requestUrl now, not when the request was sent, so a
                // getGoodsList call issued in between changes where this result is stored.
                api.categoryCache.put(api.requestUrl + "goodsList", goodsListBean);
                callback.onSuccess(response);
            } catch (Exception e) {
                response.code = statusCode;
                response.errorMsg = "服务器返回数据异常,请稍后重试";
                response.headers = headers;
                callback.onError(response);
            }
        } else {
            response.code = statusCode;
            response.errorMsg = "服务器返回数据异常,请稍后重试";
            response.headers = headers;
            callback.onError(response);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        // On failure the raw body becomes the error message instead of the generic text.
        response.code = statusCode;
        response.errorMsg = responseBody;
        response.headers = headers;
        callback.onError(response);
    }
}
