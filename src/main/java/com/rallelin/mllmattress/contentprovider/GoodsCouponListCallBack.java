/*
 * Reshapes a coupon response whose data is a list of lists into a GoodsCouponModuleBean before
 * passing it to the wrapped callback; errors are forwarded unchanged.
 */
package com.rallelin.mllmattress.contentprovider;

import com.rallelin.mllmattress.contentprovider.bean.GoodsCouponModuleBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

class GoodsCouponListCallBack implements HttpCallBack {
	final GoodsDetailProvider owner;
	final HttpCallBack callback;

	GoodsCouponListCallBack(GoodsDetailProvider owner, HttpCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseBean response) {
		List<List> mGoodsCoupon = (List<List>) response.data;
		List couponList = new ArrayList();
		for (List lbeans : mGoodsCoupon) {
			// Only the first element of each inner list is kept, so [[a, b], [c]] becomes [a, c];
			// an empty inner list throws IndexOutOfBoundsException.
			couponList.add(lbeans.get(0));
		}
		GoodsCouponModuleBean coupon = new GoodsCouponModuleBean();
		coupon.setCouponList(couponList);
		response.data = coupon;
		callback.onSuccess(response);
	}

	@Override
	public void onError(ResponseBean response) {
		callback.onError(response);

	}

}
