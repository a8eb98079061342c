/*
 * Room-message listener that AddFriendsActivity registers with ChatService while its window has
 * focus. It takes no action on the rooms and messages it receives.
 */
package com.rallelin.mllmattress.ui.message.activity;

import com.rallelin.core.listener.RoomMessageListener;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;

import java.util.List;

class ChatRoomListener implements RoomMessageListener{

    final AddFriendsActivity activity;

    ChatRoomListener(AddFriendsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRoomMessages(MllChatRoom messageRoom,
                             List<MllChatMessage> list) {
    }
}
