/*
 * Runs results of background work on the thread that created the handler, where the adapter can
 * update views. Each sender puts a Map in msg.obj, and the what code picks the adapter method and
 * the keys it reads.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.os.Handler;
import android.os.Message;

import com.rallelin.core.vo.MllChatProductMessage;

import java.util.Map;

/**
 * 消息处理
 */
class MessageHandler extends Handler {

    final ChatMessageAdapter adapter;

    MessageHandler(ChatMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        Map<String, Object> param = null;
        switch (msg.what) {
            // Code 1 comes from AudioSaveRunnable and carries the keys path and ViewHolder.
            case 1:
                param = (Map<String, Object>) msg.obj;
                adapter.playDownloadedAudio((String) param.get("path"), (ChatMessageAdapter.MessageViewHolder) param.get("ViewHolder"));
                break;
            // Codes 2 and 3 come from ProductInfoCallback, whose messageType sets what; both carry
            // the keys ViewHolder and message.
            case 2:
                param = (Map<String, Object>) msg.obj;
                adapter.showProductInfo((ChatMessageAdapter.MessageViewHolder) param.get("ViewHolder"), (MllChatProductMessage) param.get("message"));
                break;
            case 3:
                param = (Map<String, Object>) msg.obj;
                adapter.showProductDetail((ChatMessageAdapter.MessageViewHolder) param.get("ViewHolder"), (MllChatProductMessage) param.get("message"));
                break;
            // Unknown codes are ignored.
            default:
                break;
        }
    }
}
