// Stand-in for the Umeng update SDK's UmengUpdateAgent (the SDK isn't served from Maven Central
// and has no update server here). An update check always answers "no update" (status 1 in the
// app's UpdateResponseListener numbering) to the registered listener, on the main thread.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    /** Status reported when the server has no newer version. */
    static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;
    private static UmengDialogButtonListener dialogListener;

    private UmengUpdateAgent() {
    }

    /** Restores the default settings: no listeners registered. */
    public static void setDefault() {
        updateListener = null;
        dialogListener = null;
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    public static void setRichNotification(boolean rich) {
    }

    /** Checks for an update; the listener hears "no update" on the main thread. */
    public static void forceUpdate(Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(STATUS_NO_UPDATE, null);
            }
        });
    }

    /** Never reached here, since no update is ever offered; shows nothing. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
