/*
 * Reacts to each phone edit. A number that matches the mobile pattern colours the get-code button
 * and checks the login button again; anything else greys both buttons and disables login.
 */
package com.rallelin.mllmattress.ui.login;

import android.graphics.Color;

import com.rallelin.mllmattress.adapter.base.BaseTextWatcher;
import com.rallelin.mllmattress.util.ValidateUtils;

/**
 * Title: PhoneTextWatcher
 * Description:
 */
class PhoneTextWatcher extends BaseTextWatcher {

    final LoginActivity activity;

    PhoneTextWatcher(LoginActivity activity){
        this.activity=activity;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (ValidateUtils.matchesRegex("^((13[0-9])|(17[0-9])|(15[0-9])|(18[0-9]))\\d{8}$", s.toString())) {
            activity.getCodeButton.setTextColor(Color.parseColor("#590a73"));
            activity.updateLoginButton();
        } else {
            activity.getCodeButton.setTextColor(Color.GRAY);
            activity.loginButton.setTextColor(Color.parseColor("#aaaaaa"));
            activity.loginButton.setEnabled(false);

        }
        // At eleven characters, focus moves to the captcha field whether or not the number passed,
        // so 14712345678 also moves it.
        if (activity.phoneEdit.getText().toString().length() == 11) {
            activity.captchaEdit.requestFocus();
        }
    }
}
