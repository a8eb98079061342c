/*
 * Completes a token login. On HTTP 200 it saves any Set-Cookie headers through CookieHttpUtil,
 * parses the body into a SecurityCodeBean and, when its error field is "0", writes that user to
 * the local database before calling onSuccess. Non-200 statuses, exceptions from any of these
 * steps and transport failures set code, errorMsg and headers on the shared ResponseBean and call
 * onError.
 */
package com.rallelin.mllmattress.apis.meilelelogin;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.util.CookieHttpUtil;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.message.BufferedHeader;

class TokenLoginResponseHandler extends TextHttpResponseHandler {
    final LoginApi loginApi;
    final ResponseBean responseBean;
    final HttpCallBack callBack;

    TokenLoginResponseHandler(LoginApi loginApi, ResponseBean responseBean, HttpCallBack callBack) {
        this.loginApi = loginApi;
        this.responseBean = responseBean;
        this.callBack = callBack;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (statusCode == 200) {
            try {
                if (headers.length > 0) {
                    ArrayList<BufferedHeader> setCookies = new ArrayList<BufferedHeader>();
                    String headerName = "";
                    for (int i = 0; i < headers.length; i++) {
                        headerName = ((BufferedHeader) headers[i]).getName();
                        if ("Set-Cookie".equals(headerName)) {
                            setCookies.add(((BufferedHeader) headers[i]));
                        }
                    }
                    if (setCookies.size() > 0) {
                        CookieHttpUtil.syncCookiesFromHeaders(loginApi.context, setCookies);
                    }
                }

                SecurityCodeBean bean = MApplication.getInstance().gson.fromJson(responseString, SecurityCodeBean.class);
                responseBean.data = bean;
                DataManager dataManager = DataManager.getInstance();
                // An error value other than "0" still reaches onSuccess with the parsed bean but
                // saves nothing; a null error field throws NullPointerException, which is reported
                // through onError.
                if (bean.getError().equals("0")) {
                    //保存用户信息到数据库
                    if (TextUtils.isEmpty(bean.getMobile_phone())) {
                        bean.setMobile_phone(bean.getUserName());
                    }
                    // replaceUser clears the User table before inserting, leaving just this user;
                    // saveLastUser then writes only if the name differs from the stored last user.
                    dataManager.replaceUser(bean);
                    dataManager.saveLastUser(bean.getMobile_phone());

                }
                callBack.onSuccess(responseBean);
            } catch (Exception e) {
                // Cookies may already be synced when a parse or database error reaches here.
                responseBean.code = statusCode;
                responseBean.errorMsg = "获取数据错误";
                responseBean.headers = headers;
                callBack.onError(responseBean);
            }
        } else {
            responseBean.code = statusCode;
            responseBean.errorMsg = "获取数据错误";
            responseBean.headers = headers;
            callBack.onError(responseBean);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        responseBean.code = statusCode;
        responseBean.errorMsg = responseString;
        responseBean.headers = headers;
        callBack.onError(responseBean);
    }
}
