package com.solnerio.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

public class ToolUtil {

	/**
	 * 读取清单文件中 application 节点下的 meta-data
	 *
	 * Returns the value as the manifest typed it (a String, or an Integer/Boolean/Float for values
	 * aapt reads as numbers), or null when the key or the whole meta-data block is absent.
	 */
	public static Object getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData == null) {
				return null;
			}
			// A missing key gives null.
			return metaData.get(key);
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is always found. The exception is caught only because it is
			// checked.
			return null;
		}
	}

	/**
	 * dp 转 px
	 *
	 * Rounds to the nearest pixel, e.g. 30dp at 3x density gives 90px. Takes a float so both the
	 * int and the float call sites fit.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 and truncating rounds positive values to the nearest pixel. Negative values
		// round differently: -1.2dp at 3x gives -3.1, which becomes -3.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 获取屏幕宽度(px)
	 *
	 * Measures the display the activity's window is on, not the window itself.
	 */
	public static int getDisplayWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

}
