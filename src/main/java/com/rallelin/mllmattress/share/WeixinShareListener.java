/*
 * Reports the WeChat share result as a toast in the helper's context. Status 200 shows success,
 * -101 shows failure, and any other status, such as a cancel, shows nothing.
 */
package com.rallelin.mllmattress.share;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class WeixinShareListener implements SocializeListeners.SnsPostListener {

    final ShareHelper helper;

    WeixinShareListener(ShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode,
                           SocializeEntity entity) {
        if (stCode == 200) {
            Toast.makeText(this.helper.context, "分享成功", Toast.LENGTH_SHORT).show();
        } else if (stCode == -101) {
            Toast.makeText(this.helper.context, "分享失败" + "", Toast.LENGTH_SHORT).show();
        }
    }

}
