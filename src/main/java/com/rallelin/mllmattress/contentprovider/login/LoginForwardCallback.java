/*
 * Used by LoginRepository.loginWithCode; unlike TokenLoginCallback and SendCaptchaCallback it
 * makes no SecurityCodeBean copy, so the caller receives the response's data object as it arrived.
 */
package com.rallelin.mllmattress.contentprovider.login;

import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

/**
 * Forwards success and errors unchanged.
 */
class LoginForwardCallback implements HttpCallBack {
    final LoginRepository owner;
    final HttpCallBack callback;

    LoginForwardCallback(final LoginRepository owner, final HttpCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseBean source) {
        callback.onSuccess(source);
    }

    @Override
    public void onError(ResponseBean error) {
        callback.onError(error);
    }
}
