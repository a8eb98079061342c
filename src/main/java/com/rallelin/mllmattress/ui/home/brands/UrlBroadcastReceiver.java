/*
 * On a broadcast, takes its "url" extra, stores it as the fragment's lastCateType and makes the
 * fragment load that category.
 */
package com.rallelin.mllmattress.ui.home.brands;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 发送更新类型广播接收器
 *
 */
class UrlBroadcastReceiver extends BroadcastReceiver {

    final GoodsListFragment fragment;

    UrlBroadcastReceiver(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra("url");
        fragment.lastCateType = url;
        fragment.loadCategory(url);
    }
}
