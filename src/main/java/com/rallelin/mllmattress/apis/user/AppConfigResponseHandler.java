/*
 * Turns the app config reply into a DescBean. The body is first parsed into an AppConfigBean, then
 * the desc string of its first Android config entry is itself parsed as JSON. The result is put in
 * the caller's ResponseBean and sent to onSuccess; a null bean, any exception in these steps, or a
 * transport failure reaches onError instead.
 */
package com.rallelin.mllmattress.apis.user;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.AppConfigBean;
import com.rallelin.mllmattress.contentprovider.bean.DescBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

class AppConfigResponseHandler extends TextHttpResponseHandler {

    AppConfigResponseHandler(UserCinterApi userCinterApi, ResponseBean responseBean, HttpCallBack httpcallback) {
        api = userCinterApi;
        response = responseBean;
        callback = httpcallback;
    }

    /**
     * There is no status check, so any body the library passes here is parsed.
     */
    public void onSuccess(int statusCode, Header headers[], String responseString) {
        Gson gson = MApplication.getInstance().gson;
        System.out.println(responseString);
        try {
            AppConfigBean appconfigbean = gson.fromJson(responseString, AppConfigBean.class);
            if (appconfigbean != null) {
                // Reads the first config entry's desc; an empty list or malformed JSON ends in the
                // catch below as an error.
                DescBean descbean = gson.fromJson(appconfigbean.getAndroid_dsapp_config().get(0).getDesc(), DescBean.class);
                response.data = descbean;
                callback.onSuccess(response);
                return;
            } else {
                // When Gson yields null, onError gets the ResponseBean without any code, message
                // or headers set by this handler.
                callback.onError(response);
                return;
            }
        } catch (Exception e) {
            // This also catches exceptions thrown by callback.onSuccess, in which case onError
            // follows for the same response.
            response.code = statusCode;
            response.errorMsg = "获取数据错误";
            response.headers = headers;
            callback.onError(response);
        }
    }

    /**
     * The throwable is not copied into the response here.
     */
    public void onFailure(int statusCode, Header headers[], String responseString, Throwable throwable) {
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        callback.onError(response);
    }

    final UserCinterApi api;
    final ResponseBean response;
    final HttpCallBack callback;
}
