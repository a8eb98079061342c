/*
 * Opens ChatActivity for the chosen chat room in goods-share mode, then closes the share screen.
 * It forwards the goods id from the current intent together with the captured goods url.
 */
package com.rallelin.mllmattress.ui.message.activity;

import android.content.Intent;
import android.view.View;

import com.rallelin.core.vo.MllChatRoom;

class ShareRoomClickListener implements View.OnClickListener {
	
	final ShareMllServiceActivity activity;
	
	final String goodsUrl;
	final MllChatRoom room;
	
	ShareRoomClickListener(ShareMllServiceActivity activity, String url, MllChatRoom item) {
		this.activity = activity;
		goodsUrl = url;
		room = item;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, ChatActivity.class);
		String goodsId = activity.getIntent().getStringExtra("goodId");
		intent.putExtra("goodId", goodsId);
		intent.putExtra("type", "goods_info_share");
		intent.putExtra("goodsUrl", goodsUrl);
		// The room goes in as an intent extra, which requires MllChatRoom to be Serializable or
		// Parcelable.
		intent.putExtra("room", room);
		activity.startActivity(intent);
		// Finishing after startActivity removes the share screen from the back stack.
		activity.finish();
	}
	
}
