/*
 * Wraps HomeApi so that each request method takes a flag id and the caller's HttpCallBack, and
 * gives the HomeApi call a small adapter callback that reports back to the caller. Each method
 * first builds a ResponseBean stamped with the flag id. Only requestHostCities passes that bean
 * on, to HostCityCallBack. requestHostCities and requestExprCityList both call getExprCityList and
 * differ only in the adapter they attach.
 */
package com.rallelin.mllmattress.util;

import android.content.Context;

import com.rallelin.mllmattress.apis.home.HomeApi;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

public class ApiRequester {

	/**
	 * One HomeApi per requester, built from the Context given to the constructor and shared by
	 * every request method.
	 */
	HomeApi api;

	public ApiRequester(Context context) {
		api = new HomeApi(context);
	}

	public void requestHostCities(String flagId, HttpCallBack callback) {
		ResponseBean responseBean = new ResponseBean();
		responseBean.flagId = flagId;
		// HostCityCallBack receives the flag-stamped bean as well as the caller's callback, and on
		// success hands that bean to the caller instead of the server's.
		api.getExprCityList(flagId, new HostCityCallBack(this, responseBean, callback));
	}

	public void requestExprCityList(String flagId, HttpCallBack callback) {
		ResponseBean responseBean = new ResponseBean();
		responseBean.flagId = flagId;
		api.getExprCityList(flagId, new ExprCityListCallBack(this, callback));
	}

	public void requestNationalAdPosition(String flagId, HttpCallBack callback) {
		ResponseBean responseBean = new ResponseBean();
		responseBean.flagId = flagId;
		api.getNationalAdPosition(flagId, new NationalAdPositionCallBack(this, callback));
	}

	public void requestAdPositionByCity(String cityId, String flagId, HttpCallBack callback) {
		ResponseBean responseBean = new ResponseBean();
		responseBean.flagId = flagId;
		api.getAdPositionByCity(cityId, flagId, new AdPositionByCityCallBack(this, callback));
	}

	public void requestExprLocation(String cityId, String flagId, HttpCallBack callback) {
		ResponseBean responseBean = new ResponseBean();
		responseBean.flagId = flagId;
		api.getExprLocation(cityId, flagId, new ExprLocationCallBack(this, callback));
	}

	public void requestExprLocation(String cityId, String boundary, String flagId,
			HttpCallBack callback) {
		ResponseBean responseBean = new ResponseBean();
		responseBean.flagId = flagId;
		// getExprLocation takes the city id and the flag its answer carries, as in the
		// two-argument requestExprLocation. It has no slot for the boundary.
		api.getExprLocation(cityId, flagId, new BoundaryExprLocationCallBack(this, callback));
	}

	public void requestAppYbjRecommend(String uid, String datarowNeed, String flagId,
			HttpCallBack callback) {
		ResponseBean responseBean = new ResponseBean();
		responseBean.flagId = flagId;
		// getAppYbjRecommend takes the flag id first, ahead of uid and datarowNeed, which is not
		// the order of this method's own parameters.
		api.getAppYbjRecommend(flagId, uid, datarowNeed, new AppYbjRecommendCallBack(this,
				callback));
	}

	public void prepareRequest(String flagId, HttpCallBack callback) {
		ResponseBean responseBean = new ResponseBean();
		responseBean.flagId = flagId;
	}
}
