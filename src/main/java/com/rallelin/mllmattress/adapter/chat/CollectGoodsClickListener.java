/*
 * Click handler that adds one goods id to the user's favourites through the adapter's request
 * manager; CollectGoodsCallback shows the result.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.view.View;

/**
 * 收藏商品
 */
class CollectGoodsClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final String goodsId;

    CollectGoodsClickListener(ChatMessageAdapter adapter, String goodsId) {
        this.adapter = adapter;
        this.goodsId = goodsId;
    }

    @Override
    public void onClick(View v) {
        // The string is the request tag handed to addToCollection.
        adapter.requestManager.addToCollection(goodsId, "TAG_GOODS_COLLECTGOODS",
                new CollectGoodsCallback(this));

    }
}
