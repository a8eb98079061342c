/*
 * A plain ViewPager subclass that adds nothing but its two constructors.
 */
package com.rallelin.mllmattress.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 分类页的 ViewPager
 */
public class MllViewPager extends ViewPager {

    public MllViewPager(Context context) {
        super(context);
    }

    public MllViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
