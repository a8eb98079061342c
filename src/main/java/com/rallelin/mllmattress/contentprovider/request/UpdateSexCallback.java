/*
 * Adapter for the combined sex and alias update. Errors are forwarded unchanged, and on success
 * the bean goes on to the caller after the type cast.
 */
package com.rallelin.mllmattress.contentprovider.request;

import com.rallelin.mllmattress.contentprovider.bean.MessageBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

/**
 * Same cast-and-forward as the other message adapters; data that is not a MessageBean throws.
 */
class UpdateSexCallback implements HttpCallBack {
	final MessageRequest owner;
	final HttpCallBack callback;
	UpdateSexCallback(MessageRequest owner,HttpCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseBean bean) {
		// A null data passes the cast, so the caller can still receive onSuccess with null data.
		MessageBean messBean = (MessageBean) bean.data;
		bean.data = messBean;
		callback.onSuccess(bean);
	}

	@Override
	public void onError(ResponseBean bean) {
		callback.onError(bean);
	}
}
