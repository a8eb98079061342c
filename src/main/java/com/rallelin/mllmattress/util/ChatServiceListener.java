/*
 * Handles the chat service's result for FriendAddHelper: success and failure both unregister the
 * helper's two listeners, then post an empty message to the helper's handler 200 ms later, with
 * what 3 on success and 4 on failure.
 */
package com.rallelin.mllmattress.util;

import com.rallelin.core.ChatService;
import com.rallelin.core.listener.ServiceListener;
import com.rallelin.core.vo.MllChatService;

class ChatServiceListener implements ServiceListener {
	final FriendAddHelper owner;

	ChatServiceListener(FriendAddHelper friendAddHelper) {
		owner = friendAddHelper;
	}

	@Override
	public void onServiceSuccess(MllChatService chatService) {
		ChatService.getInstance().removeRoomListener(owner.roomListener);
		ChatService.getInstance().removeServiceListener(owner.serviceListener);
		owner.handler.sendEmptyMessageDelayed(3, 200);
	}

	@Override
	public void onServiceFailure(MllChatService chatService, Exception exception) {
		ChatService.getInstance().removeRoomListener(owner.roomListener);
		ChatService.getInstance().removeServiceListener(owner.serviceListener);
		// AddFriendHandler turns code 4 into the add-failed toast.
		owner.handler.sendEmptyMessageDelayed(4, 200);

	}
}
