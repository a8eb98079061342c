package com.rallelin.mllmattress.web;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.rallelin.mllmattress.AppRunner;
import com.rallelin.mllmattress.R;

import org.robolectric.RuntimeEnvironment;

/** Small helpers shared by the web tests. */
final class Kit {
    private Kit() {
    }

    static Intent intent(Class<? extends Activity> screen) {
        // An explicit intent for the given screen in the test application.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Only the runner opened last is kept; opening another replaces it without closing the earlier
     * one.
     */
    private static AppRunner last;

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        last = new AppRunner().open(intent);
        return (T) last.current;
    }

    /** Closes the screen opened last, as leaving it does. */
    static void closeLast() {
        if (last != null) {
            // Takes the screen down in Android's order: pause, stop, destroy.
            last.controller.pause().stop().destroy();
            last = null;
        }
    }

    static WebView webView(Activity a) {
        return (WebView) a.findViewById(R.id.wb_view);
    }

    /** The page the web view shows (its history's current entry). */
    static String current(Activity a) {
        // The history's current entry, not the last request, which may be a javascript: URL.
        return webView(a).copyBackForwardList().getCurrentItem().getUrl();
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }
}
