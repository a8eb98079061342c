/*
 * Shows short toasts while reusing one Toast per style: one placed with a gravity and one plain.
 * The first call of a style creates and shows its toast. Later calls either show it again for the
 * same message or replace its text first. The two timing fields are shared by both styles.
 */
package com.rallelin.mllmattress.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    protected static Toast gravityToast = null;
    protected static Toast plainToast   = null;
    private static long lastShowTime = 0;
    private static long currentTime  = 0;
    private static String lastMessage;
    /** The plain toast's own last text: lastMessage belongs to the gravity toast. */
    private static String lastPlainMessage;

    /**
     * 吐司提示
     *
     * @param gravity 位置
     */
    public static void showToast(Context context, String msg, int gravity) {

        // The first call does not record lastMessage, so the next call with the same text still
        // takes the setText branch.
        if (gravityToast == null) {
            gravityToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            gravityToast.setGravity(gravity, 0, 0);
            gravityToast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            if (msg.equals(lastMessage)) {
                // Same text as last time: the toast is shown again only when the clock has moved
                // past lastShowTime. A new gravity passed with repeated text is not applied.
                if (currentTime - lastShowTime > 0) {
                    gravityToast.show();
                }
            } else {
                lastMessage = msg;
                gravityToast.setText(msg);
                // Gravity is set again because the cached toast may have been placed with a
                // different one.
                gravityToast.setGravity(gravity, 0, 0);
                gravityToast.show();
            }
        }
        lastShowTime = currentTime;

    }

    public static void showToastById(Context context, int msgId, int gravity) {
        String msg = context.getString(msgId);
        showToast(context, msg, gravity);
    }

    /**
     * 吐司提示
     */
    public static void showToast(Context context, String msg) {
        if (plainToast == null) {
            plainToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            plainToast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            // msg must be non-null once the toast exists, since equals is called on it.
            if (msg.equals(lastPlainMessage)) {
                if (currentTime - lastShowTime > 0) {
                    plainToast.show();
                }
            } else {
                lastPlainMessage = msg;
                plainToast.setText(msg);
                plainToast.show();
            }
        }
        lastShowTime = currentTime;
    }

    public static void showToastById(Context context, int msgId) {
        String msg = context.getString(msgId);
        showToast(context, msg);
    }
}
