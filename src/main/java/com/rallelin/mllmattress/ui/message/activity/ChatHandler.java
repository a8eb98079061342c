/*
 * Runs ChatActivity's UI updates by message code. Codes 1 and 2 push the messages list to the
 * adapter, code 3 ends the pull-to-refresh and code 4 closes the activity.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.os.Handler;
import android.os.Message;

class ChatHandler extends Handler {
	
	final ChatActivity activity;
	
	ChatHandler(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// Only code 1 also closes the progress dialog and, when the launch type extra
				// matches, sends the initial share message.
				activity.removeProgressDialog();
				activity.adapter.setData(activity.messages);
				if ("YBJ_info_share".equals(activity.getIntent().getStringExtra("type"))) {
					activity.sendInitialShareMessage();
				}
				break;
			case 2:
				activity.adapter.setData(activity.messages);
				break;
			case 3:
				if (activity.messageList != null) {
					activity.messageList.onRefreshComplete();
				}
				break;
			case 4:
				activity.finish();
				break;
			default:
				break;
		}
	}
	
}
