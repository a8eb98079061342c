/*
 * Turns a product lookup result into a product card for one chat row. The JSON result maps goods
 * ids to product objects, and the object under goodsId becomes a MllChatProductMessage holding a
 * display name, the goods id and an image URL. That message is cached in the adapter's
 * productCache under goodsId. It is then posted with the row holder to the adapter's handler,
 * using the messageType given at construction as the what code.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.rallelin.core.callback.ResultCallback;
import com.rallelin.core.vo.MllChatProductMessage;

import java.util.HashMap;
import java.util.Map;

class ProductInfoCallback implements ResultCallback {

    final ChatMessageAdapter adapter;
    final String goodsId;
    final ChatMessageAdapter.MessageViewHolder holder;
    /**
     * This is the handler code to post with; MessageHandler routes 2 to showProductInfo and 3 to
     * showProductDetail.
     */
    final int messageType;

    ProductInfoCallback(ChatMessageAdapter adapter, String goodsId,
                        ChatMessageAdapter.MessageViewHolder holder, int messageType) {
        this.adapter = adapter;
        this.goodsId = goodsId;
        this.holder = holder;
        this.messageType = messageType;
    }

    @Override
    public void onResult(String results) {
        // Without an object under goodsId (goods removed or unknown) the card keeps what the
        // message carries.
        JSONObject productObject = JSONObject.parseObject(results)
                .getJSONObject(goodsId);
        if (productObject == null) {
            return;
        }
        // The name is the brand in brackets, then the style, then the goods name, with no spaces:
        // brand A, style B and name C give "[A]BC".
        String brandName = "[" + productObject.getString("brand_name") + "]";
        String styleName = productObject.getString("style_name");
        MllChatProductMessage message = new MllChatProductMessage();
        message.setGoodsName(brandName + styleName
                + productObject.getString("goods_name"));
        message.setGoodsID(productObject.getString("goods_id"));
        String url = "";
        // Image fields are tried in order goods_img, goods_thumb_1, goods_thumb; when none is set,
        // the URL stays empty.
        if (productObject.containsKey("goods_img")
                && productObject.get("goods_img") != null) {
            url = "http://image.furniture-shop.example/" + productObject.getString("goods_img");
        } else if (productObject.containsKey("goods_thumb_1")
                && productObject.get("goods_thumb_1") != null) {
            url = "http://image.furniture-shop.example/" + productObject.getString("goods_thumb_1");
        } else if (productObject.containsKey("goods_thumb")
                && productObject.get("goods_thumb") != null) {
            url = "http://image.furniture-shop.example/" + productObject.getString("goods_thumb");
        }
        message.setUrl(url);
        adapter.productCache.put(goodsId, message);
        Message msg = new Message();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("message", message);
        param.put("ViewHolder", holder);
        msg.obj = param;
        msg.what = messageType;
        adapter.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(Exception exception) {
        // A failed lookup only prints the stack trace, so no message is posted and the row keeps
        // its current content.
        exception.printStackTrace();
    }

}
