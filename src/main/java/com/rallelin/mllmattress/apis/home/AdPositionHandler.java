/*
 * Completes HomeApi.getAdPositionByCity. A 200 body is read into an AdPositionBean with HomeApi's
 * Gson and stored in the shared ResponseBean before onSuccess. Non-200 statuses, parse errors and
 * request failures reach onError.
 */
package com.rallelin.mllmattress.apis.home;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.contentprovider.bean.AdPositionBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

@SuppressWarnings("unchecked")
class AdPositionHandler extends TextHttpResponseHandler {
    final ResponseBean response;
    final HttpCallBack callback;
    final HomeApi parent;

    AdPositionHandler(HomeApi home, ResponseBean response, HttpCallBack callback) {
        this.parent = home;
        this.response = response;
        this.callback = callback;

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (statusCode == 200) {
            try {
                // parent.gson is the Gson that HomeApi took from the application at construction,
                // so every home handler here parses with the same configuration.
                AdPositionBean adPositionBean = parent.gson.fromJson(responseString, AdPositionBean.class);
                response.data = adPositionBean;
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
        // Unlike the parse-error path, this path keeps the library's throwable, so the caller can
        // tell a failed request from a bad body.
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        response.throwable = throwable;
        callback.onError(response);
    }
}
