/*
 * Whatever message arrives, moves from the welcome screen to LeadActivity, passing the launch link
 * as "scheme" and cookieReady as "getCookieSuccess", then finishes WelcomeActivity so Back does
 * not return to it.
 */
package com.rallelin.mllmattress.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class LaunchHandler extends Handler {
    final WelcomeActivity activity;

    LaunchHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        Intent intent = new Intent(this.activity, LeadActivity.class);
        if (this.activity.getIntent().getScheme() != null && this.activity.getIntent
            ().getDataString() != null) {
            intent.putExtra("scheme", this.activity.getIntent().getDataString());
        }
        intent.putExtra("getCookieSuccess", this.activity.cookieReady);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
