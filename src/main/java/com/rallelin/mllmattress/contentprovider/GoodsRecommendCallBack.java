/*
 * Wraps the list from a successful recommendation response in a GoodsRecomendModuleBean and passes
 * it on as the new response data; errors are forwarded unchanged.
 */
package com.rallelin.mllmattress.contentprovider;

import com.rallelin.mllmattress.contentprovider.bean.GoodsRecomendModuleBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.List;

class GoodsRecommendCallBack implements HttpCallBack {
	final GoodsDetailProvider owner;
	final HttpCallBack callback;

	GoodsRecommendCallBack(GoodsDetailProvider owner, HttpCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseBean response) {
		List mRecomendBeans = (List) response.data;
		GoodsRecomendModuleBean mModuleBean = new GoodsRecomendModuleBean();
		// The list goes to setBeans with no check on its element type, since it is a raw List cast
		// from data.
		mModuleBean.setBeans(mRecomendBeans);
		response.data = mModuleBean;
		callback.onSuccess(response);
	}

	@Override
	public void onError(ResponseBean response) {
		callback.onError(response);

	}

}
