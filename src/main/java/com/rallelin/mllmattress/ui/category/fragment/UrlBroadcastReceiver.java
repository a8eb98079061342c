/*
 * Takes the "url" extra from a broadcast, stores it as the fragment's defaultCateType, then loads
 * goods for it.
 */
package com.rallelin.mllmattress.ui.category.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UrlBroadcastReceiver extends BroadcastReceiver {
    final GoodsListFragment listFragment;

    UrlBroadcastReceiver(GoodsListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra("url");
        listFragment.defaultCateType = url;
        listFragment.loadGoods(url);
    }
}
