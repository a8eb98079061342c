/*
 * Starts the login activity from the web detail's context when its view is clicked, with no extras
 * and no result expected.
 */
package com.rallelin.mllmattress.ui.web;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllmattress.ui.login.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final WebDetail detail;

    LoginClickListener(WebDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        this.detail.startActivity(new Intent(this.detail.mContext,
                LoginActivity.class));
    }
}
