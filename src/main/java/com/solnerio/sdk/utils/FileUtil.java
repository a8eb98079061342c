package com.solnerio.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class FileUtil {

	// SD卡上的图片目录, 与 MultimediaUtil 的 PIC_PATH 相同
	private static final String SD_IMAGE_DIR = "mll/image/";

	/**
	 * 把图片写入SD卡
	 *
	 * Writes into mll/image/ on the SD card when it is mounted and writable, otherwise into the
	 * app's own files dir (image/). The format follows the name: .jpg/.jpeg as JPEG, anything
	 * else as PNG. An existing file of that name is replaced. Returns the written file, or null
	 * when the bitmap is null or the write fails.
	 */
	public File writeSDFromInput(Context context, String fileName, Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		File dir = null;
		if (BMapUtil.hasSdcard()) {
			dir = new File(Environment.getExternalStorageDirectory(), SD_IMAGE_DIR);
			// A folder that exists but cannot be written also falls back to the app's files dir.
			if ((!dir.isDirectory() && !dir.mkdirs()) || !dir.canWrite()) {
				dir = null;
			}
		}
		if (dir == null) {
			dir = new File(context.getFilesDir(), "image");
			if (!dir.isDirectory() && !dir.mkdirs()) {
				return null;
			}
		}
		File file = new File(dir, fileName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// PNG ignores the quality value; it applies to JPEG only.
			boolean written = bitmap.compress(formatOf(fileName), 100, out);
			// Closed here rather than only in finally, so a failed close counts as a failed write.
			out.close();
			out = null;
			if (written) {
				return file;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
		// The older file of this name was already truncated when the stream opened. Deleting the
		// partial file means a failed write leaves no file at all.
		file.delete();
		return null;
	}

	private static Bitmap.CompressFormat formatOf(String fileName) {
		// Locale.US keeps ".JPG" matching in locales with different case rules for i.
		String name = fileName.toLowerCase(Locale.US);
		if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
			return Bitmap.CompressFormat.JPEG;
		}
		return Bitmap.CompressFormat.PNG;
	}

}
