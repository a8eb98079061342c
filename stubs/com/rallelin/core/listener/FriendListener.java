// Stand-in for the shop's chat SDK com.rallelin.core, written for this build, since the SDK and
// its chat server cannot be had.
package com.rallelin.core.listener;

import com.rallelin.core.vo.MllChatService;

/**
 * Outcome of ChatService.addFriend. Called on the main thread.
 */
public interface FriendListener {
    void onFriendAdded(MllChatService service);

    void onFriendAddFailed(MllChatService service, Exception e);
}
