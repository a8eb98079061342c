/*
 * Reacts to tab page changes in CategoryFragment. Selecting a page fetches that page's
 * GoodsListFragment from the pager adapter and asks it to refresh its category, while the scroll
 * callbacks do nothing.
 */
package com.rallelin.mllmattress.ui.category.fragment;

import com.rallelin.mllmattress.views.MllViewPager;

class TabPageChangeListener implements MllViewPager.OnPageChangeListener {

    final CategoryFragment categoryFragment;

    TabPageChangeListener(CategoryFragment categoryFragment) {
        this.categoryFragment = categoryFragment;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        GoodsListFragment fragment = (GoodsListFragment)categoryFragment.pagerAdapter.getItem(position);
        fragment.refreshCategory();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
