/*
 * On pull-to-refresh, reloads ChatActivity's messages for the current chat room, then posts code 3
 * so the handler ends the refresh 200 ms later.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ChatRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	final ChatActivity activity;
	
	ChatRefreshListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.messages = activity.loadMessages(activity.chatRoom.getRoomID());
		activity.handler.sendEmptyMessageDelayed(3, 200);
	}
	
}
