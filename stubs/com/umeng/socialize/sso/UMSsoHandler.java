// Stand-in for the Umeng social SDK's platform-handler base (the SDK isn't served from Maven Central and needs the WeChat/QQ clients and servers). A platform's client counts as
// installed when the package manager knows its package, as on a device.
package com.umeng.socialize.sso;

import android.content.Context;
import android.content.pm.PackageManager;

public abstract class UMSsoHandler {
    private final Context context;
    private final String clientPackage;

    protected UMSsoHandler(Context context, String clientPackage) {
        this.context = context;
        this.clientPackage = clientPackage;
    }

    public boolean isClientInstalled() {
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Registers the platform with the SDK; the stand-in needs no registration to share. */
    public void addToSocialSDK() {
    }
}
