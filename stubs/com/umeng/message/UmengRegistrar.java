// Stand-in for the Umeng push SDK's UmengRegistrar (the SDK isn't served from Maven Central and no
// push server registers this device). The registration id is derived from the app's package name,
// so it is the same on every call and every run.
package com.umeng.message;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.UUID;

public class UmengRegistrar {
    private UmengRegistrar() {
    }

    public static String getRegistrationId(Context context) {
        byte[] seed = ("umeng-push:" + context.getPackageName()).getBytes(Charset.forName("UTF-8"));
        return UUID.nameUUIDFromBytes(seed).toString().replace("-", "");
    }
}
