/*
 * Shows a short toast on ChatUserInfoActivity for message code 1: the activity's hint when set,
 * otherwise a fixed retry text. Other codes are ignored.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ChatUserInfoHandler extends Handler {
	
	final ChatUserInfoActivity activity;
	
	ChatUserInfoHandler(ChatUserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				if (activity.hint != null) {
					Toast.makeText(activity.mContext, activity.hint, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity.mContext, "添加失败请重试", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}
	
}
