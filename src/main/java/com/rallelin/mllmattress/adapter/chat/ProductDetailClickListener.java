/*
 * Opens the WebDetail screen for a product message, passing its goods id, a product page URL and a
 * page title.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.content.Intent;
import android.view.View;

import com.rallelin.core.vo.MllChatProductMessage;
import com.rallelin.mllmattress.ui.web.WebDetail;

class ProductDetailClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final MllChatProductMessage message;

    ProductDetailClickListener(ChatMessageAdapter adapter,
                               MllChatProductMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, WebDetail.class);
        intent.putExtra("goodsId", message.getGoodsID());
        // The goods id is placed in the page path, so id 123 gives a page named goods-123.html
        // under the chuang category.
        intent.putExtra(
                "urlKey",
                "http://m.furniture-shop.example/category-"
                        + "chuang" + "/goods-"
                        + message.getGoodsID() + ".html");
        intent.putExtra("urlDetail", "商品详细");
        // Started from the adapter's activity rather than its context, so no new-task flag is
        // needed.
        adapter.activity.startActivity(intent);
    }
}
