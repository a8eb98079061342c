// Stand-in for Umeng analytics' MobclickAgent. The analytics artifact that is served lacks
// updateOnlineConfig, which the app calls, and nothing it reports can be observed here, so every
// call is a no-op. Only the members the app calls are present.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void updateOnlineConfig(Context context) {
    }
}
