// Stand-in for the Umeng update SDK's UmengUpdateAgent (the SDK isn't served from Maven Central
// and has no update server here). The latest release on the update server is a setting:
// -Dstub.update.version_code (unset: the installed one), -Dstub.update.version (its name) and
// -Dstub.update.log (its release notes). An update check answers the registered listener, on the
// main thread, with the app's UpdateResponseListener numbering: 3 without a network, 0 with an
// UpdateResponse when the latest release is newer than the app's versionCode (package manager),
// 1 otherwise.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    /** Status reported when the server has a newer version. */
    static final int STATUS_UPDATE = 0;
    /** Status reported when the server has no newer version. */
    static final int STATUS_NO_UPDATE = 1;
    /** Status reported when there is no network to ask the server. */
    static final int STATUS_NO_NETWORK = 3;

    private static UmengUpdateListener updateListener;
    private static UmengDialogButtonListener dialogListener;

    private UmengUpdateAgent() {
    }

    /** Restores the default settings: no listeners registered. */
    public static void setDefault() {
        updateListener = null;
        dialogListener = null;
    }

    /**
     * The flag is ignored, so a check here runs on any connected network; the SDK checks only on
     * Wi-Fi while the flag is true.
     */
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

    /** Checks for an update; the listener hears the answer on the main thread. */
    public static void forceUpdate(Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        int installed = installedVersionCode(context);
        int status = STATUS_NO_UPDATE;
        UpdateResponse response = null;
        if (network == null || !network.isConnected()) {
            status = STATUS_NO_NETWORK;
        } else if (Integer.getInteger("stub.update.version_code", installed) > installed) {
            status = STATUS_UPDATE;
            response = new UpdateResponse();
            response.version = System.getProperty("stub.update.version", "");
            response.updateLog = System.getProperty("stub.update.log", "");
        }
        final int answer = status;
        final UpdateResponse info = response;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(answer, info);
            }
        });
    }

    /** A plain dialog with the new version's name and release notes. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        // The button only closes the dialog, and the registered dialog listener is never called;
        // the SDK reports the chosen button to it.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + response.version)
                .setMessage(response.updateLog)
                .setPositiveButton("知道了", null)
                .show();
    }

    private static int installedVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
