/*
 * Turns a raw collection-list response into the shape the UI gets. It casts bean.data to
 * GoodsToCollectListBean, keeps only entries whose is_on_sale is "1", and copies each one into a
 * MyCollectListBean. It then replaces bean.data with a ResponsBean that holds that list and a
 * pager value before calling onSuccess. Errors are forwarded unchanged.
 */
package com.rallelin.mllmattress.contentprovider.request;

import com.rallelin.mllmattress.contentprovider.bean.GoodsToCollectListBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsToCollectListBean.GoodsListBean;
import com.rallelin.mllmattress.contentprovider.bean.GoodsToCollectListBean.GoodslBean;
import com.rallelin.mllmattress.contentprovider.bean.MyCollectListBean;
import com.rallelin.mllmattress.contentprovider.bean.ResponsBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

class CollectListCallback implements HttpCallBack{
	final CollectRequest owner;
	final HttpCallBack callback ;
	CollectListCallback(CollectRequest owner,HttpCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}
	@Override
	public void onSuccess(ResponseBean bean) {
		// A null data throws a NullPointerException on the next call, and any other type throws a
		// ClassCastException.
		GoodsToCollectListBean list = (GoodsToCollectListBean) bean.data ;
		List<GoodslBean> otherCollection = null ;
		GoodsListBean goodsBean = list.getGoods_list() ;
		ResponsBean reBean = new ResponsBean() ;
		// With no goods_list, the caller still gets onSuccess, with an empty list and a pager of
		// 0.
		if(goodsBean == null ) {
			reBean.setLists(new ArrayList());
			reBean.setPager(0);
			bean.data = reBean ;
			callback.onSuccess(bean);
		} else {
			// A null glist throws when the loop below starts.
			otherCollection = goodsBean.getGlist() ;
			List<MyCollectListBean> collection = new ArrayList<MyCollectListBean>() ;
			List<GoodslBean> onSaleCollection = new ArrayList<GoodslBean>() ;
			for(GoodslBean one :otherCollection) {
				// The constant goes first so a null is_on_sale is skipped instead of throwing. For
				// example, entries marked "1", "0" and null keep only the first.
				if("1".equals(one.getIs_on_sale())) {
					onSaleCollection.add(one) ;
				}
			}
			for(GoodslBean one :onSaleCollection) {
				MyCollectListBean aBean = new MyCollectListBean() ;
				aBean.setRec_id(one.getRec_id());
				aBean.setAdd_time(one.getAdd_time());
				aBean.setGoods_id(one.getGoods_id());
				aBean.setGoods_link(one.getGoods_link());
				aBean.setGoods_name(one.getGoods_name());
				aBean.setGoods_thumb(one.getGoods_thumb());
				aBean.setGoods_thumb_1(one.getGoods_thumb_1());
				aBean.setGoods_thumb_1_345_229(one.getGoods_thumb_1_345_229());
				aBean.setGoods_thumb_1_345_229(one.getGoods_thumb_1_345_229());
				aBean.setGoods_thumb_1_576_382(one.getGoods_thumb_1_576_382());
				aBean.setGoods_thumb_290_192(one.getGoods_thumb_290_192());
				aBean.setGoods_thumb_345_229(one.getGoods_thumb_345_229());
				aBean.setGoods_thumb_576_382(one.getGoods_thumb_576_382()); 
				aBean.setPromote_end_date(one.getPromote_end_date());
				aBean.setPromote_start_date(one.getPromote_start_date());
				// getPrice_type() must be non-null for every kept entry, or this line throws.
				aBean.setShow_price(one.getPrice_type().getShow_price());
				aBean.setType(one.getPrice_type().getType());
				aBean.setPopularity(one.getPopularity());
				aBean.setCommentcount(one.getCommentcount()) ;
				aBean.setPrice_type(one.getPrice_type());
				collection.add(aBean) ;
			}
			reBean.setLists(collection);
			// The pager value comes from getCollection_all, not from the size of the filtered
			// list, so it can differ from the number of entries in lists.
			reBean.setPager(list.getCollection_all());
			// Replacing data means the caller receives the ResponsBean, not the original response
			// object.
			bean.data = reBean ;
			callback.onSuccess(bean);
		}
	}
	@Override
	public void onError(ResponseBean bean) {
		callback.onError(bean);
	}
}
