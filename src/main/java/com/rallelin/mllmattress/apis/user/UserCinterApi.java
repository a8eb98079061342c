/*
 * Sends the app configuration request: requestAppConfig POSTs with no parameters to the given URL
 * through CookieHttpUtil's shared client, and AppConfigResponseHandler turns the reply into a
 * DescBean for the callback.
 */
package com.rallelin.mllmattress.apis.user;

import android.content.Context;

import com.rallelin.mllmattress.util.CookieHttpUtil;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

/**
 * 应用配置相关服务
 * 
 */
public class UserCinterApi {

	protected final String tag = "UserCinterApi";



	/**
	 * The context is not kept; the instance holds no state besides tag.
	 */
	public UserCinterApi(Context context) {
	}

	
	/**
	 * 获取应用配置
	 * @param url 配置链接
	 * @param callback
	 */
	public void requestAppConfig(String url,String flagId,HttpCallBack callback){
		ResponseBean responseBean = new ResponseBean();
		responseBean.flagId = flagId;
		CookieHttpUtil.getClient().post(url, null,new AppConfigResponseHandler(this, responseBean, callback));
	}

}
