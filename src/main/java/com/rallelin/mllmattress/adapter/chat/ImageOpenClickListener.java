/*
 * Behaves the same as ImageMessageClickListener: a tap opens ChatImageActivity with the message
 * body under img.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.content.Intent;
import android.view.View;

import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.mllmattress.ui.message.activity.ChatImageActivity;

class ImageOpenClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final MllChatMessage message;

    ImageOpenClickListener(ChatMessageAdapter adapter, MllChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ChatImageActivity.class);
        // Needed because the adapter's context may not be an Activity, and starting from one
        // without a new task fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("img", message.getBody());
        adapter.context.startActivity(intent);
    }
}
