/*
 * Works like AudioPlayClickListener but uses the row's playIcon and the adapter's separate
 * animationDrawable field, and leaves the duration label alone.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class AudioToggleClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final ChatMessageAdapter.MessageViewHolder holder;
    final String audioUrl;

    AudioToggleClickListener(ChatMessageAdapter adapter,
                             ChatMessageAdapter.MessageViewHolder holder, String audioUrl) {
        this.adapter = adapter;
        this.holder = holder;
        this.audioUrl = audioUrl;
    }

    @Override
    public void onClick(View v) {
        // Stops the animation of whichever row was toggled last before taking over this row's
        // animation.
        if (adapter.animationDrawable != null) {
            adapter.animationDrawable.stop();
        }
        adapter.animationDrawable = (AnimationDrawable) holder.playIcon.getBackground();
        // A tap while any clip is playing stops playback instead of starting this row's clip.
        if (adapter.audioPlayer.isPlaying()) {
            if (adapter.animationDrawable.isRunning()) {
                adapter.animationDrawable.stop();
            }
            adapter.animationDrawable.start();
            adapter.audioPlayer.stop(adapter.animationDrawable);
        } else {
            adapter.animationDrawable.start();
            adapter.audioPlayer.playAudio(audioUrl, adapter.context, adapter.animationDrawable);
        }
    }

}
