/*
 * Click handler on a product card that adds the card's goods id to favourites through the
 * adapter's request manager, and reports through ProductCollectCallback.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.view.View;

import com.rallelin.core.vo.MllChatProductMessage;

class ProductCollectClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final MllChatProductMessage message;

    ProductCollectClickListener(ChatMessageAdapter adapter,
                                MllChatProductMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // The goods id is read from the message at click time.
        adapter.requestManager.addToCollection(message.getGoodsID(), "TAG_GOODS_COLLECTGOODS",
                new ProductCollectCallback(this));
    }
}
