// Stand-in for the Umeng social SDK's platform enum (the SDK isn't served from Maven Central and needs the WeChat/QQ clients and servers). Only the platforms the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
