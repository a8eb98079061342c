/*
 * Dialog cancel listener holding a UserSettingActicity; canceling the dialog triggers no further
 * action in onCancel.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.content.DialogInterface;

class UserSettingCancelListener implements DialogInterface.OnCancelListener {

    final UserSettingActicity activity;

    UserSettingCancelListener(UserSettingActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
