/*
 * Handler that shows the byte count from msg.obj as formatted text in AboutMllInMe's cache size
 * label, and also shows a completion toast when what is 1.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.rallelin.mllmattress.util.FileUtils;

class CleanCacheHandler extends Handler {

    final AboutMllInMe activity;

    CleanCacheHandler(AboutMllInMe activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // obj must be a non-null Long; otherwise the cast or the unboxing throws.
        long size = (Long) msg.obj;
        activity.cacheSizeText.setText(FileUtils.formatSize(size));
        if (msg.what == 1) {
            Toast.makeText(activity, "清理完成!", Toast.LENGTH_SHORT).show();
        }
    }
}
