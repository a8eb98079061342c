/*
 * Shows a short toast on the FriendAddHelper's activity for result codes posted to its handler: 1
 * means the user was not found, 4 means adding failed, and other codes are ignored.
 */
package com.rallelin.mllmattress.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AddFriendHandler extends Handler {
	final FriendAddHelper owner;

	AddFriendHandler(FriendAddHelper friendAddHelper) {
		owner = friendAddHelper;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Toast.makeText(owner.activity, "无法找到该用户，请重新输入", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(owner.activity, "添加失败请重试", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}

	}

}
