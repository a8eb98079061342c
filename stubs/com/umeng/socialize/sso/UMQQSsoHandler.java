// Stand-in for the Umeng social SDK's QQ handler (the SDK isn't served from Maven Central and needs the WeChat/QQ clients and servers). The QQ client is package com.tencent.mobileqq.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {
    /**
     * appId and appKey are ignored here, and only the QQ client's package is kept; the SDK uses
     * them to register the app with QQ.
     */
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(activity, "com.tencent.mobileqq");
    }
}
