/*
 * Handles the logout reply for UserApi.logout by parsing a MessageBean and reporting it through
 * HttpCallBack. An empty body, a non-200 status, a parse error or a transport failure each set
 * code, errorMsg and headers on the shared ResponseBean and call onError.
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

class LogoutHandler extends TextHttpResponseHandler {

    final UserApi owner;

    final ResponseBean response;

    final HttpCallBack callback;

    LogoutHandler(UserApi owner, ResponseBean response, HttpCallBack callback) {
        this.owner = owner;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // Empty text is rejected before parsing, because Gson would return null for it and the
        // request would count as a success with no data.
        if (responseString.equals("")) {
            response.code = statusCode;
            response.errorMsg = "请求失败";
            response.headers = headers;
            callback.onError(response);
            return;
        }
        // The status is checked only after the empty-body test, so an empty reply with any status
        // gets the same fixed message.
        if (statusCode == HttpStatus.SC_OK) {
            try {
                Gson gson = MApplication.getInstance().gson;

                System.out.println(responseString);
                MessageBean bean = gson.fromJson(responseString, MessageBean.class);
                response.data = bean;
                if (callback != null) {
                    callback.onSuccess(response);
                }
            } catch (Exception e) {
                response.code = statusCode;
                response.errorMsg = "请求失败";
                response.headers = headers;
                callback.onError(response);
            }
        } else {
            response.code = statusCode;
            response.errorMsg = "请求失败";
            response.headers = headers;
            callback.onError(response);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // For transport failures the response text takes the place of the fixed message.
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        callback.onError(response);
    }
}
