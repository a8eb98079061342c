/*
 * Static helpers that crop a bitmap to a centered square, scale it to a square size, pre-measure a
 * view before layout, and compute a keyboard-detection threshold.
 */
package com.rallelin.mllmattress.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

/**
 * 图片裁切缩放与控件尺寸测量
 */
public class BitmapScaler {

    /** 居中裁成正方形 */
    public static Bitmap normalize(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A bitmap that is already square comes back as the same instance, not a copy.
        if (width == height) {
            return bitmap;
        }
        // For 400x300, side is 300 and the crop starts at x=50, y=0, which cuts 50 px from each
        // side.
        int side = Math.min(width, height);
        return Bitmap.createBitmap(bitmap, (width - side) / 2, (height - side) / 2, side, side);
    }

    /** 缩放到 size x size */
    public static Bitmap scale(Bitmap bitmap, int size) {
        // Filtering is on; a non-square input is stretched to fit, so call normalize first to keep
        // its proportions.
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /** 在布局前测量控件，之后可读 getMeasuredHeight() */
    public static void measureView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 means UNSPECIFIED with size 0, so MATCH_PARENT and WRAP_CONTENT
        // widths both measure unbounded, while a fixed width stays EXACTLY.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int heightSpec;
        if (params.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
        } else {
            // A height of zero or a negative layout height is measured UNSPECIFIED, so the view
            // reports its full content height.
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
    }

    /** 高度差超过它即视为软键盘弹出：屏幕高度的三分之一 */
    public static int getKeyboardHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels / 3;
    }
}
