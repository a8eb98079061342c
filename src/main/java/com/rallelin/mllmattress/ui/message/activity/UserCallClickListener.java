/*
 * Logs a call to the current chat peer, then dials the peer's username as a phone number from
 * ChatActivity.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.view.View;

import com.rallelin.core.ChatService;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.database.CallPhoneInfo;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.util.CallUtils;

class UserCallClickListener implements View.OnClickListener {
	
	final ChatActivity activity;
	
	UserCallClickListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		CallPhoneInfo phoneInfo = new CallPhoneInfo();
		// Avatar and phone both take the peer's username from the activity's chatService, while
		// the username field comes from the static MApplication.chatService.
		phoneInfo.setAvatar(activity.chatService.getUsername());
		// The date field holds the ChatService singleton's user id converted to text.
		phoneInfo.setDate(ChatService.getInstance().getUserId() + "");
		phoneInfo.setNickName(activity.chatService.getNickname());
		phoneInfo.setPhone(activity.chatService.getUsername());
		phoneInfo.setUsername(MApplication.chatService.getUsername());
		DataManager.getInstance().insertCallPhoneInfo(phoneInfo);
		// The dialed number is the same peer username stored as the phone field above.
		CallUtils.dial(activity.mContext, activity.chatService.getUsername());
	}
	
}
