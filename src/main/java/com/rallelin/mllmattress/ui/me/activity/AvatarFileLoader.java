/*
 * Runnable that turns three avatar files into strings through UserSettingActicity.fileToBase64 and
 * stores them in the activity's pendingAvatar160, pendingAvatar56 and pendingAvatar36 fields. It
 * then posts empty message 0 to the activity's handler, so the handler's thread can read the
 * stored strings.
 */
package com.rallelin.mllmattress.ui.me.activity;

import java.io.File;

class AvatarFileLoader implements Runnable {

    final UserSettingActicity activity;

    final File file160;

    final File file56;

    final File file36;

    AvatarFileLoader(UserSettingActicity activity,
                     File file160, File file56, File file36) {
        this.activity = activity;
        this.file160 = file160;
        this.file56 = file56;
        this.file36 = file36;
    }

    @Override
    public void run() {
        File copy160 = new File(file160.getPath());
        File copy56 = new File(file56.getPath());
        File copy36 = new File(file36.getPath());
        activity.pendingAvatar160 = activity.fileToBase64(copy160);
        activity.pendingAvatar56 = activity.fileToBase64(copy56);
        activity.pendingAvatar36 = activity.fileToBase64(copy36);
        // This message is sent only after all three fields are set, so a receiver that reads them
        // sees the encoded values.
        activity.handler.sendEmptyMessage(0);
    }
}
