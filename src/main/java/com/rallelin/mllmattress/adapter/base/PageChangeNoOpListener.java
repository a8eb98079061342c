/*
 * Gives empty bodies to all three ViewPager page-change callbacks, so an instance ignores every
 * scroll, selection and scroll-state event.
 */
package com.rallelin.mllmattress.adapter.base;

import android.support.v4.view.ViewPager;

public class PageChangeNoOpListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
