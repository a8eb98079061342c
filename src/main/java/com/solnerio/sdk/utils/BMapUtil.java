package com.solnerio.sdk.utils;

import android.os.Environment;

/**
 * FileUtil uses this to choose between the SD card and the app's files dir.
 */
public class BMapUtil {

	/**
	 * 是否有SD卡
	 *
	 * True only when external storage is mounted read-write; read-only media gives false.
	 */
	public static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

}
