package com.rallelin.mllmattress.contentprovider.request;

import android.content.Context;

import com.rallelin.mllmattress.apis.user.UserCinterApi;
import com.solnerio.sdk.intercallback.HttpCallBack;

/**
 * Loads address data through UserCinterApi for a user and token.
 */
public class AddressRequest {

	UserCinterApi api;
	public AddressRequest( Context context ) {
		this.api = new UserCinterApi(context) ;
	}

	/**
	 * The caller's callback is wrapped and receives the result once the request completes.
	 */
	public void loadData( String userId ,String token ,HttpCallBack callback ) {
		api.requestAppConfig(userId, token, new AddressRequestCallback( this , callback )) ;
	}
	
}
