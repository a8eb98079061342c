/*
 * Sets up the process once at start: onCreate records this object as the shared instance, starts
 * Fresco with the SDK's pipeline config, opens the MLL.db cache database and registers a memory
 * callback. The static fields hold state shared by the whole process, and instance and
 * cacheDbHelper stay null until onCreate has run.
 */
package com.rallelin.mllmattress;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.rallelin.core.vo.MllChatService;
import com.rallelin.mllmattress.database.AppDbHelper;
import com.rallelin.mllmattress.database.DatabaseHelper;
import com.solnerio.sdk.app.MLLSDKApplication;
import com.solnerio.sdk.control.MemeryCallBack;
import com.solnerio.sdk.db.BaseDB;
import com.solnerio.sdk.manager.FrescoManager;
import com.solnerio.sdk.utils.NetWorkUtils;

/**
 * 应用入口：图片管道、本地数据库、内存回调以及全局共享的状态
 */
public class MApplication extends MLLSDKApplication {
	private static MApplication instance;
	public static BaseDB cacheDbHelper;
	/** 定位结果 */
	public static AMapLocation location;
	/** 逆地理编码得到的城市 */
	public static String currentCity;
	/** 当前用户的聊天资料 */
	public static MllChatService chatService;
	/** 未读消息数 */
	public static int unreadCount;
	public static long captchaTimeLeft;
	public static boolean isDebug = false;

	public Gson gson = new Gson();

	public static MApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the setup steps below, so getInstance already returns this object while they
		// run.
		instance = this;
		Fresco.initialize(this, FrescoManager.getImagePipelineConfig(this));
		cacheDbHelper = new AppDbHelper("MLL.db", 1, this);
		// The helper object is not kept, and it is built from cacheDbHelper, so the line above
		// must run first.
		new DatabaseHelper(this, null, cacheDbHelper);
		registerComponentCallbacks(new MemeryCallBack());
	}

	public static boolean isNetworkConnected(Context context) {
		return NetWorkUtils.isConnected(context);
	}
}
