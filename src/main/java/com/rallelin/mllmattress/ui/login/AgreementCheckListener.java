/*
 * Ties the login button to the agreement checkbox: checking it runs the activity's
 * phone-and-agreement check again, and unchecking greys out the button and disables it.
 */
package com.rallelin.mllmattress.ui.login;

import android.graphics.Color;
import android.widget.CompoundButton;

/**
 * Title: AgreementCheckListener
 * Description:
 */
class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {


    final LoginActivity activity;

    AgreementCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the box does not enable the button by itself, because updateLoginButton still
        // needs a valid phone number.
        if (isChecked) {
            activity.updateLoginButton();
        } else {
            activity.loginButton.setTextColor(Color.parseColor("#aaaaaa"));
            activity.loginButton.setEnabled(false);
        }

    }
}
