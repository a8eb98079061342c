/*
 * Converts dp to pixels using the screen density.
 */
package com.rallelin.mllmattress.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DimenUtil {

    /**
     * dp 转为像素，四舍五入
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result; 3 dp at density 1.5 gives 4.5 + 0.5 = 5
        // px.
        return (int) (dp * density + 0.5f);
    }
}
