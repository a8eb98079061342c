/*
 * On a login button tap, hides the captcha keyboard and then runs LoginActivity.login, which
 * checks the input and posts the request.
 */
package com.rallelin.mllmattress.ui.login;

import android.view.View;

/**
 * Title: LoginClickListener
 * Description: 登陆按钮
 */
class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.hideKeyboard(activity.captchaEdit);
        activity.login();
    }
}
