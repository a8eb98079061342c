/*
 * Opens WebDetail for a tapped similar-goods item. msg.arg1 must be a valid index into the
 * fragment's adapter items. The goods id is passed on its own and inside a product page URL, so
 * goods id 123 gives a URL ending 'goods-123.html'.
 */
package com.rallelin.mllmattress.ui.me.recommend;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.rallelin.mllmattress.contentprovider.bean.YouLikeBean;
import com.rallelin.mllmattress.ui.web.WebDetail;

class SimilarityGoodsClickHandler extends Handler {
	final SimilarityFragment fragment;

	SimilarityGoodsClickHandler(SimilarityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		int position = msg.arg1;
		YouLikeBean.YouLikeItem selectedItem = fragment.adapter.items.get(position);
		Intent intent = new Intent(fragment.context, WebDetail.class);
		intent.putExtra("goodsId", selectedItem.goods_id);
		String urlKey = "http://m.shop.example/category-chuang/goods-" + selectedItem.goods_id + ".html";
		intent.putExtra("urlKey", urlKey);
		intent.putExtra("urlDetail", "商品详细");
		fragment.startActivity(intent);
	}
}
