package com.rallelin.mllmattress.adapter.chat;

import android.view.View;

import com.rallelin.core.vo.MllChatRoom;

/** A tap on a room of the share list hands the room to the adapter's callback. */
class ShareRoomRowClickListener implements View.OnClickListener {
    final ShareRoomAdapter.RoomSelectCallback callback;
    final MllChatRoom room;

    ShareRoomRowClickListener(ShareRoomAdapter.RoomSelectCallback callback, MllChatRoom room) {
        this.callback = callback;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        // Hands over the room captured when the row was last bound.
        callback.onRoomSelected(room);
    }
}
