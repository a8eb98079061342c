// Stand-in for xUtils' BitmapCommonUtils (xUtils 2.x isn't served from Maven Central: com.lidroid.xutils:xutils:2.6.14 was not found there).
package com.lidroid.xutils.bitmap;

import android.content.Context;
import android.util.DisplayMetrics;

import com.lidroid.xutils.bitmap.core.BitmapSize;

public class BitmapCommonUtils {
    private BitmapCommonUtils() {
    }

    /** The screen's size in pixels. */
    public static BitmapSize getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new BitmapSize(metrics.widthPixels, metrics.heightPixels);
    }
}
