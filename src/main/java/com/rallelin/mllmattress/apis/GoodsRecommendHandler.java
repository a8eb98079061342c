/*
 * Parses a recommendation response into a list of GoodsRecommendBean, using the application-wide
 * Gson and a GoodsRecommendTypeToken, then reports to the HttpCallBack. The caller's ResponseBean
 * is filled in place and handed on.
 */
package com.rallelin.mllmattress.apis;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.GoodsRecommendBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.List;

import org.apache.http.Header;

/**
 * @function 返回推荐款式信息
 */
class GoodsRecommendHandler extends TextHttpResponseHandler {
    final ResponseBean response;
    final HttpCallBack callback;
    final GoodsDetailApi parent;

    GoodsRecommendHandler(GoodsDetailApi api, ResponseBean response, HttpCallBack callback) {
        this.parent = api;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {

        // An empty body, a status other than 200 (for example 204), and JSON that Gson cannot map
        // all end alike: code, headers and a fixed message are set and onError is called.
        if (!responseString.equals("")) {
            if (statusCode == 200) {
                try {
                    List<GoodsRecommendBean> recommendBeans = MApplication.getInstance().gson.fromJson(responseString,
                            new GoodsRecommendTypeToken(GoodsRecommendHandler.this).getType());
                    response.data = recommendBeans;
                    // callback.onSuccess runs inside the try, so an exception thrown by the
                    // caller's own success code is caught and also delivered through onError.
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
        // On failure, errorMsg carries the raw response text. Unlike the home handlers, this
        // handler does not store the throwable.
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        callback.onError(response);
    }
}
