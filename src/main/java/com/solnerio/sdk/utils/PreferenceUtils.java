package com.solnerio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 工具
 */
public class PreferenceUtils {

	/**
	 * 保存字符串
	 *
	 * A null fileName stores into the app's default preferences file, which is the file
	 * getStringData reads; every caller passes null. The write is applied asynchronously, but a
	 * read straight after already sees the new value.
	 */
	public static void saveData(Context context, String key, String fileName, String value) {
		// apply returns at once; a failed disk write is not reported.
		getPreferences(context, fileName).edit().putString(key, value).apply();
	}

	/**
	 * 读取字符串, 没有时返回 defValue
	 */
	public static String getStringData(Context context, String key, String defValue) {
		// This always reads the default file, so values saved under a named file are not seen
		// here.
		return getPreferences(context, null).getString(key, defValue);
	}

	private static SharedPreferences getPreferences(Context context, String fileName) {
		if (fileName == null) {
			return PreferenceManager.getDefaultSharedPreferences(context);
		}
		// MODE_PRIVATE limits the file to this app.
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

}
