/*
 * Started service with no binding. START_STICKY asks Android to recreate it after the process is
 * killed, and onBind returning null refuses binds.
 */
package com.rallelin.mllmattress.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 聊天登录成功后启动、退出登录时停止，让应用在聊天会话期间保持运行
 */
public class MLLCOREService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Does no work per start; staying alive is all it is for.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
