/*
 * Parses a goods-type response into a single GoodsTypeBean with the application-wide Gson. It then
 * reports to the HttpCallBack, filling the caller's ResponseBean in place.
 */
package com.rallelin.mllmattress.apis;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.GoodsTypeBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

/**
 * @function 返回商品类型信息
 */
class GoodsTypeHandler extends TextHttpResponseHandler {
    final ResponseBean response;
    final HttpCallBack callback;
    final GoodsDetailApi parent;

    GoodsTypeHandler(GoodsDetailApi api, ResponseBean response, HttpCallBack callback) {
        this.parent = api;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // Three cases share one error path that sets code, headers and a fixed message: an empty
        // body, a status other than 200, and a parse failure. Only a non-empty 200 body that Gson
        // can read succeeds.
        if (!responseString.equals("")) {
            if (statusCode == 200) {
                try {
                    GoodsTypeBean goodsTypeBean = MApplication.getInstance().gson.fromJson(responseString, GoodsTypeBean.class);
                    response.data = goodsTypeBean;
                    // The success callback sits inside the try, so an exception raised by the
                    // caller there comes back to it as onError.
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
        // On failure, the raw response text becomes errorMsg and no throwable is kept.
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        callback.onError(response);
    }
}
