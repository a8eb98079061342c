/*
 * Merges the main and sub activity coupon lists from a GoodsCouponBeanNew into one list, wraps it
 * in a GoodsCouponModuleBeanNew and passes that on as the response data. Errors are forwarded
 * unchanged.
 */
package com.rallelin.mllmattress.contentprovider;

import com.rallelin.mllmattress.contentprovider.bean.GoodsCouponBeanNew;
import com.rallelin.mllmattress.contentprovider.bean.GoodsCouponSubBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsCouponModuleBeanNew;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

class GoodsCouponNewCallBack implements HttpCallBack {
	final GoodsDetailProvider owner;
	final HttpCallBack callback;

	GoodsCouponNewCallBack(GoodsDetailProvider owner, HttpCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseBean response) {
		GoodsCouponBeanNew mGoodsCoupon = (GoodsCouponBeanNew) response.data;

		// Holds the main activity coupons first, then the sub activity coupons, each in its
		// original order.
		List<GoodsCouponSubBean> allcoupons = new ArrayList<GoodsCouponSubBean>();

		List<GoodsCouponSubBean> mainActivity = mGoodsCoupon.getMainActivity();
		List<GoodsCouponSubBean> subActivity = mGoodsCoupon.getSubActivity();
		
		// A null list is skipped rather than iterated, so main [a, b] with sub null gives [a, b],
		// and both null leaves the list empty instead of failing.
		if (mainActivity != null && subActivity != null) {
			for (int i = 0; i < mainActivity.size(); i++) {
				allcoupons.add(mainActivity.get(i));
			}

			for (int j = 0; j < subActivity.size(); j++) {
				allcoupons.add(subActivity.get(j));
			}

		} else if (mainActivity != null && subActivity == null) {

			for (int j = 0; j < mainActivity.size(); j++) {
				allcoupons.add(mainActivity.get(j));
			}

		} else if (mainActivity == null && subActivity != null) {

			for (int j = 0; j < subActivity.size(); j++) {
				allcoupons.add(subActivity.get(j));
			}

		}

		// The module bean gets the merged list even when it is empty, so the callback still
		// receives onSuccess.
		GoodsCouponModuleBeanNew coupon = new GoodsCouponModuleBeanNew();
		coupon.setGoodsCouponList(allcoupons);
		response.data = coupon;

		callback.onSuccess(response);
	}

	@Override
	public void onError(ResponseBean response) {
		callback.onError(response);

	}

}
