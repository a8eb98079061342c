package com.rallelin.mllmattress.ui.me.activity;

import android.view.View;

/**
 * Back button of UserSettingActicity's title bar: closes the screen.
 */
class UserSettingClickListener implements View.OnClickListener {

    final UserSettingActicity activity;

    UserSettingClickListener(UserSettingActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
