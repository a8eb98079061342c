/*
 * Handles the reply to LoginRepository.sendCaptcha, giving the caller a new SecurityCodeBean with
 * nine fields copied from the received one, stored in the same ResponseBean in place of the
 * original; errors go through as received.
 */
package com.rallelin.mllmattress.contentprovider.login;

import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

/**
 * Works the same way as TokenLoginCallback: success data is replaced by a field-by-field
 * SecurityCodeBean copy.
 */
class SendCaptchaCallback implements HttpCallBack {
    final LoginRepository owner;
    final HttpCallBack callback;

    SendCaptchaCallback(final LoginRepository owner, final HttpCallBack callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseBean source) {
        // source.data must be a SecurityCodeBean; another type fails the cast, and null data makes
        // the first getter throw NullPointerException.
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

        // Only the nine copied fields are set on the copy; any other field SecurityCodeBean may
        // have keeps its default value there.
        source.data = copy;
        callback.onSuccess(source);
    }

    @Override
    public void onError(ResponseBean error) {
        callback.onError(error);
    }
}
