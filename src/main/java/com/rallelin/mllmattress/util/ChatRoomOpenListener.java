/*
 * Opens the chat screen once the chat service reports a room as open. It unregisters both of
 * FriendAddHelper's listeners, starts ChatActivity with the room as the "room" extra, and closes
 * the given activity when it is a ShareMllServiceActivity.
 */
package com.rallelin.mllmattress.util;

import android.app.Activity;
import android.content.Intent;

import com.rallelin.core.ChatService;
import com.rallelin.core.listener.RoomListener;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.mllmattress.ui.message.activity.ChatActivity;
import com.rallelin.mllmattress.ui.message.activity.ShareMllServiceActivity;

import java.util.List;

class ChatRoomOpenListener implements RoomListener {
	final FriendAddHelper owner;

	final Activity activity;

	ChatRoomOpenListener(FriendAddHelper friendAddHelper, Activity activity) {
		owner = friendAddHelper;
		this.activity = activity;
	}

	@Override
	public void onRoomOpened(MllChatRoom room, List<MllChatMessage> msgList) {
		// Unregistering first means later room or service events no longer reach this helper.
		ChatService.getInstance().removeRoomListener(owner.roomListener);
		ChatService.getInstance().removeServiceListener(owner.serviceListener);
		Intent intent = new Intent(owner.activity, ChatActivity.class);
		intent.putExtra("room", room);
		owner.activity.startActivity(intent);

		if (activity instanceof ShareMllServiceActivity) {
			activity.finish();
		}
	}
}
