/*
 * Confirm action for the prompt that MainHandler shows on message 291: it opens LoginActivity and,
 * behind it, switches MainActivity from its current fragment back to HomeFragment.
 */
package com.rallelin.mllmattress.ui;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllmattress.ui.home.brands.HomeFragment;
import com.rallelin.mllmattress.ui.login.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final MainHandler handler;

    LoginClickListener(MainHandler mainHandler) {
        this.handler = mainHandler;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.handler.activity.mContext, LoginActivity.class);
        this.handler.activity.startActivity(intent);
        this.handler.activity.switchFragment(this.handler.activity.currentFragment, HomeFragment
            .getInstance());
    }
}
