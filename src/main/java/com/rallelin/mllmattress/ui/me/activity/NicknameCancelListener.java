/*
 * Dialog cancel listener holding a UserSettingItemActivity; canceling the dialog triggers no
 * further action in onCancel.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.content.DialogInterface;

class NicknameCancelListener implements DialogInterface.OnCancelListener {

    final UserSettingItemActivity activity;

    NicknameCancelListener(UserSettingItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
