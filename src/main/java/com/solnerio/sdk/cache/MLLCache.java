package com.solnerio.sdk.cache;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件缓存
 *
 * One folder under the app's cache dir per cache name, one file per key. The file name is the
 * MD5 of the key, so any text (a full URL, say) can be a key. Each file holds the time it
 * expires (0 = never), a kind byte (text or object), then the value: UTF-8 text for put(String,
 * String), Java serialization for put(String, Serializable).
 *
 * An expired entry is deleted when it is next read, and reads as null; so does an entry that can
 * no longer be read (for example a class that has changed since it was written). Clearing the
 * app's cache dir clears every cache; the folder is made again on the next put.
 */
public class MLLCache {

	// 默认缓存文件夹名称, 与 Const.CACHENAME 相同
	private static final String DEFAULT_NAME = "MLL_CACHE";

	private static final byte KIND_STRING = 'S';
	private static final byte KIND_OBJECT = 'O';
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	// 每个缓存目录只有一个实例, 同一目录的读写由它串行
	private static final Map<String, MLLCache> instances = new HashMap<String, MLLCache>();

	private final File cacheDir;

	private MLLCache(File cacheDir) {
		this.cacheDir = cacheDir;
	}

	/**
	 * 默认缓存, 目录名为 "MLL_CACHE", the same folder HomeApi and GoodsApi open by name
	 */
	public static MLLCache get(Context context) {
		return get(context, DEFAULT_NAME);
	}

	/**
	 * 指定名称的缓存
	 */
	public static MLLCache get(Context context, String cacheName) {
		// Instances are keyed by absolute path, so the same name always gives the same instance
		// and the same lock.
		File dir = new File(context.getCacheDir(), cacheName);
		String path = dir.getAbsolutePath();
		// The map is locked so two threads asking for one folder never create two instances.
		synchronized (instances) {
			MLLCache cache = instances.get(path);
			if (cache == null) {
				cache = new MLLCache(dir);
				instances.put(path, cache);
			}
			return cache;
		}
	}

	/**
	 * 保存字符串, 不过期
	 */
	public void put(String key, String value) {
		put(key, value, 0);
	}

	/**
	 * 保存字符串, saveTime 秒后过期 (0 或负数为不过期)
	 */
	public void put(String key, String value, int saveTime) {
		// A null value removes the key rather than storing anything.
		if (value == null) {
			remove(key);
			return;
		}
		write(key, KIND_STRING, value.getBytes(UTF_8), saveTime);
	}

	/**
	 * 保存对象, 不过期
	 */
	public void put(String key, Serializable value) {
		put(key, value, 0);
	}

	/**
	 * 保存对象, saveTime 秒后过期 (0 或负数为不过期)
	 *
	 * The object and everything it references must be serializable; if not, nothing is stored
	 * and any older value for the key is removed.
	 */
	public void put(String key, Serializable value, int saveTime) {
		if (value == null) {
			remove(key);
			return;
		}
		byte[] bytes;
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(buffer);
			out.writeObject(value);
			out.close();
			bytes = buffer.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			remove(key);
			return;
		}
		write(key, KIND_OBJECT, bytes, saveTime);
	}

	/**
	 * 读取字符串; 没有, 已过期, 或存的是对象时返回 null
	 */
	public String getAsString(String key) {
		Entry entry = read(key);
		// An object entry is not turned into text; it reads as null here.
		if (entry == null || entry.kind != KIND_STRING) {
			return null;
		}
		return new String(entry.value, UTF_8);
	}

	/**
	 * 读取对象; 没有或已过期时返回 null. A string entry comes back as its String.
	 */
	public Object getAsObject(String key) {
		Entry entry = read(key);
		if (entry == null) {
			return null;
		}
		if (entry.kind == KIND_STRING) {
			return new String(entry.value, UTF_8);
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(entry.value));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// 无法还原 (类已改变等), 删掉这条缓存
			remove(key);
			return null;
		}
	}

	private synchronized void remove(String key) {
		fileOf(key).delete();
	}

	/**
	 * Writes to a temporary file first and renames it over the entry, so a reader never sees half
	 * a file.
	 */
	private synchronized void write(String key, byte kind, byte[] value, int saveTime) {
		// The folder is made again here after the cache dir has been cleared. If it cannot be
		// made, the value is dropped without notice.
		if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
			return;
		}
		// Seconds become milliseconds in long arithmetic, so large saveTime values cannot overflow
		// an int. For example, 3600 gives now + 3,600,000 ms.
		long expireAt = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
		File file = fileOf(key);
		// The temporary file sits in the same folder, so the rename stays on one file system.
		File temp = new File(cacheDir, file.getName() + ".tmp");
		try {
			DataOutputStream out = new DataOutputStream(new FileOutputStream(temp));
			try {
				out.writeLong(expireAt);
				out.writeByte(kind);
				out.write(value);
			} finally {
				out.close();
			}
			// If the rename fails, the older entry stays and the new value is dropped.
			if (!temp.renameTo(file)) {
				temp.delete();
			}
		} catch (IOException e) {
			e.printStackTrace();
			temp.delete();
		}
	}

	private synchronized Entry read(String key) {
		File file = fileOf(key);
		if (!file.isFile()) {
			return null;
		}
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			try {
				long expireAt = in.readLong();
				// An expireAt of 0 never expires.
				if (expireAt != 0 && System.currentTimeMillis() > expireAt) {
					in.close();
					file.delete();
					return null;
				}
				Entry entry = new Entry();
				entry.kind = in.readByte();
				// 9 is the header: an 8-byte expire time plus 1 kind byte. A 109-byte file holds
				// 100 value bytes.
				entry.value = new byte[(int) file.length() - 9];
				in.readFully(entry.value);
				return entry;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// 文件损坏, 删掉
			file.delete();
			return null;
		}
	}

	private File fileOf(String key) {
		return new File(cacheDir, md5(key));
	}

	private static String md5(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				// The & 0xff makes negative bytes print as two hex digits, so byte -1 gives "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 is always present on Android; the hash code is only a fallback.
			return String.valueOf(key.hashCode());
		}
	}

	private static class Entry {
		byte kind;
		byte[] value;
	}

}
