/*
 * Click handler bound to one chat room; a tap forwards that room to the adapter's listener, and
 * nothing happens when the room is null.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.view.View;

import com.rallelin.core.vo.MllChatRoom;

class ChatRoomClickListener implements View.OnClickListener {
    final ChatRoomAdapter adapter;
    final MllChatRoom room;

    ChatRoomClickListener(ChatRoomAdapter adapter, MllChatRoom room) {
        this.adapter = adapter;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        if (room != null) {
            adapter.listener.onRoomClick(room);
        }
    }
}
