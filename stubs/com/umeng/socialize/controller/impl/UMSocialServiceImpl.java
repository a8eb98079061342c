// Stand-in implementation of the Umeng social SDK's service (the SDK isn't served from Maven Central and needs the WeChat/QQ clients and servers). A share reports as the SDK does
// on success: onStart, then onComplete(platform, 200, entity), both on the main thread. The last
// posted platform and media are kept so a run can read what was shared.
package com.umeng.socialize.controller.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialServiceImpl implements UMSocialService {
    static final int STATUS_SUCCESS = 200;

    private static SHARE_MEDIA lastSharedPlatform;
    private static UMediaObject lastSharedMedia;

    private final SocializeConfig config = new SocializeConfig();
    private final SocializeEntity entity = new SocializeEntity();
    private UMediaObject shareMedia;

    /** Platform of the last postShare in this process, or null. */
    public static synchronized SHARE_MEDIA getLastSharedPlatform() {
        return lastSharedPlatform;
    }

    /** Media of the last postShare in this process, or null. */
    public static synchronized UMediaObject getLastSharedMedia() {
        return lastSharedMedia;
    }

    @Override
    public SocializeConfig getConfig() {
        return config;
    }

    @Override
    public void setShareMedia(UMediaObject media) {
        this.shareMedia = media;
    }

    @Override
    public void postShare(Context context, final SHARE_MEDIA platform,
            final SocializeListeners.SnsPostListener listener) {
        synchronized (UMSocialServiceImpl.class) {
            lastSharedPlatform = platform;
            lastSharedMedia = shareMedia;
        }
        if (listener == null) {
            return;
        }
        // Always reports success and never opens a WeChat or QQ client; the real SDK launches the
        // platform's client and can report failure or cancellation.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(platform, STATUS_SUCCESS, entity);
            }
        });
    }
}
