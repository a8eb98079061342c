/*
 * Decodes the goods-style reply for the caller, accepting only a non-empty body that came with
 * status 200. That body is parsed with the application-wide Gson instance, and the filled
 * ResponseBean goes to the callback's onSuccess. onFailure copies the status, headers and raw body
 * into the bean and calls onError.
 */
package com.rallelin.mllmattress.apis;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.GoodsTypeBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

/**
 * Parses a successful response body into a GoodsTypeBean and reports it through the shared
 * ResponseBean; every error path fills code, errorMsg and headers before calling onError.
 */
class GoodsStyleResponseHandler extends TextHttpResponseHandler {
    final GoodsDetailApi api;
    final ResponseBean response;
    final HttpCallBack callback;

    GoodsStyleResponseHandler(GoodsDetailApi goodsDetailApi, ResponseBean responseBean, HttpCallBack httpCallBack) {
        api = goodsDetailApi;
        response = responseBean;
        callback = httpCallBack;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (!responseString.equals("")) {
            // A body that arrives with a success status other than 200, such as 201, is reported
            // as an error rather than parsed.
            if (statusCode == 200) {
                try {
                    Gson gson = MApplication.getInstance().gson;
                    // Gson maps the body straight onto GoodsTypeBean. Malformed JSON throws and is
                    // caught below, and so is any exception thrown from callback.onSuccess.
                    GoodsTypeBean goodsStyleBean = gson.fromJson(responseString, GoodsTypeBean.class);
                    response.data = goodsStyleBean;
                    callback.onSuccess(response);
                } catch (Exception e) {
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
        } else {
            response.code = statusCode;
            response.errorMsg = "获取数据错误";
            response.headers = headers;
            callback.onError(response);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        response.code = statusCode;
        // Here errorMsg is the server's raw body, not the fixed message used on onSuccess's error
        // paths.
        response.errorMsg = responseString;
        response.headers = headers;
        callback.onError(response);
    }
}
