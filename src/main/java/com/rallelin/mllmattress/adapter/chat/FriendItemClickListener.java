/*
 * Click handler for the layout around a row's add icon; like AddFriendClickListener, it forwards
 * the row's contact to the adapter's listener when one is set.
 */
package com.rallelin.mllmattress.adapter.chat;

import android.view.View;

import com.rallelin.core.vo.MllChatService;

class FriendItemClickListener implements View.OnClickListener {

	final AddFriendAdapter adapter;
	final MllChatService friend;

	FriendItemClickListener(AddFriendAdapter adapter, MllChatService friend) {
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
