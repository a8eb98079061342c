package com.rallelin.mllmattress.contentprovider.request;

import com.rallelin.mllmattress.contentprovider.bean.MessageBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

/**
 * The cast checks that bean.data is a MessageBean and throws otherwise; the reassignment itself
 * changes nothing.
 */
class UpdateAliasCallback implements HttpCallBack {
	final MessageRequest owner;
	final HttpCallBack callback;
	UpdateAliasCallback(MessageRequest owner,HttpCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(ResponseBean bean) {
		// A null data passes the cast, so success can still carry a null MessageBean.
		MessageBean messBean = (MessageBean) bean.data;
		bean.data = messBean;
		// The callback has no null check, unlike LogoutCallback, so a null callback throws on
		// either result.
		callback.onSuccess(bean);
	}

	@Override
	public void onError(ResponseBean bean) {
		callback.onError(bean);
	}

}
