/*
 * Maps a successful tariff response to a GoodsTariffModuleBean, keeping only the goods subtitle
 * and its link from the GoodsTariffBean in response.data, and hands it to the wrapped callback;
 * errors pass through unchanged.
 */
package com.rallelin.mllmattress.contentprovider;

import com.rallelin.mllmattress.contentprovider.bean.GoodsTariffBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsTariffModuleBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class GoodsTariffCallBack implements HttpCallBack {
	final GoodsDetailProvider owner;
	final HttpCallBack callback;

	GoodsTariffCallBack(GoodsDetailProvider owner, HttpCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseBean response) {
		GoodsTariffBean mTariffBean = (GoodsTariffBean) response.data;
		GoodsTariffModuleBean mModuleBean = new GoodsTariffModuleBean();
		mModuleBean.setGoods_sub_title(mTariffBean.getGoods_sub_title());
		mModuleBean.setGoods_sub_title_link(mTariffBean.getGoods_sub_title_link());
		// Overwriting data on the ResponseBean drops the raw tariff bean, so only the two copied
		// fields reach the callback.
		response.data = mModuleBean;
		callback.onSuccess(response);
	}

	@Override
	public void onError(ResponseBean response) {
		callback.onError(response);

	}

}
