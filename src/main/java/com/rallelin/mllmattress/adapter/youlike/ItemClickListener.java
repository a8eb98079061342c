/*
 * Shared click handler for both halves of a YouLikeAdapter row: reads the item index the adapter
 * stored in the view's tag and posts it as arg1 to the adapter's handler.
 */
package com.rallelin.mllmattress.adapter.youlike;

import android.os.Message;
import android.view.View;

/**
 * Item 点击监听
 */
class ItemClickListener implements View.OnClickListener {

    final YouLikeAdapter adapter;

    ItemClickListener(YouLikeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        Message msg = Message.obtain();
        msg.arg1 = position;
        adapter.handler.sendMessage(msg);
    }
}
