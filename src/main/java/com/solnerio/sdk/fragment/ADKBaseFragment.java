/*
 * Support-library fragment base that frees image memory when hidden and gives empty HTTP callbacks
 * that subclasses override.
 */
package com.solnerio.sdk.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

/**
 * NewApi lint checks are silenced for the whole class.
 */
@SuppressLint("NewApi")
public class ADKBaseFragment extends Fragment implements HttpCallBack {

	/**
	 * 重写onHiddenChanged方法
	 * 
	 * @param hidden
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Acts only when the fragment becomes hidden; showing it again triggers nothing here.
		if (hidden) {
			Fresco.getImagePipeline().clearMemoryCaches();
			System.gc();
		}
	}

	/**
	 * 成功回调方法
	 * 
	 * @param bean
	 */
	@Override
	public void onSuccess(ResponseBean bean) {
	}

	/**
	 * 失败回调方法
	 * 
	 * @param bean
	 */
	@Override
	public void onError(ResponseBean bean) {
	}

}
