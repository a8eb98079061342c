/*
 * Opens ChatImageActivity to show an image message full size, passing the message body as the img
 * extra.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.content.Intent;
import android.view.View;

import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.mllmattress.ui.message.activity.ChatImageActivity;

/**
 * 图片点击查看大图
 */
class ImageMessageClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final MllChatMessage message;

    ImageMessageClickListener(ChatMessageAdapter adapter,
                              MllChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ChatImageActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a context that
        // is not an Activity, and the adapter's context may be one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("img", message.getBody());
        adapter.context.startActivity(intent);
    }
}
