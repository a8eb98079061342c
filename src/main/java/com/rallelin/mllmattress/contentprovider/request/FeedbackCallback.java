/*
 * Adapter for the feedback call. On success it checks the type of bean.data by casting it, leaves
 * the bean unchanged, and forwards it. Errors are forwarded as they are.
 */
package com.rallelin.mllmattress.contentprovider.request;

import com.rallelin.mllmattress.contentprovider.bean.MessageBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

/**
 * Feedback results must be a MessageBean, or the cast throws before the callback runs.
 */
class FeedbackCallback implements HttpCallBack {
	final MessageRequest owner;
	final HttpCallBack callback;
	FeedbackCallback(MessageRequest owner,HttpCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}
	@Override
	public void onSuccess(ResponseBean bean) {
		// A null data passes the cast and reaches the callback as null.
		MessageBean messBean = (MessageBean) bean.data;
		bean.data = messBean;
		callback.onSuccess(bean);
	}
	@Override
	public void onError(ResponseBean bean) {
		callback.onError(bean);
	}
}
