/*
 * Opens a single-chat screen about the goods shown in the web detail view when its view is
 * clicked. It looks up chat rooms by the device id, then starts the chat activity with the goods
 * id and the first room.
 */
package com.rallelin.mllmattress.ui.web;

import android.content.Intent;
import android.view.View;

import com.rallelin.core.ChatService;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.mllmattress.ui.message.activity.ChatActivity;
import com.rallelin.mllmattress.util.DeviceUtils;

import java.util.List;

class ChatClickListener implements View.OnClickListener {
    final WebDetail detail;

    ChatClickListener(WebDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        List<MllChatRoom> chatRoomList =
                ChatService.getInstance().getChatRooms(
                        DeviceUtils.getDeviceId(this.detail));

        // Nothing happens when there is no room or goodsId is null, so the chat screen opens only
        // with both a room and a goods id.
        if (chatRoomList.size() > 0 && this.detail.goodsId != null) {
            Intent intent = new Intent(this.detail.mContext,
                    ChatActivity.class);
            intent.putExtra("type", "single_chat");
            intent.putExtra("goodId", this.detail.goodsId);
            // Only the first room is passed; any others in the list are ignored.
            intent.putExtra("room",
                    chatRoomList.get(0));
            this.detail.startActivity(intent);
        }
    }
}
