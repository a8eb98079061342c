/*
 * Adapter for the logout call. Unlike the sibling adapters, it skips the forward when the wrapped
 * callback is null.
 */
package com.rallelin.mllmattress.contentprovider.request;

import com.rallelin.mllmattress.contentprovider.bean.MessageBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class LogoutCallback implements HttpCallBack {
	final MessageRequest owner;
	final HttpCallBack callback;
	LogoutCallback(MessageRequest owner,HttpCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}
	@Override
	public void onSuccess(ResponseBean bean) {
		// The cast runs before the null-callback check, so data that is not a MessageBean throws
		// even when there is no callback.
		MessageBean message = (MessageBean) bean.data;
		bean.data = message;
		if(callback !=null ) 
			callback.onSuccess(bean);
	}
	@Override
	public void onError(ResponseBean bean) {
		if(callback !=null ) 
			callback.onError(bean);
	}
}
