/*
 * Passes each success and error result of an HTTP request straight on to the wrapped callback,
 * leaving the ResponseBean and its data as they arrived.
 */
package com.rallelin.mllmattress.contentprovider;

import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class ForwardingCallBack implements HttpCallBack {
	final GoodsDetailProvider owner;
	final HttpCallBack callback;

	ForwardingCallBack(GoodsDetailProvider owner, HttpCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseBean response) {
		callback.onSuccess(response);
	}

	@Override
	public void onError(ResponseBean response) {
		callback.onError(response);

	}

}
