/*
 * Gives ConvenientBanner a new BannerHolder for each page. HomeHandler uses it when there are two
 * or more ads, together with the indicator and autoscroll.
 */
package com.rallelin.mllmattress.ui.home.brands;

import com.rallelin.mllmattress.adapter.home.BannerHolder;
import com.solnerio.sdk.widget.convenientbanner.CBViewHolderCreator;

class PageBannerHolderCreator implements CBViewHolderCreator {

    final HomeHandler handler;

    PageBannerHolderCreator(HomeHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object createHolder() {
        return createBannerHolder();
    }

    public BannerHolder createBannerHolder() {
        return new BannerHolder();
    }
}
