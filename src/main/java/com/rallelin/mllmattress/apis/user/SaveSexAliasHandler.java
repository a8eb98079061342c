/*
 * Handles the reply to UserApi.updateSexAndAlias by parsing it into a MessageBean and reporting it
 * through HttpCallBack. HTTP 200 with a body that Gson can read calls onSuccess. A non-200 status
 * or a parse exception sets the code, a fixed message and the headers on the shared ResponseBean,
 * and transport failures use the response text as the message.
 */
package com.rallelin.mllmattress.apis.user;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.contentprovider.bean.MessageBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

class SaveSexAliasHandler extends TextHttpResponseHandler {

    final UserApi owner;

    final ResponseBean response;

    final HttpCallBack callback;

    SaveSexAliasHandler(UserApi owner, ResponseBean response, HttpCallBack callback) {
        this.owner = owner;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // Same flow and message text as SaveAliasHandler; only the request that creates the
        // handler is different.
        if (statusCode == HttpStatus.SC_OK) {
            try {
                Gson gson = MApplication.getInstance().gson;

                System.out.println(responseString);
                MessageBean bean = gson.fromJson(responseString, MessageBean.class);
                response.data = bean;
                callback.onSuccess(response);
            } catch (Exception e) {
                response.code = statusCode;
                response.errorMsg = "数据请求错误";
                response.headers = headers;
                callback.onError(response);

            }
        } else {
            response.code = statusCode;
            response.errorMsg = "数据请求错误";
            response.headers = headers;
            callback.onError(response);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        callback.onError(response);
    }
}
