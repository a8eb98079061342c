/*
 * Opens the web detail screen for one goods id when its view is clicked. The intent carries the
 * id, a product page address built from it, and a fixed title as extras.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllmattress.ui.web.WebDetail;

class GoodsDetailOpenListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final String goodsId;

    GoodsDetailOpenListener(ChatMessageAdapter adapter, String goodsId) {
        this.adapter = adapter;
        this.goodsId = goodsId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WebDetail.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("urlKey", "http://m.homestore.example/category-chuang/goods-" + goodsId + ".html");
        intent.putExtra("urlDetail", "商品详细");
        // The intent is built with the adapter's context but started from its activity, so both
        // must be set on the adapter before any click.
        adapter.activity.startActivity(intent);
    }
}
