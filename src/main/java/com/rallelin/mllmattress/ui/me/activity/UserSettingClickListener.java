package com.rallelin.mllmattress.ui.me.activity;

import android.view.View;

/**
 * Click listener bound to UserSettingActicity; clicks currently do nothing.
 */
class UserSettingClickListener implements View.OnClickListener {

    final UserSettingActicity activity;

    UserSettingClickListener(UserSettingActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
