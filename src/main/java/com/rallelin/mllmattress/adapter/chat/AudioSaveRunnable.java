/*
 * Background job that saves a voice clip from its URL into an ACache/audio folder via the adapter.
 * It then posts the local path and row holder to the adapter's handler under code 1, which plays
 * the clip.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.net.Uri;
import android.os.Message;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class AudioSaveRunnable implements Runnable {

    final ChatMessageAdapter adapter;
    final String audioUrl;
    final ChatMessageAdapter.MessageViewHolder holder;

    AudioSaveRunnable(ChatMessageAdapter adapter, String audioUrl,
                      ChatMessageAdapter.MessageViewHolder holder) {
        this.adapter = adapter;
        this.audioUrl = audioUrl;
        this.holder = holder;
    }

    @Override
    public void run() {
        // The folder sits under the parent of the app's files directory.
        File parent = new File(adapter.context.getFilesDir().getParent() + "/ACache/audio/");
        Uri uri = adapter.saveAudio(audioUrl, parent);
        // When saving returns no URI, no message is sent and nothing plays.
        if (uri != null) {
            Message msg = new Message();
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("path", uri.getPath());
            param.put("ViewHolder", holder);
            msg.obj = param;
            msg.what = 1;
            adapter.handler.sendMessage(msg);
        }
    }

}
