/*
 * Opens WebDetail when a home banner is tapped. The banner's URL goes under "urlKey" and its
 * description under "urlDetail", and an "active" analytics event is recorded first.
 */
package com.rallelin.mllmattress.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rallelin.mllmattress.contentprovider.bean.Homepagead;
import com.rallelin.mllmattress.ui.web.WebDetail;
import com.umeng.analytics.MobclickAgent;

class BannerClickListener implements View.OnClickListener {
    final BannerHolder owner;
    final Homepagead item;
    final Context context;

    BannerClickListener(BannerHolder owner, Homepagead item, Context context) {
        this.owner = owner;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A banner with no URL ignores taps, so no event is logged and no screen opens.
        if (item.getUrl() != null) {
            MobclickAgent.onEvent(context, "active");
            Intent intent = new Intent(context, WebDetail.class);
            intent.putExtra("urlKey", item.getUrl());
            intent.putExtra("urlDetail", item.getDesc());
            context.startActivity(intent);
        }
    }
}
