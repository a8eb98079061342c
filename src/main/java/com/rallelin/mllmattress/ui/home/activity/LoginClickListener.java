/*
 * Login button of the temporary-session action sheet in ExprActionCallback; it opens LoginActivity
 * from the store activity without finishing it or expecting a result.
 */
package com.rallelin.mllmattress.ui.home.activity;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllmattress.ui.login.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final ExprActionCallback parent;

    LoginClickListener(ExprActionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.activity.mContext,
                LoginActivity.class);
        parent.activity.startActivity(intent);
    }
}
