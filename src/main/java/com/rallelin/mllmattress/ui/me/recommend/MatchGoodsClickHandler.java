/*
 * Turns a goods-click message from the adapter into a WebDetail page for that product.
 */
package com.rallelin.mllmattress.ui.me.recommend;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.rallelin.mllmattress.contentprovider.bean.MatcjGoodsBean;
import com.rallelin.mllmattress.ui.web.WebDetail;

class MatchGoodsClickHandler extends Handler {
	final MatchGoodsFragment fragment;

	MatchGoodsClickHandler(MatchGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// arg1 holds the clicked row index, looked up in the adapter's current goodsList, which
		// showGoods replaces; the index must therefore refer to the list last assigned there.
		int position = msg.arg1;
		MatcjGoodsBean.TuijianBean goods = fragment.adapter.goodsList.get(position);
		Intent intentDetail = new Intent(fragment.context, WebDetail.class);
		intentDetail.putExtra("goodsId", goods.getGoods_id());
		// The product page address is built by inserting the goods id into a fixed path.
		intentDetail.putExtra("urlKey", "http://m.shop.example/category-chuang/goods-" + goods.getGoods_id() + ".html");
		intentDetail.putExtra("urlDetail", "商品详细");

		fragment.startActivity(intentDetail);
	}
}
