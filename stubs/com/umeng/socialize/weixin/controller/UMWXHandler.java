// Stand-in for the Umeng social SDK's WeChat handler (the SDK isn't served from Maven Central and needs the WeChat/QQ clients and servers). The WeChat client is package
// com.tencent.mm.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    /**
     * appId and appSecret are ignored here, and only the WeChat client's package is kept; the SDK
     * uses them to register the app with WeChat.
     */
    public UMWXHandler(Context context, String appId, String appSecret) {
        super(context, "com.tencent.mm");
    }

    /** Chooses Moments instead of a chat; the stand-in's share takes its platform from postShare. */
    public void setToCircle(boolean toCircle) {
    }
}
