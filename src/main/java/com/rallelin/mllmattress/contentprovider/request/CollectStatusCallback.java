/*
 * Adapter for the collected-status check. It forwards the ResponseBean unchanged to the wrapped
 * callback on both success and error.
 */
package com.rallelin.mllmattress.contentprovider.request;

import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class CollectStatusCallback implements HttpCallBack {
	final CollectRequest owner ;
	final HttpCallBack callback ;
	CollectStatusCallback(CollectRequest owner,HttpCallBack callback) {
		this.owner = owner ;
		this.callback = callback ;
		
	}
	@Override
	public void onSuccess(ResponseBean bean) {
		callback.onSuccess(bean);
	}

	@Override
	public void onError(ResponseBean bean) {
		callback.onError(bean);
	}
}
