/*
 * Relays the national ad position response to the caller's callback as it arrives, for both
 * success and error, and keeps the owning ApiRequester reference.
 */
package com.rallelin.mllmattress.util;

import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class NationalAdPositionCallBack implements HttpCallBack {
	final ApiRequester owner;
	final HttpCallBack callback;

	NationalAdPositionCallBack(ApiRequester owner, HttpCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseBean responseBean) {
		callback.onSuccess(responseBean);
	}

	@Override
	public void onError(ResponseBean errorBean) {
		callback.onError(errorBean);
	}
}
