package com.solnerio.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class IOUtils {

	/**
	 * Bitmap 转 Base64
	 *
	 * Encodes the bitmap as PNG (lossless, keeps transparency) in one line of standard Base64
	 * with no line breaks. A null bitmap gives null.
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The quality value is ignored for PNG.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * Base64 转 Bitmap
	 *
	 * Accepts text with or without line breaks. Null, empty or malformed text, or bytes that are
	 * no image, give null.
	 */
	public static Bitmap base64ToBitmap(String base64Data) {
		if (base64Data == null || base64Data.length() == 0) {
			return null;
		}
		byte[] bytes;
		try {
			// DEFAULT decoding skips line breaks. Malformed input throws IllegalArgumentException.
			bytes = Base64.decode(base64Data, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			return null;
		}
		// Text that decodes to no bytes cannot be an image.
		if (bytes.length == 0) {
			return null;
		}
		// This returns null for bytes that are not a decodable image.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

}
