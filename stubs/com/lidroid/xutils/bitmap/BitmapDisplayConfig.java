// Stand-in for xUtils' BitmapDisplayConfig (xUtils 2.x isn't served from Maven Central: com.lidroid.xutils:xutils:2.6.14 was not found there): the decode options BitmapUtils.display applies.
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

import com.lidroid.xutils.bitmap.core.BitmapSize;

/**
 * Unlike xUtils' class, this stub has no loading or failure drawables.
 */
public class BitmapDisplayConfig {
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private BitmapSize bitmapMaxSize;

    public void setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }

    public void setBitmapMaxSize(BitmapSize bitmapMaxSize) {
        this.bitmapMaxSize = bitmapMaxSize;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    /** Null means no limit. */
    public BitmapSize getBitmapMaxSize() {
        return bitmapMaxSize;
    }
}
