/*
 * Gives ConvenientBanner a new BannerHolder for each page. HomeHandler uses it when exactly one ad
 * is present, with paging and autoscroll turned off.
 */
package com.rallelin.mllmattress.ui.home.brands;

import com.rallelin.mllmattress.adapter.home.BannerHolder;
import com.solnerio.sdk.widget.convenientbanner.CBViewHolderCreator;

class TopBannerHolderCreator implements CBViewHolderCreator {

    final HomeHandler handler;

    TopBannerHolderCreator(HomeHandler handler) {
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
