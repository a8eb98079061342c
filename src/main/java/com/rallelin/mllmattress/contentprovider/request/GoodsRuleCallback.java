/*
 * Regroups the goods-rule response into two bucket lists, one by category name and one by style
 * name. Each list starts with an all-items bucket whose number is the total row count and whose
 * goodsIds list is empty. After that comes one bucket per distinct name, in first-seen order, with
 * a count and the matching goods ids. The result replaces bean.data as an UpdataGoodsResBean.
 */
package com.rallelin.mllmattress.contentprovider.request;

import com.rallelin.mllmattress.contentprovider.bean.MyRowsBean;
import com.rallelin.mllmattress.contentprovider.bean.UpdataGoodsBean;
import com.rallelin.mllmattress.contentprovider.bean.UpdataGoodsResBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;
import java.util.List;

class GoodsRuleCallback implements HttpCallBack{
	final CollectRequest owner;
	final HttpCallBack callback;
	GoodsRuleCallback(CollectRequest owner,HttpCallBack callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResponseBean bean) {
		// A null data casts to null, which the null check below routes to onError. A different
		// type throws.
		UpdataGoodsBean updataBean = (UpdataGoodsBean) bean.data;
		List<UpdataGoodsBean.RowsBean> listData = updataBean == null ? null : updataBean.getRows();
		List<MyRowsBean> allListcat = new ArrayList<MyRowsBean>();
		// With no rows (or no body) the caller hears back through onError.
		if(listData == null) {
			callback.onError(bean);
			return ;
		}
		//全部分类
		MyRowsBean	allBeans = new MyRowsBean();
		allBeans.setCatName("全部分类");
		// Worked example: rows with categories A, B, A give the buckets [all-categories:3, A:2
		// (two ids), B:1 (one id)].
		allBeans.setNumber(listData.size());
		List<String> listIds = new ArrayList<String>();
		allBeans.setGoodsIds(listIds);
		allListcat.add(allBeans);
		List<String> listName = new ArrayList<String>();
		for (int i = 0; i < listData.size(); i++) {
			listName.add(listData.get(i).getCatName());
		}
		// removeDuplicates keeps first-seen order, so bucket order follows the order of the rows.
		List<String> distinctPro = CollectRequest.removeDuplicates(listName);
		for (int j = 0; j < distinctPro.size(); j++) {
			String name = distinctPro.get(j);
			int numb = 0;
			MyRowsBean bbean = new MyRowsBean();
			List<String> goods_list = new ArrayList<String>();
			for (UpdataGoodsBean.RowsBean one : listData) {
				// A row with a null category name throws here. The style loop below has the same
				// rule for null style names.
				if(one.getCatName().equals(name)) {
					goods_list.add(one.getGoodsId());
					numb += 1;
				}
			}
			bbean.setCatName(name);
			bbean.setNumber(numb);
			bbean.setGoodsIds(goods_list);
			allListcat.add(bbean);
		}
		
		// 全部风格
		List<MyRowsBean> allListStyle = new ArrayList<MyRowsBean>();
		MyRowsBean styleAll = new MyRowsBean();
		styleAll.setCatName("全部风格");
		styleAll.setGoodsIds(new ArrayList<String>());
		styleAll.setNumber(listData.size());
		allListStyle.add(styleAll);
		List<String> listStyle = new ArrayList<String>();
		for ( int i = 0 ; i < listData.size() ; i++) {
			listStyle.add(listData.get(i).getStyleName()) ;
		}
		List<String> removes = CollectRequest.removeDuplicates(listStyle) ;
		for ( int i = 0 ; i < removes.size() ; i ++) {
			String name = removes.get(i) ;
			int count = 0;
			MyRowsBean aBean = new MyRowsBean() ;
			List<String> goodsIds = new ArrayList<String>() ;
			for (UpdataGoodsBean.RowsBean one : listData ) {
				if(one.getStyleName().equals(name)) {
					count += 1;
					goodsIds.add(one.getGoodsId()) ;
				}
			}
			aBean.setCatName(name);
			aBean.setNumber(count);
			aBean.setGoodsIds(goodsIds);
			allListStyle.add(aBean) ;
		}
		UpdataGoodsResBean res = new UpdataGoodsResBean();
		res.setAllListStyle(allListStyle);
		res.setAllListCat(allListcat);
		// The original rows are passed on as well, so the caller can match bucket ids back to the
		// full row data.
		res.setListrows(listData);
		bean.data = res ;
		callback.onSuccess(bean);
	}

	@Override
	public void onError(ResponseBean bean) {
		callback.onError(bean);
	}
}
