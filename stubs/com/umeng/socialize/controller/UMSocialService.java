// Stand-in for the Umeng social SDK's service interface (the SDK isn't served from Maven Central and needs the WeChat/QQ clients and servers). Only the members the app calls.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

public interface UMSocialService {
    SocializeConfig getConfig();

    void setShareMedia(UMediaObject media);

    void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener);
}
