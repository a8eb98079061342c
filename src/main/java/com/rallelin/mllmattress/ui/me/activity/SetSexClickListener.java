package com.rallelin.mllmattress.ui.me.activity;

import android.view.View;

/**
 * Back button of SetSexActivity's title bar: closes the screen.
 */
class SetSexClickListener implements View.OnClickListener {

    final SetSexActivity activity;

    SetSexClickListener(SetSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
