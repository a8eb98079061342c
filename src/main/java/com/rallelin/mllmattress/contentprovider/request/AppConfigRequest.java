/*
 * Thin facade that makes the config request through a per-instance UserCinterApi. It wraps the
 * caller's callback in AppConfigRequestCallback.
 */
package com.rallelin.mllmattress.contentprovider.request;

import android.content.Context;

import com.rallelin.mllmattress.apis.user.UserCinterApi;
import com.solnerio.sdk.intercallback.HttpCallBack;

/**
 * Loads the app config through UserCinterApi from a config url.
 */
public class AppConfigRequest {

	UserCinterApi api;
	/**
	 * Each request object builds its own API client from the given context.
	 */
	public AppConfigRequest( Context context ) {
		this.api = new UserCinterApi(context) ;
	}

	/**
	 * The response reaches callback unchanged through the adapter.
	 */
	public void loadData( String url ,String flagId ,HttpCallBack callback ) {
		api.requestAppConfig(url, flagId, new AppConfigRequestCallback( this , callback )) ;
	}
	
}
