/*
 * Page listener that refreshes GoodsDescriptionImageActivity's page indicator whenever a page is
 * selected; it overrides only onPageSelected from PageChangeNoOpListener.
 */
package com.rallelin.mllmattress.ui.me.activity;

import com.rallelin.mllmattress.adapter.base.PageChangeNoOpListener;

class GoodsImagePageListener extends PageChangeNoOpListener {

    final GoodsDescriptionImageActivity activity;

    GoodsImagePageListener(GoodsDescriptionImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        StringBuilder indexBuilder = new StringBuilder();
        // position is zero-based, so selecting the third of five pages gives "3/5" before
        // buildIndicatorText formats it.
        indexBuilder.append(position + 1).append("/").append(activity.imageAdapter.getCount());
        activity.pageIndicator.setText(activity.buildIndicatorText(indexBuilder.toString()));
    }
}
