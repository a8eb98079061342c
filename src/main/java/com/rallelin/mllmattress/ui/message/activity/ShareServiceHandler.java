/*
 * Handles ShareMllServiceActivity's load results. Code 1 closes the progress dialog and, if any
 * chat rooms loaded, hands them to the room adapter and refreshes it. Code 2 only closes the
 * dialog.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.os.Handler;
import android.os.Message;

class ShareServiceHandler extends Handler {
	
	final ShareMllServiceActivity activity;
	
	ShareServiceHandler(ShareMllServiceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				activity.removeProgressDialog();
				if (activity.chatRooms != null && activity.chatRooms.size() > 0) {
					activity.roomAdapter.setData(activity.chatRooms);
					activity.roomAdapter.notifyDataSetChanged();
				}
				break;
			case 2:
				activity.removeProgressDialog();
				break;
			default:
				break;
		}
	}
	
}
