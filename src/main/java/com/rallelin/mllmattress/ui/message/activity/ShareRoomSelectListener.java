/*
 * Adapter callback that forwards the room picked in the share list to ShareMllServiceActivity,
 * which shows its share dialog for that room.
 */
package com.rallelin.mllmattress.ui.message.activity;

import com.rallelin.core.vo.MllChatRoom;
import com.rallelin.mllmattress.adapter.chat.ShareRoomAdapter;

class ShareRoomSelectListener implements ShareRoomAdapter.RoomSelectCallback {
	
	final ShareMllServiceActivity activity;
	
	ShareRoomSelectListener(ShareMllServiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRoomSelected(MllChatRoom room) {
		activity.showShareDialog(room);
	}
	
}
