/*
 * Handles the city-list request from HomeApi.getExprCityList. A 200 body becomes a CityBean that
 * is both returned and written to HomeApi's MLL_CACHE store. It is written under the key that
 * getExprCityList reads first, so later calls are answered from cache.
 */
package com.rallelin.mllmattress.apis.home;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.CityBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

@SuppressWarnings("unchecked")
class CityHandler extends TextHttpResponseHandler {
    final ResponseBean response;
    final HttpCallBack callback;
    final HomeApi parent;

    CityHandler(HomeApi home, ResponseBean response, HttpCallBack callback) {
        this.parent = home;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (statusCode == 200) {
            try {
                CityBean cityBean = MApplication.getInstance().gson.fromJson(responseString, CityBean.class);
                response.data = cityBean;
                // The bean object is stored before onSuccess, matching getAsObject on the read
                // side. A parse error skips this put, so unreadable bodies do not enter the cache.
                parent.cache.put("http://www.rallelin.com/mll_api/api/exprListCityCacheKey", cityBean);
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
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // A failed request reaches the caller with status, raw body and throwable, and nothing is
        // cached.
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        response.throwable = throwable;
        callback.onError(response);
    }
}
