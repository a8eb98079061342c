package com.rallelin.mllmattress.util;

import android.content.Context;

import com.rallelin.mllmattress.apis.home.HomeApi;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

public class ApiRequester {

	HomeApi api;

	public ApiRequester(Context context) {
		api = new HomeApi(context);
	}

	/**
	 * Only this request passes its own ResponseBean to the callback, which replaces its data with
	 * the hot city list.
	 */
	public void requestHostCities(String param, HttpCallBack callback) {
		ResponseBean responseBean = new ResponseBean();
		responseBean.flagId = param;
		api.getExprCityList(param, new HostCityCallBack(this, responseBean, callback));
	}

	public void requestFlagged(String flagId, HttpCallBack callback) {
		ResponseBean responseBean = new ResponseBean();
		responseBean.flagId = flagId;
		// The responseBean built above is not passed on; the result goes straight through.
		api.getExprCityList(flagId, new DirectRelayCallBack(this, callback));
	}

	public void requestAlternate(String station, HttpCallBack callback) {
		ResponseBean responseBean = new ResponseBean();
		responseBean.flagId = station;
		api.getNationalAdPosition(station, new ItemRelayCallBack(this, callback));
	}

	public void requestWithParam(String station, String positionType, HttpCallBack callback) {
		ResponseBean responseBean = new ResponseBean();
		// flagId holds positionType here, while the station is sent to the API.
		responseBean.flagId = positionType;
		api.getAdPositionByCity(station, positionType, new PairRelayCallBack(this, callback));
	}

	public void requestWithParamAlt(String station, String positionType, HttpCallBack callback) {
		ResponseBean responseBean = new ResponseBean();
		responseBean.flagId = positionType;
		api.getExprLocation(station, positionType, new SecondRelayCallBack(this, callback));
	}

	public void requestWithTwoParams(String station, String boundary, String positionType,
			HttpCallBack callback) {
		ResponseBean responseBean = new ResponseBean();
		responseBean.flagId = positionType;
		// getExprLocation takes the station and the flag its answer carries: positionType, as in
		// requestWithParamAlt. It has no slot for the boundary.
		api.getExprLocation(station, positionType, new TripleRelayCallBack(this, callback));
	}

	public void requestWithTwoParamsAlt(String station, String boundary, String positionType,
			HttpCallBack callback) {
		ResponseBean responseBean = new ResponseBean();
		responseBean.flagId = positionType;
		api.getAppYbjRecommend(positionType, station, boundary, new QuadRelayCallBack(this,
				callback));
	}

	public void prepareRequest(String flagId, HttpCallBack callback) {
		ResponseBean responseBean = new ResponseBean();
		responseBean.flagId = flagId;
	}
}
