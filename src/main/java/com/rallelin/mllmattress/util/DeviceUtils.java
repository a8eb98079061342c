/*
 * Reads device properties: a stable id string for this device, and the display metrics of a
 * context or of the system.
 */
package com.rallelin.mllmattress.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 获取设备相关的属性
 */
public class DeviceUtils {
	/**
	 * Filled by the first getDeviceId call and returned unchanged afterwards, so later calls skip
	 * the lookups and ignore their context.
	 */
	private static String cachedDeviceId;

    // 获取设备id：优先序列号，其次 IMEI，最后 android id
    public static String getDeviceId(Context context) {
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }

        TelephonyManager telephoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephoneManager.getDeviceId();

        // android id
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String serial = Build.SERIAL;

        // A serial that is null, empty or "unknown" counts as absent; for example, serial
        // "unknown" with IMEI "" yields "al_" plus the Android id.
        if (serial == null || "".equals(serial) || "unknown".equals(serial)) {
            if (imei != null && !"".equals(imei)) {
                cachedDeviceId = "al_" + imei;
            } else {
                cachedDeviceId = "al_" + androidId;
            }
        } else {
            cachedDeviceId = "al_" + serial;
        }

        return cachedDeviceId;
    }

	/**
	 * 获得设备的分辨率宽高信息
	 * 
	 * @return DisplayMetrics.widthPixels DisplayMetrics.heightPixels
	 */
	public static DisplayMetrics getDisplayMetrics(Context context) {
		Resources resources;
		// A null context falls back to system-wide resources instead of failing.
		if (context == null) {
			resources = Resources.getSystem();

		} else {
			resources = context.getResources();
		}
		return resources.getDisplayMetrics();
	}
}
