/*
 * Ends the chat session on UserCenterFragment's worker thread and then stops MLLCOREService.
 */
package com.rallelin.mllmattress.ui.me.recommend;

import android.content.Intent;

import com.rallelin.core.ChatService;
import com.rallelin.mllmattress.services.MLLCOREService;
import com.rallelin.mllmattress.util.AppLog;

class LogoutTask implements Runnable {
	final UserCenterFragment fragment;

	LogoutTask(UserCenterFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void run() {
		// Each attempt disconnects and then logs out, up to five attempts, stopping at the first
		// logout that does not throw; failures are only logged and the service is stopped in every
		// case.
		for (int i = 0; i < 5; i++) {
			ChatService.getInstance().disconnect();
			try {
				ChatService.getInstance().logout();
				break;
			} catch (Exception e) {
				AppLog.info("正式用户注销失败", "关闭之前的正式用户");
			}
		}
		// 关闭服务
		Intent i = new Intent(fragment.context, MLLCOREService.class);
		fragment.context.stopService(i);
	}
}
