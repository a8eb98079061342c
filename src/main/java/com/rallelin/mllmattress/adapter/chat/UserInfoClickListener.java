/*
 * Opens ChatUserInfoActivity for the tapped contact, passing the contact object under chatService.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.content.Intent;
import android.view.View;

import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllmattress.ui.message.activity.ChatUserInfoActivity;

class UserInfoClickListener implements View.OnClickListener {

	final AddFriendAdapter adapter;
	final MllChatService friend;

	UserInfoClickListener(AddFriendAdapter adapter, MllChatService friend) {
		this.adapter = adapter;
		this.friend = friend;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ChatUserInfoActivity.class);
		// setFlags replaces any flags already set: NEW_TASK allows starting from a non-Activity
		// context, and the screen is kept out of the recent-apps list.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.putExtra("chatService", friend);
		adapter.context.startActivity(intent);
	}
}
