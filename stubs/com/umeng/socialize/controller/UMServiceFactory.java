// Stand-in for the Umeng social SDK's service factory (the SDK isn't served from Maven Central and needs the WeChat/QQ clients and servers).
package com.umeng.socialize.controller;

import com.umeng.socialize.controller.impl.UMSocialServiceImpl;

public class UMServiceFactory {
    private UMServiceFactory() {
    }

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialServiceImpl();
    }
}
