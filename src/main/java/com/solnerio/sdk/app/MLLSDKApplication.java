/*
 * Application subclass that, at startup, reads the "log.switch" meta-data value and keeps it and
 * the app context in static fields.
 */
package com.solnerio.sdk.app;

import android.app.Application;
import android.content.Context;

import com.solnerio.sdk.utils.ToolUtil;

public class MLLSDKApplication extends Application {
	public static Context appContext;
	public static String logSwitch;

	@Override
	public void onCreate() {
		super.onCreate();
		readLogSwitch();
		appContext = getApplicationContext();
	}

	private void readLogSwitch() {
		try {
			// Any exception, including a failed cast of a non-String value, is swallowed and
			// leaves logSwitch unset.
			logSwitch = (String) ToolUtil.getMetaData(getApplicationContext(),
					"log.switch");
		} catch (Exception e) {
		}
	}

}
