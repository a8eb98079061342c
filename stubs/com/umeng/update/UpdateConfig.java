// Stand-in for the Umeng update SDK's configuration (the SDK isn't served from Maven Central).
// The debug flag changes nothing here.
package com.umeng.update;

public class UpdateConfig {
    private UpdateConfig() {
    }

    public static void setDebug(boolean debug) {
    }
}
