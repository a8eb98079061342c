/*
 * Click handler for a row's add icon: passes the contact it was built with to the adapter's
 * OnFriendClickListener, and does nothing when no listener is set.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.view.View;

import com.rallelin.core.vo.MllChatService;

class AddFriendClickListener implements View.OnClickListener {

	final AddFriendAdapter adapter;
	final MllChatService friend;

	AddFriendClickListener(AddFriendAdapter adapter, MllChatService friend) {
		this.adapter = adapter;
		this.friend = friend;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onFriendClick(friend);
		}
	}
}
