/*
 * Reports the WeChat moments share result as a toast on the helper's context. Code 200 shows
 * success and -101 shows failure; every other status code is ignored.
 */
package com.rallelin.mllmattress.share;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class WeixinCircleShareListener implements SocializeListeners.SnsPostListener {

    final ShareHelper helper;

    WeixinCircleShareListener(ShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode,
                           SocializeEntity entity) {
        // The failure text ends with a trailing space, unlike the other listeners.
        if (stCode == 200) {
            Toast.makeText(this.helper.context, "分享成功", Toast.LENGTH_SHORT).show();
        } else if (stCode == -101) {
            Toast.makeText(this.helper.context, "分享失败 ",
                    Toast.LENGTH_SHORT).show();
        }
    }

}
