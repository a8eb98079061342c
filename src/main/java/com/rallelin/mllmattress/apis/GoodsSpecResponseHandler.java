/*
 * Parses the product parameter reply from GoodsDetailApi.getGoodsSpec into a GoodsTypeParamsBean
 * with the application's Gson and passes it on through the shared ResponseBean. Nothing is cached,
 * and a parse failure is reported as an error rather than as an empty bean.
 */
package com.rallelin.mllmattress.apis;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.GoodsTypeParamsBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

class GoodsSpecResponseHandler extends TextHttpResponseHandler {
    final GoodsDetailApi api;
    final ResponseBean response;
    final HttpCallBack callback;

    GoodsSpecResponseHandler(GoodsDetailApi api, ResponseBean response, HttpCallBack callback) {
        this.api = api;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        GoodsTypeParamsBean goodsTypeParamsBean;
        // An empty body is rejected before the status is checked, with the same text and status
        // code as a non-200 reply.
        if (!responseBody.equals("")) {
            if (statusCode == 200) {
                try {
                    goodsTypeParamsBean = MApplication.getInstance().gson.fromJson(responseBody, GoodsTypeParamsBean.class);
                    response.data = goodsTypeParamsBean;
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
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        response.code = statusCode;
        response.errorMsg = responseBody;
        response.headers = headers;
        callback.onError(response);
    }
}
