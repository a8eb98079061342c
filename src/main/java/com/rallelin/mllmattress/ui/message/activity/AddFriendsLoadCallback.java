/*
 * Reports a service-list load back to AddFriendsActivity. It refills the activity's shared
 * services list and posts a delayed message to its handler: code 2 when services arrived, code 1
 * when none came or the load failed.
 */
package com.rallelin.mllmattress.ui.message.activity;

import com.rallelin.core.callback.ServiceListCallback;
import com.rallelin.core.vo.MllChatService;

import java.util.List;

class AddFriendsLoadCallback implements ServiceListCallback {
	
	final AddFriendsActivity activity;
	
	AddFriendsLoadCallback(AddFriendsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(List<MllChatService> users) {
		// The list is cleared before the null check, so a null or empty result also leaves it
		// empty.
		activity.services.clear();
		activity.removeProgressDialog();
		if (users != null && users.size() > 0) {
			activity.services.addAll(users);
			activity.handler.sendEmptyMessageDelayed(2, 200);
		} else {
			activity.handler.sendEmptyMessageDelayed(1, 200);
		}
	}

	@Override
	public void onFailure(Exception exception) {
		activity.removeProgressDialog();
		activity.handler.sendEmptyMessageDelayed(1, 200);
	}
	
}
