package com.rallelin.mllmattress.ui.me.activity;

import java.io.File;

/**
 * Base64-encodes three image files in the background, then signals the handler to upload them.
 */
class AvatarFileLoader implements Runnable {

    final UserSettingActicity activity;

    final File sourceFile;

    final File targetFile;

    final File tempFile;

    AvatarFileLoader(UserSettingActicity activity,
                     File sourceFile, File targetFile, File tempFile) {
        this.activity = activity;
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
        this.tempFile = tempFile;
    }

    @Override
    public void run() {
        // New File objects are built from the stored paths.
        File tmpPick = new File(sourceFile.getPath());
        File tmpTake = new File(targetFile.getPath());
        File tmpAutoPick = new File(tempFile.getPath());
        activity.pendingAvatar = activity.fileToBase64(tmpPick);
        activity.pendingNickname = activity.fileToBase64(tmpTake);
        activity.pendingSex = activity.fileToBase64(tmpAutoPick);
        // The empty message is sent only after all three encodings are assigned, so the handler
        // reads complete values.
        activity.handler.sendEmptyMessage(0);
    }
}
