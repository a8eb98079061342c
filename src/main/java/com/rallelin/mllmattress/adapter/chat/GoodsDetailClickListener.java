package com.rallelin.mllmattress.adapter.chat;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllmattress.ui.web.WebDetail;

class GoodsDetailClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final String goodsId;

    GoodsDetailClickListener(ChatMessageAdapter adapter, String goodsId) {
        this.adapter = adapter;
        this.goodsId = goodsId;
    }

    @Override
    public void onClick(View v) {
        Intent toWenDetail = new Intent(adapter.context, WebDetail.class);
        toWenDetail.putExtra("goodsId", goodsId);
        toWenDetail.putExtra("urlKey", "http://m.homestore.example/category-chuang/goods-" + goodsId + ".html");
        toWenDetail.putExtra("urlDetail", "商品详细");
        adapter.activity.startActivity(toWenDetail);
    }
}
