/*
 * Holds one process-wide DescBean and exposes its app name, id, page list and recommend list, with
 * the holder created lazily on the first getInstance call. Each of these getters returns null
 * until setDescBean has stored a bean.
 */
package com.rallelin.mllmattress.util;

import com.rallelin.mllmattress.contentprovider.bean.AppConfigBean;
import com.rallelin.mllmattress.contentprovider.bean.AppRecommed;
import com.rallelin.mllmattress.contentprovider.bean.DescBean;
import com.rallelin.mllmattress.contentprovider.bean.Page;

import java.util.List;

public class AppDescHolder {
	
	DescBean descBean;
	AppConfigBean appConfig;
	
	private static AppDescHolder instance;
	
	/**
	 * Creation uses a plain null check, and every caller after the first gets the instance built
	 * on that first call.
	 */
	public static AppDescHolder getInstance() {
		if (instance == null) {
			instance = new AppDescHolder();
		}

		return instance;
	}


	public AppConfigBean getAppConfig() {
		return appConfig;
	}

	public void setDescBean(DescBean descBean) {
		this.descBean = descBean;
	}
	
	public String getAppName(){
		return descBean == null ? null : descBean.getAppName();
	}
	
	public List<Page> getAppPageList(){
		return descBean == null ? null : descBean.getAppPageInfo();
	}
	
	public List<AppRecommed> getAppRecommendList(){
		return descBean == null ? null : descBean.getAppRecommed();
	}
	
	public String getAppId(){
		return descBean == null ? null : descBean.getAppId();
	}
}
