/*
 * Reduces a city-list result to its hot-city list before reporting success, and passes errors on
 * unchanged to the caller's callback.
 */
package com.rallelin.mllmattress.util;

import com.rallelin.mllmattress.contentprovider.bean.CityBean;
import com.rallelin.mllmattress.contentprovider.bean.HotCityListBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.List;

class HostCityCallBack implements HttpCallBack {
	final ApiRequester owner;
	final ResponseBean bean;
	final HttpCallBack callback;

	HostCityCallBack(ApiRequester owner, ResponseBean bean, HttpCallBack callback) {
		this.owner = owner;
		this.bean = bean;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseBean responseBean) {
		// The data comes from the bean given to the constructor, which must hold a CityBean or
		// this cast throws ClassCastException. That bean's data is then replaced by the host-city
		// list, and the same bean goes to the caller.
		CityBean data = (CityBean) bean.data;
		List<HotCityListBean> list = data.getHost_city_list();
		bean.data = list;
		callback.onSuccess(bean);
	}

	@Override
	public void onError(ResponseBean errorBean) {
		callback.onError(errorBean);
	}
}
