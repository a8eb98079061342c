/*
 * Applies home data to HomeFragment's views. For each non-empty response, onSuccess fills a field
 * list and sends a message code, and handleMessage reads that list and updates the banner or one
 * grid. Codes 1285, 1286 and 1287 go with the ad, focus and hot responses and must match the codes
 * HomeFragment sends.
 */
package com.rallelin.mllmattress.ui.home.brands;

import android.os.Handler;
import android.os.Message;

import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.bean.Homepagead;
import com.rallelin.mllmattress.util.AppLog;
import com.solnerio.sdk.widget.convenientbanner.ConvenientBanner;

class HomeHandler extends Handler {

    /**
     * Strong reference; the handler reads the fragment's package-private fields directly.
     */
    final HomeFragment fragment;

    HomeHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Runs for every message, before the switch, so any delivered result ends a pending
        // pull-to-refresh.
        fragment.scrollView.onRefreshComplete();
        switch (msg.what) {
            case 1285:
                if (fragment.topAds != null && fragment.topAds.size() > 0) {
                    // With a single ad there are no indicator dots, no autoscroll and no manual
                    // swiping, so the one page stays fixed.
                    if (fragment.topAds.size() == 1) {
                        fragment.banner.setPointViewVisible(false);
                        fragment.banner.setPages(new TopBannerHolderCreator(this), fragment.topAds);
                        fragment.banner.stopTurning();
                        fragment.banner.setManualPageable(false);
                    } else {
                        // With two or more ads the banner gets unselected and selected indicator
                        // drawables, the accordion transition, 5000 ms autoscroll and swiping.
                        fragment.banner.setPages(new PageBannerHolderCreator(this), fragment.topAds)
                                .setPageIndicator(new int[]{R.drawable.home_banner_unselect, R.drawable.home_banner_select}).setPageTransformer(ConvenientBanner.Transformer.AccordionTransformer);
                        fragment.banner.startTurning(5000);
                        fragment.banner.setManualPageable(true);
                    }
                }
                break;
            case 1286:
                if (fragment.focusItems != null && fragment.focusItems.size() > 0) {
                    AppLog.info("msgwanghua", "focusBean数据存在" + fragment.focusItems.size());
                    for (Homepagead focusItem : fragment.focusItems) {
                        AppLog.info("msgwanghua", "focusBean数据存在---------" + focusItem.getUrl());
                    }
                    // The adapter receives the fragment's list and then redraws the theme grid.
                    fragment.themeAdapter.setItems(fragment.focusItems);
                    fragment.themeAdapter.notifyDataSetChanged();
                }
                break;
            case 1287:
                if (fragment.hotItems != null && fragment.hotItems.size() > 0) {
                    fragment.hotAdapter.setItems(fragment.hotItems);
                    fragment.hotAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
