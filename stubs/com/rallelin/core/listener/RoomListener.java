// Stand-in for the shop's chat SDK com.rallelin.core, written for this build, since the SDK and
// its chat server cannot be had.
package com.rallelin.core.listener;

import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;

import java.util.List;

/**
 * A room was opened by ChatService.addFriend, with its messages so far (oldest first). Called on
 * the main thread, before the ServiceListener and FriendListener hear of the same request.
 */
public interface RoomListener {
    void onRoomOpened(MllChatRoom room, List<MllChatMessage> messages);
}
