package com.solnerio.sdk.utils;

import android.content.Context;
import android.util.Log;

import com.solnerio.sdk.app.MLLSDKApplication;

/**
 * 日志工具
 *
 * Each call carries its own show flag. The manifest meta-data "log.switch" (read into
 * MLLSDKApplication.logSwitch) overrides it for the whole app: "true" prints every call, "false"
 * prints none, and any other value, or no value, leaves each call to its own flag.
 */
public class LogUtil {

	private static final String DEFAULT_TAG = "MLLSDK";

	public static void d(Context context, String tag, String msg, boolean show) {
		if (isOn(show)) {
			// String.valueOf makes a null message log as "null".
			Log.d(tagOf(tag), String.valueOf(msg));
		}
	}

	public static void i(Context context, String tag, String msg, boolean show) {
		if (isOn(show)) {
			Log.i(tagOf(tag), String.valueOf(msg));
		}
	}

	private static boolean isOn(boolean show) {
		// The switch is read on every call, so a change applies at once.
		String logSwitch = MLLSDKApplication.logSwitch;
		// The comparison ignores case, so "TRUE" and "False" count too.
		if ("true".equalsIgnoreCase(logSwitch)) {
			return true;
		}
		if ("false".equalsIgnoreCase(logSwitch)) {
			return false;
		}
		return show;
	}

	// Log rejects a null tag on a device, so a null tag falls back to the SDK's own.
	private static String tagOf(String tag) {
		return tag == null ? DEFAULT_TAG : tag;
	}

}
