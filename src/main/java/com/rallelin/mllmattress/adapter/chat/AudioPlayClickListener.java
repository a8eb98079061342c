/*
 * Starts or stops voice playback for a chat row through the adapter's shared audio player, driving
 * the row's audioIconRight animation. The adapter keeps one current animation, so each tap first
 * stops whichever row was animating.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class AudioPlayClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final ChatMessageAdapter.MessageViewHolder holder;
    final String audioUrl;

    AudioPlayClickListener(ChatMessageAdapter adapter,
                           ChatMessageAdapter.MessageViewHolder holder, String audioUrl) {
        this.adapter = adapter;
        this.holder = holder;
        this.audioUrl = audioUrl;
    }

    @Override
    public void onClick(View v) {
        if (adapter.audioAnimation != null) {
            adapter.audioAnimation.stop();
        }
        // The icon's background must be an AnimationDrawable or this cast throws.
        adapter.audioAnimation = (AnimationDrawable) holder.audioIconRight.getBackground();
        // A tap while any clip is playing only stops playback; it does not start this row's clip.
        if (adapter.audioPlayer.isPlaying()) {
            if (adapter.audioAnimation.isRunning()) {
                adapter.audioAnimation.stop();
            }
            adapter.audioPlayer.stop(adapter.audioAnimation);
            holder.audioIconRight.setBackgroundDrawable(adapter.audioAnimation);
        } else {
            adapter.audioAnimation.start();
            // The duration label is hidden once this clip starts.
            holder.durationView.setVisibility(View.GONE);
            adapter.audioPlayer.playAudio(audioUrl, adapter.context, adapter.audioAnimation);
        }
    }
}
