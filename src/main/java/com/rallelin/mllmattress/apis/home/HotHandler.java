/*
 * Completes HomeApi.getHot: a 200 body is read into a HotBean with HomeApi's Gson and handed to
 * the callback inside the shared ResponseBean. No cache is touched on any path.
 */
package com.rallelin.mllmattress.apis.home;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.contentprovider.bean.HotBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

@SuppressWarnings("unchecked")
class HotHandler extends TextHttpResponseHandler {
    final ResponseBean response;
    final HttpCallBack callback;
    final HomeApi parent;

    HotHandler(HomeApi home, ResponseBean response, HttpCallBack callback) {
        this.parent = home;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // Any status other than 200 arriving here, for example 204, is treated as an error with
        // the fixed message.
        if (statusCode == 200) {
            try {
                HotBean hotBean = parent.gson.fromJson(responseString, HotBean.class);
                response.data = hotBean;
                callback.onSuccess(response);
            } catch (Exception e) {
                // Parsing and the caller's onSuccess share the try above, so an exception from
                // either is reported through onError without a throwable.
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
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        response.throwable = throwable;
        callback.onError(response);
    }
}
