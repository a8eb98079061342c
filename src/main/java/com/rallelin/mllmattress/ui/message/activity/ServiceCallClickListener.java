/*
 * Stores a call log entry for a fixed service number, then dials that number from ChatActivity.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.view.View;

import com.rallelin.core.ChatService;
import com.rallelin.mllmattress.database.CallPhoneInfo;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.util.CallUtils;

class ServiceCallClickListener implements View.OnClickListener {
	
	final ChatActivity activity;
	
	ServiceCallClickListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		CallPhoneInfo phoneInfo = new CallPhoneInfo();
		// Avatar, nickname, phone and username all get the same fixed number, and the date field
		// holds the ChatService user id as text.
		phoneInfo.setAvatar("4000000000");
		phoneInfo.setDate(ChatService.getInstance().getUserId() + "");
		phoneInfo.setNickName("4000000000");
		phoneInfo.setPhone("4000000000");
		phoneInfo.setUsername("4000000000");
		// The entry is written before the dial call, so it is stored whatever the dialer then
		// does.
		DataManager.getInstance().insertCallPhoneInfo(phoneInfo);
		CallUtils.dial(activity.mContext, "4000000000");
	}
	
}
