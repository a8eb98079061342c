/*
 * Holds one static ProgressDialog; show closes any earlier dialog before opening a new one.
 */
package com.rallelin.mllmattress.views;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局加载框：同一时间只显示一个
 */
public class LoadingDialog {
    /**
     * Static, so the dialog and its context are held until dismiss runs.
     */
    private static ProgressDialog dialog;

    public static void show(Context context, String msg, boolean cancelable) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        // Outside touches never close it, even when cancelable is true; the back key follows
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // 所属窗口已销毁
            }
            // Cleared even when dismiss threw, so the next show starts fresh.
            dialog = null;
        }
    }
}
