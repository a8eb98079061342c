/*
 * Runnable that measures the external "mll" directory plus the app's cache directory. It sends the
 * summed byte count to AboutMllInMe's handler with what = 1, the code CleanCacheHandler answers
 * with a completion toast.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.os.Environment;
import android.os.Message;

import com.rallelin.mllmattress.util.AppLog;
import com.rallelin.mllmattress.util.FileUtils;

import java.io.File;

class CacheCleanTask implements Runnable {

    final AboutMllInMe activity;

    CacheCleanTask(AboutMllInMe activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            File imgFile = new File(Environment.getExternalStorageDirectory(), "mll");
            long imgCacheSize = FileUtils.directorySize(imgFile);
            long otherCacheSize = FileUtils.directorySize(activity.getCacheDir());
            Message msg = activity.handler.obtainMessage();
            // The sum is boxed as a Long, and the receiver casts obj back to Long.
            msg.obj = imgCacheSize + otherCacheSize;
            msg.what = 1;
            activity.handler.sendMessage(msg);
        }catch (Exception e){
            AppLog.info("cleancache","清理缓存失败");
        }catch (Error e){
            AppLog.info("cleancache","清理缓存失败");
        }
    }
}
