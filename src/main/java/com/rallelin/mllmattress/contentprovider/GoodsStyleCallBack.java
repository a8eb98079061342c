/*
 * Turns a successful style response into a GoodsTypeModuleBean holding the colours, types and spec
 * display taken from the GoodsTypeBean in response.data, then passes it on; errors are forwarded
 * unchanged.
 */
package com.rallelin.mllmattress.contentprovider;

import com.rallelin.mllmattress.contentprovider.bean.GoodsTypeBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsTypeModuleBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class GoodsStyleCallBack implements HttpCallBack{
	final GoodsDetailProvider owner;
	final HttpCallBack callback;

	GoodsStyleCallBack(GoodsDetailProvider owner, HttpCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseBean response) {
		// Style data uses the same GoodsTypeBean shape as the goods type response and is mapped to
		// the same three fields.
		GoodsTypeBean mStyleBean = (GoodsTypeBean) response.data;
		GoodsTypeModuleBean mModuleBean = new GoodsTypeModuleBean();
		mModuleBean.setAttr_colors(mStyleBean.getAttr_colors());
		mModuleBean.setAttr_types(mStyleBean.getAttr_types());
		mModuleBean.setGoods_spec_show(mStyleBean.getGoods_spec_show());
		response.data = mModuleBean;
		callback.onSuccess(response);
	}

	@Override
	public void onError(ResponseBean response) {
		callback.onError(response);		
	}

}
