package com.rallelin.mllmattress.contentprovider;

import com.rallelin.mllmattress.contentprovider.bean.GoodsCouponBeanNew;
import com.rallelin.mllmattress.contentprovider.bean.GoodsCouponSubBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsCouponModuleBeanNew;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps another callback and merges main and sub activity coupons into a single list, with main
 * activities always placed first.
 */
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

		List<GoodsCouponSubBean> allcoupons = new ArrayList<GoodsCouponSubBean>();

		List<GoodsCouponSubBean> commonactivity = new ArrayList<GoodsCouponSubBean>();
		List<GoodsCouponSubBean> subactivity = new ArrayList<GoodsCouponSubBean>();
		// These assignments replace the empty lists made just above, so either variable can end up
		// null.
		commonactivity = mGoodsCoupon.getMainActivity();
		subactivity = mGoodsCoupon.getSubActivity();
		
		// Each list is added only when it is not null; if both are null the result is an empty
		// list, never null.
		if (commonactivity != null && subactivity != null) {
			for (int i = 0; i < commonactivity.size(); i++) {
				GoodsCouponSubBean comActivitiesttem = commonactivity.get(i);
				allcoupons.add(comActivitiesttem);
			}

			for (int j = 0; j < subactivity.size(); j++) {
				GoodsCouponSubBean subActivitiesttem = subactivity.get(j);
				allcoupons.add(subActivitiesttem);
			}

		} else if (commonactivity != null && subactivity == null) {

			for (int j = 0; j < commonactivity.size(); j++) {
				GoodsCouponSubBean comActivitiesttem = commonactivity.get(j);
				allcoupons.add(comActivitiesttem);
			}

		} else if (commonactivity == null && subactivity != null) {

			for (int j = 0; j < subactivity.size(); j++) {
				GoodsCouponSubBean subActivitiesttem = subactivity.get(j);
				allcoupons.add(subActivitiesttem);
			}

		}

		GoodsCouponModuleBeanNew coupon = new GoodsCouponModuleBeanNew();
		coupon.setGoodsCouponList(allcoupons);
		// The wrapped callback receives the merged module bean in place of the raw coupon bean.
		response.data = coupon;

		callback.onSuccess(response);
	}

	@Override
	public void onError(ResponseBean response) {
		callback.onError(response);

	}

}
