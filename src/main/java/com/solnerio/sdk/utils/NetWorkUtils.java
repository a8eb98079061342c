package com.solnerio.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 网络工具
 *
 * The "net service" is only a record of which contexts are using the network: startNetService
 * adds the context and unbindService removes it. Nothing in the app is bound to the record, so
 * unbinding twice, or unbinding a context that never started, is harmless. Contexts are held
 * weakly, so a destroyed screen that skipped unbindService is not kept alive by it.
 */
public class NetWorkUtils {

	private static final String TAG = "NetWorkUtils";

	/**
	 * This set holds its keys weakly. WeakHashMap is not thread-safe, so every use is
	 * synchronized.
	 */
	private static final Set<Context> netUsers = Collections
			.newSetFromMap(new WeakHashMap<Context, Boolean>());

	/**
	 * 当前是否有可用网络
	 *
	 * True only when the active network is connected; no active network, or a network still
	 * connecting, gives false.
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A network that is still connecting reports false.
		return info != null && info.isConnected();
	}

	/**
	 * 启动网络服务
	 *
	 * Every caller passes null as the second argument; the type admits nothing else.
	 */
	public static void startNetService(Context context, Void unused) {
		synchronized (netUsers) {
			// add returns false for a context already recorded, so starting twice logs only once.
			if (netUsers.add(context)) {
				// The show flag is false, so this prints only when log.switch is "true".
				LogUtil.d(context, TAG, "start net service: " + context, false);
			}
		}
	}

	/**
	 * 停止网络服务
	 */
	public static void unbindService(Context context) {
		synchronized (netUsers) {
			if (netUsers.remove(context)) {
				LogUtil.d(context, TAG, "unbind net service: " + context, false);
			}
		}
	}

}
