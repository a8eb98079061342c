/*
 * Shows a toast with the QQ share result. Status 200 means success and -101 means failure; any
 * other code shows nothing. The toast uses the helper's context.
 */
package com.rallelin.mllmattress.share;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class QQShareListener implements SocializeListeners.SnsPostListener {
    final ShareHelper helper;

    QQShareListener(ShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode,
                           SocializeEntity entity) {
        // Codes other than these two, such as a cancel, end silently.
        if (stCode == 200) {
            Toast.makeText(this.helper.context, "分享成功", Toast.LENGTH_SHORT).show();
        } else if (stCode == -101) {
            Toast.makeText(this.helper.context, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

}
