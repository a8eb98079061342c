/*
 * Finishes HomeApi.getFocus by reading a 200 body into a FocusBean with HomeApi's Gson and passing
 * the shared ResponseBean to the callback. This handler writes nothing to the cache.
 */
package com.rallelin.mllmattress.apis.home;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.contentprovider.bean.FocusBean;
import com.rallelin.mllmattress.util.AppLog;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

@SuppressWarnings("unchecked")
class FocusHandler extends TextHttpResponseHandler {
    final ResponseBean response;
    final HttpCallBack callback;
    final HomeApi parent;

    FocusHandler(HomeApi home, ResponseBean response, HttpCallBack callback) {
        this.parent = home;
        this.response = response;
        this.callback = callback;

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (statusCode == 200) {
            // Logged after the status check but before parsing, so the line appears even when
            // parsing then fails.
            AppLog.info("msg_focus", "网络执行成功onSuccess");
            try {
                FocusBean focusBean = parent.gson.fromJson(responseString, FocusBean.class);
                response.data = focusBean;
                callback.onSuccess(response);
            } catch (Exception e) {
                // Parse errors and exceptions from the caller's onSuccess both land here, with a
                // fixed user-facing message and no throwable.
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
