package com.rallelin.mllmattress.adapter.chat;

import android.view.View;

/**
 * A tap on another member's voice message downloads its audio on a worker thread
 * (AudioSaveRunnable), which then has MessageHandler play the saved file.
 */
class AudioDownloadClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final String audioUrl;
    final ChatMessageAdapter.MessageViewHolder holder;

    AudioDownloadClickListener(ChatMessageAdapter adapter, String audioUrl,
                               ChatMessageAdapter.MessageViewHolder holder) {
        this.adapter = adapter;
        this.audioUrl = audioUrl;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Each tap starts a new thread, so repeated taps download again. saveAudio does network
        // I/O, which Android does not allow on the main thread.
        new Thread(new AudioSaveRunnable(adapter, audioUrl, holder)).start();
    }
}
