/*
 * Shared constants for caching: an on/off flag, a cache folder name, lifetimes and size limits.
 */
package com.solnerio.sdk.constant;

public class Const {

	// 是否自动缓存json数据
	public final static boolean isAutoTime = true;
	// 缓存文件夹名称
	public final static String CACHENAME = "MLL_CACHE";
	// 自动缓存300秒 //毫秒
	public final static long CACHEALIVETIME = 300 * 1000;

	/**
	 * Integer.MAX_VALUE, which is 2147483647.
	 */
	public final static int CACHE_TIME_DEFAULT = Integer.MAX_VALUE;

	/**
	 * Counted in seconds: 3600 per hour, 86400 per day.
	 */
	public final static int TIME_HOUR = 60 * 60;
	public final static int TIME_DAY = TIME_HOUR * 24;
	public final static int disCacheSize = 100 * 1024 * 1024;
	public final static int memeryCacheSize = 10 * 1024 * 1024;

	public final static int disCacheCount = 500;
	public final static int DISCACHESIZESTRING = 50 * 1024 * 1024;

}
