/*
 * Reports the reply to a send-captcha request: on HTTP 200 the body is parsed with the
 * application's Gson into a SecurityCodeBean, stored as the ResponseBean's data and passed to
 * onSuccess; any other status, or a parse exception, sets code, errorMsg and headers and calls
 * onError. No cookies are read here.
 */
package com.rallelin.mllmattress.apis.meilelelogin;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import org.apache.http.Header;

class CaptchaResponseHandler extends TextHttpResponseHandler {
    final LoginApi loginApi;
    final ResponseBean responseBean;
    final HttpCallBack callBack;
    CaptchaResponseHandler(LoginApi loginApi, ResponseBean responseBean, HttpCallBack callBack) {
        this.loginApi = loginApi;
        this.responseBean=responseBean;
        this.callBack=callBack;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (statusCode==200) {
            try {
                // A body Gson cannot parse throws, so a 200 reply can still end in onError with
                // code 200.
                SecurityCodeBean bean= MApplication.getInstance().gson.fromJson(responseString, SecurityCodeBean.class);
               System.out.println(bean);
                responseBean.data=bean;
                callBack.onSuccess(responseBean);
            } catch (Exception e) {
                responseBean.code=statusCode;
                responseBean.errorMsg = "获取数据错误";
                responseBean.headers=headers;
                callBack.onError(responseBean);
            }
        } else {
            responseBean.code=statusCode;
            responseBean.errorMsg = "获取数据错误";
            responseBean.headers=headers;
            callBack.onError(responseBean);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        responseBean.code=statusCode;
        // The failure body becomes errorMsg instead of the fixed message.
        responseBean.errorMsg=responseString;
        responseBean.headers=headers;
        callBack.onError(responseBean);
    }
}
