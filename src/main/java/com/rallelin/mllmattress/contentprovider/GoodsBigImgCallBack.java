/*
 * Turns a successful image response into a module bean before handing it on: the raw image bean in
 * response.data is replaced by a new GoodsBigImgModuleBean that holds its three image sizes.
 * Errors pass through unchanged.
 */
package com.rallelin.mllmattress.contentprovider;

import com.rallelin.mllmattress.contentprovider.bean.GoodsBigImgModuleBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsImgBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class GoodsBigImgCallBack implements HttpCallBack {
	final GoodsDetailProvider owner;
	final HttpCallBack callback;

	GoodsBigImgCallBack(GoodsDetailProvider owner, HttpCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseBean response) {
		// Assumes the request stored a GoodsImgBean in data; a value of any other type throws
		// ClassCastException here.
		GoodsImgBean mImgBean = (GoodsImgBean) response.data;
		GoodsBigImgModuleBean mModuleBean = new GoodsBigImgModuleBean();
		mModuleBean.setImg_1242_823(mImgBean.getImg_1242_823());
		mModuleBean.setImg_640_424(mImgBean.getImg_640_424());
		mModuleBean.setImg_750_497(mImgBean.getImg_750_497());
		response.data = mModuleBean;
		callback.onSuccess(response);
	}

	@Override
	public void onError(ResponseBean response) {
		callback.onError(response);

	}

}
