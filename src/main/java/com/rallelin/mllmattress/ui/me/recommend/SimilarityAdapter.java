/*
 * YouLikeAdapter for the similar-goods list. It keeps a reference to its SimilarityFragment, hands
 * the given handler to the base adapter and makes the position-change callback a no-op.
 */
package com.rallelin.mllmattress.ui.me.recommend;

import android.content.Context;
import android.os.Handler;

import com.rallelin.mllmattress.adapter.youlike.YouLikeAdapter;
import com.rallelin.mllmattress.contentprovider.bean.YouLikeBean.YouLikeItem;

import java.util.List;

class SimilarityAdapter extends YouLikeAdapter {
	final SimilarityFragment owner;

	SimilarityAdapter(SimilarityFragment fragment, Context context, List<YouLikeItem> items, Handler handler) {
		super(context, items, handler);
		owner = fragment;
	}

	@Override
	public void onPositionChanged(boolean scrolledPast) {

	}
}
