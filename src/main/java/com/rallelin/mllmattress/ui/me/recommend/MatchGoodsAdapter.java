/*
 * Lists recommended goods for MatchGoodsFragment through the shared GoodsListAdapter, passing the
 * fragment's click Handler down to it.
 */
package com.rallelin.mllmattress.ui.me.recommend;

import android.content.Context;
import android.os.Handler;

import com.rallelin.mllmattress.contentprovider.bean.MatcjGoodsBean;

import java.util.List;

class MatchGoodsAdapter extends com.rallelin.mllmattress.adapter.youlike.GoodsListAdapter {
	final MatchGoodsFragment fragment;

	MatchGoodsAdapter(MatchGoodsFragment fragment, Context context,
					  List<MatcjGoodsBean.TuijianBean> goodsList, Handler handler)
	{
		super(context,  goodsList, handler);
		this.fragment = fragment;
	}

	/**
	 * Empty because MatchGoodsFragment disables pull-to-refresh on this list, so there is no
	 * refresh state to show.
	 */
	@Override
	public void setRefreshing(boolean isRefresh)
	{

	}
}
