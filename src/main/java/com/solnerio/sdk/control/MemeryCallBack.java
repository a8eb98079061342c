/*
 * Memory-pressure listener that treats low memory and every trim level alike: it clears Fresco's
 * in-memory image caches and asks for garbage collection.
 */
package com.solnerio.sdk.control;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;

public class MemeryCallBack implements ComponentCallbacks2 {

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onLowMemory() {
		Log.i("onLowMemory", "=========> 低內存警告！！！！！");
		checkCacheSize();

	}

	@Override
	public void onTrimMemory(int level) {
		Log.i("onTrimMemory", "=========> 內存警告！！！！！");
		// The level is not checked, so even mild trims drop all cached images.
		checkCacheSize();

	}

	public static void checkCacheSize() {
		Fresco.getImagePipeline().clearMemoryCaches();
		// Only a request; the VM may ignore it.
		System.gc();
		Log.i("memery", "=========> 释放缓存y");
	}

}
