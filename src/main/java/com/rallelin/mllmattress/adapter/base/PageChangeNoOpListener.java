package com.rallelin.mllmattress.adapter.base;

import android.support.v4.view.ViewPager;

/**
 * Empty ViewPager page listener, so callers override only the callbacks they need.
 */
public class PageChangeNoOpListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
