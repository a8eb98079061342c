/*
 * Opens WebActivity for the tapped banner page. The item index comes from the view's tag, which
 * BannerPagerAdapter sets to the view's position modulo the item count.
 */
package com.rallelin.mllmattress.adapter.home;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllmattress.contentprovider.bean.Homepagead;
import com.rallelin.mllmattress.ui.web.WebActivity;

class BrandStreetClickListener implements View.OnClickListener {
    final BannerPagerAdapter owner;

    BrandStreetClickListener(BannerPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        int index = (Integer) view.getTag();

        // The owner's list is read at tap time, so the tag index must still be within its current
        // size.
        Homepagead item = owner.items.get(index);

        Intent intent = new Intent();
        intent.setClass(owner.context, WebActivity.class);
        intent.putExtra("urlKey", item.getDesc());
        intent.putExtra("urlDetail", item.getUrl());
        intent.putExtra("urlImage", item.getSrc());
        owner.context.startActivity(intent);

    }
}
