/*
 * Checks the login button again on every captcha edit, first sending focus back to the phone field
 * when the phone is not eleven characters long.
 */
package com.rallelin.mllmattress.ui.login;

import android.graphics.Color;

import com.rallelin.mllmattress.adapter.base.BaseTextWatcher;

/**
 * Title: CaptchaTextWatcher
 * Description:
 */
class CaptchaTextWatcher extends BaseTextWatcher{

    final LoginActivity activity;

    CaptchaTextWatcher(LoginActivity activity){
        this.activity=activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.phoneEdit.getText().toString().length() != 11) {
            activity.phoneEdit.requestFocus();
            activity.loginButton.setTextColor(Color.parseColor("#aaaaaa"));
            activity.loginButton.setEnabled(false);
        }
        // This runs after the disable above, and updateLoginButton only enables when it finds
        // eleven valid digits, so the button stays off for a short number.
        activity.updateLoginButton();
    }
}
