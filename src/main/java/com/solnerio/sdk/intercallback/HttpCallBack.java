package com.solnerio.sdk.intercallback;

import com.solnerio.sdk.bean.ResponseBean;

/**
 * 网络请求模板(自定义)
 */
public interface HttpCallBack {

	/**
	 * 成功回调接口
	 * @param bean 数据对象
	 */
	public void onSuccess(ResponseBean bean);
	
	/**
	 * 失败回调接口
	 * @param bean 数据对象
	 */
	public void onError(ResponseBean bean);
	
	
}
