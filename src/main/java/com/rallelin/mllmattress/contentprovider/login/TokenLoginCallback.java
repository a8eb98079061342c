/*
 * Handles the reply to LoginRepository.loginWithToken: on success it builds a new
 * SecurityCodeBean, copies nine fields from the received one, token and user_id among them, and
 * stores the copy back in the same response before passing it on. Setting fields on the copy
 * afterwards leaves the original bean unchanged. Errors are relayed unchanged.
 */
package com.rallelin.mllmattress.contentprovider.login;

import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class TokenLoginCallback implements HttpCallBack {
    final LoginRepository owner;
    final HttpCallBack callback;

    TokenLoginCallback(final LoginRepository owner, final HttpCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseBean source) {
        // Requires a SecurityCodeBean in data; another type fails the cast, and null data throws
        // NullPointerException on the first getter.
        SecurityCodeBean bean = (SecurityCodeBean) source.data;
        SecurityCodeBean copy = new SecurityCodeBean();
        copy.setAlias(bean.getAlias());
        copy.setAvatar(bean.getAvatar());
        copy.setError(bean.getError());
        copy.setMobile_phone(bean.getMobile_phone());
        copy.setMsg(bean.getMsg());
        copy.setSex(bean.getSex());
        copy.setToken(bean.getToken());
        copy.setUser_id(bean.getUser_id());
        copy.setUserName(bean.getUserName());

        // After this assignment the original bean can no longer be reached through this response.
        source.data = copy;
        callback.onSuccess(source);
    }

    @Override
    public void onError(ResponseBean error) {
        callback.onError(error);
    }
}
