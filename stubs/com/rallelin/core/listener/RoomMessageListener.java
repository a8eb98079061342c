// Stand-in for the shop's chat SDK com.rallelin.core, written for this build, since the SDK and
// its chat server cannot be had.
package com.rallelin.core.listener;

import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;

import java.util.List;

/**
 * New messages (sent or received) in one of the current user's rooms. Called on the main thread.
 */
public interface RoomMessageListener {
    void onRoomMessages(MllChatRoom room, List<MllChatMessage> messages);
}
