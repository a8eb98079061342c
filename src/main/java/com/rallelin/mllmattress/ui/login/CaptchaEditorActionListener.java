/*
 * Lets the keyboard's Done action on the captcha field submit the login, by the same path as a tap
 * on the login button.
 */
package com.rallelin.mllmattress.ui.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Title: CaptchaEditorActionListener
 * Description:
 */
class CaptchaEditorActionListener implements TextView.OnEditorActionListener{

    final LoginActivity activity;

    CaptchaEditorActionListener(LoginActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false, so the default editor handling deals with them.
        boolean handled=false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.hideKeyboard(activity.captchaEdit);
            activity.login();
            handled=true;
        }
        return handled;
    }
}
