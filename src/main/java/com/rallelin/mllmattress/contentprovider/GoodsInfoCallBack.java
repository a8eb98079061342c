/*
 * Converts a successful goods info response into its module form: the GoodsInfobean in
 * response.data is copied field by field into a new GoodsInfoModulebean, which replaces it before
 * the wrapped callback's onSuccess runs. Errors go to the wrapped callback untouched.
 */
package com.rallelin.mllmattress.contentprovider;

import com.rallelin.mllmattress.contentprovider.bean.GoodsInfoModulebean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsInfobean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class GoodsInfoCallBack implements HttpCallBack{

	final GoodsDetailProvider owner;
	final HttpCallBack callback;

	GoodsInfoCallBack(GoodsDetailProvider owner, HttpCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseBean response) {
		// The cast requires the request to have stored a GoodsInfobean in data; null data throws
		// NullPointerException at the first getter.
		GoodsInfobean mGoodsInfobean = (GoodsInfobean) response.data;
		// Values are copied as the getters return them, with no conversion; any module field not
		// set below keeps the module bean's own default.
		GoodsInfoModulebean mModulebean = new GoodsInfoModulebean();
		mModulebean.setClick_count(mGoodsInfobean.getClick_count());
		mModulebean.setGoods_id(mGoodsInfobean.getGoods_id());
		mModulebean.setGoods_img(mGoodsInfobean.getGoods_img());
		mModulebean.setGoods_number(mGoodsInfobean.getGoods_number());
		mModulebean.setGoods_url(mGoodsInfobean.getGoods_url());
		mModulebean.setMarket_price(mGoodsInfobean.getMarket_price());
		mModulebean.setMaster_goods_name(mGoodsInfobean.getMaster_goods_name());
		mModulebean.setNo_water_565(mGoodsInfobean.getNo_water_565());
		mModulebean.setPromote_price(mGoodsInfobean.getPromote_price());
		mModulebean.setWater_1024(mGoodsInfobean.getWater_1024());
		mModulebean.setGoods_name(mGoodsInfobean.getGoods_name());
		mModulebean.setTotal_sold_yes_count(mGoodsInfobean.getTotal_sold_yes_count());
		mModulebean.setBrand_name(mGoodsInfobean.getBrand_name());
		mModulebean.setStyle_name(mGoodsInfobean.getStyle_name());
		mModulebean.setShop_price(mGoodsInfobean.getShop_price());
		mModulebean.setShow_price(mGoodsInfobean.getShow_price());
		mModulebean.setGroupBuy(mGoodsInfobean.getGroupBuy());
		// Data is replaced on the same ResponseBean object, so anything else holding that response
		// now sees the module bean too.
		response.data = mModulebean;
		callback.onSuccess(response);
	}

	@Override
	public void onError(ResponseBean response) {
		callback.onError(response);
		
	}
		
}
