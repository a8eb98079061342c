/*
 * Sends the captured title and description as a product message from ChatActivity. The link is a
 * fixed shop base URL plus the goods url, and the goods id is passed along.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.view.View;

class GoodsShareClickListener implements View.OnClickListener {
	
	final ChatActivity activity;
	
	final String shareTitle;
	final String shareDesc;
	
	GoodsShareClickListener(ChatActivity activity, String title, String desc) {
		this.activity = activity;
		shareTitle = title;
		shareDesc = desc;
	}
	
	@Override
	public void onClick(View v) {
		activity.sendProductMessage(shareTitle, "http://www.shop.example/" + activity.goodsInfo.getGoods_url(),
		shareDesc, activity.goodsInfo.getGoods_id());
	}
	
}
