/*
 * Opens the dialer with a number already entered.
 */
package com.rallelin.mllmattress.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话
 */
public class CallUtils {

    /**
     * 打开拨号界面并填入号码，由用户确认拨出
     */
    public static void dial(Context context, String phone) {
        // ACTION_DIAL needs no CALL_PHONE permission, because the user still presses call; pass
        // the number without "tel:".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
