/*
 * Runnable that sums the sizes of the external "mll" directory and the app cache directory, then
 * posts the total to AboutMllInMe's handler as a Long.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.os.Environment;
import android.os.Message;

import com.rallelin.mllmattress.util.FileUtils;

import java.io.File;

class CacheSizeTask implements Runnable {

    final AboutMllInMe activity;

    CacheSizeTask(AboutMllInMe activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        File imgFile = new File(Environment.getExternalStorageDirectory(), "mll");
        long imgCacheSize = FileUtils.directorySize(imgFile);
        long otherCacheSize = FileUtils.directorySize(activity.getCacheDir());
        Message msg = activity.handler.obtainMessage();
        msg.obj = imgCacheSize + otherCacheSize;
        // The what field keeps its default of 0, so CleanCacheHandler shows the size without the
        // completion toast.
        activity.handler.sendMessage(msg);
    }
}
