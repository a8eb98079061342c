/*
 * Handler that, on any message, uploads the three pending avatar strings held by
 * UserSettingActicity through its presenter with flag "uploadImg", passing the activity as the
 * callback.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.os.Handler;
import android.os.Message;

import java.io.FileNotFoundException;

class AvatarUploadHandler extends Handler {

    final UserSettingActicity activity;

    AvatarUploadHandler(UserSettingActicity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        try {
            activity.presenter.uploadAvatar("uploadImg", activity.pendingAvatar160, activity.pendingAvatar56, activity.pendingAvatar36, activity);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
    }
}
