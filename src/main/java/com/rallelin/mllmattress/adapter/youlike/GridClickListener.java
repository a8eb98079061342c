package com.rallelin.mllmattress.adapter.youlike;

import android.os.Message;
import android.view.View;

/**
 * Sends the clicked item's index, taken from the view tag, to the adapter's handler.
 */
class GridClickListener implements View.OnClickListener {

    final GoodsListAdapter owner;

    GridClickListener(GoodsListAdapter owner) {
        this.owner = owner;
    }


    /**
     * Message.what stays 0. arg1 carries the goodsList index from the tag, which must be an
     * Integer.
     */
    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        Message message = Message.obtain();
        message.arg1 = index;
        owner.handler.sendMessage(message);
    }

}
