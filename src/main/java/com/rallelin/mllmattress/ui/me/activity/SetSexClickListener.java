package com.rallelin.mllmattress.ui.me.activity;

import android.view.View;

/**
 * Click listener bound to SetSexActivity; clicks currently do nothing.
 */
class SetSexClickListener implements View.OnClickListener {

    final SetSexActivity activity;

    SetSexClickListener(SetSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
