/*
 * Converts a successful reviews response into a GoodsReviewsModuleBean before the wrapped callback
 * sees it, copying the rank, level counts, comment list, percentages and paging fields from the
 * ReviewsBean in response.data. Errors are passed on unchanged.
 */
package com.rallelin.mllmattress.contentprovider;

import com.rallelin.mllmattress.contentprovider.bean.GoodsReviewsModuleBean;
import com.rallelin.mllmattress.contentprovider.bean.ReviewsBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

class GoodsReviewsCallBack implements HttpCallBack {
	final GoodsDetailProvider owner;
	final HttpCallBack callback;

	GoodsReviewsCallBack(GoodsDetailProvider owner, HttpCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseBean response) {
		// Requires the request to have put a ReviewsBean in data; any other type fails the cast
		// with ClassCastException.
		ReviewsBean mReviewsBean = (ReviewsBean) response.data;
		GoodsReviewsModuleBean mModuleBean = new GoodsReviewsModuleBean();
		mModuleBean.setComment_all_rank(mReviewsBean.getComment_all_rank());
		mModuleBean.setComment_level_count(mReviewsBean.getComment_level_count());
		mModuleBean.setComment_list(mReviewsBean.getComment_list());
		mModuleBean.setComments_count(mReviewsBean.getComments_count());
		mModuleBean.setComments_percent(mReviewsBean.getComments_percent());
		// The paging fields, from current through total pages, are copied together with the
		// comments, so one page of comments arrives with its position in the full list.
		mModuleBean.setCurrent(mReviewsBean.getCurrent());
		mModuleBean.setNext_page(mReviewsBean.getNext_page());
		mModuleBean.setPage(mReviewsBean.getPage());
		mModuleBean.setPage_numbers(mReviewsBean.getPage_numbers());
		mModuleBean.setSlash(mReviewsBean.getSlash());
		mModuleBean.setTotalpage(mReviewsBean.getTotalpage());
		response.data = mModuleBean;
		callback.onSuccess(response);
	}

	@Override
	public void onError(ResponseBean response) {
		callback.onError(response);

	}

}
