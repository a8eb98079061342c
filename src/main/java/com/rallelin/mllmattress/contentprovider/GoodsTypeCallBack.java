/*
 * Converts a successful goods type response into a GoodsTypeModuleBean with the colours, types and
 * spec display copied from the GoodsTypeBean in response.data, then passes it to the wrapped
 * callback; errors are forwarded unchanged.
 */
package com.rallelin.mllmattress.contentprovider;

import com.rallelin.mllmattress.contentprovider.bean.GoodsTypeBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsTypeModuleBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class GoodsTypeCallBack implements HttpCallBack {

	final GoodsDetailProvider owner;
	final HttpCallBack callback;

	GoodsTypeCallBack(GoodsDetailProvider owner, HttpCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseBean response) {
		// Null data or a bean of another type throws here before the callback is reached, so
		// onSuccess is not called.
		GoodsTypeBean mTypeBean = (GoodsTypeBean) response.data;
		GoodsTypeModuleBean mModuleBean = new GoodsTypeModuleBean();
		mModuleBean.setAttr_colors(mTypeBean.getAttr_colors());
		mModuleBean.setAttr_types(mTypeBean.getAttr_types());
		mModuleBean.setGoods_spec_show(mTypeBean.getGoods_spec_show());
		response.data = mModuleBean;
		callback.onSuccess(response);
	}

	@Override
	public void onError(ResponseBean response) {
		callback.onError(response);
	}

}
