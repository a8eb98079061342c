/*
 * Keeps the guide indicator in step with the pager: each page change moves indicatorView to the
 * new index, using the pager's current width as the page width.
 */
package com.rallelin.mllmattress.ui;

import com.rallelin.mllmattress.views.AutoSlidingViewPager;

class LeadPageScrollListener implements AutoSlidingViewPager.OnScrollChangeListener {
    final LeadActivity activity;

    LeadPageScrollListener(LeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageChanged(int index) {
        this.activity.indicatorView.moveToPage(index, this.activity.guidePager.getWidth());
    }
}
