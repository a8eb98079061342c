/*
 * Grid adapter for the category goods list that keeps GoodsGridAdapter's behaviour except that
 * setLoading does nothing.
 */
package com.rallelin.mllmattress.ui.home.brands;

import android.content.Context;

import com.rallelin.mllmattress.adapter.GoodsGridAdapter;

class GoodsListAdapter extends GoodsGridAdapter {
    final GoodsListFragment fragment;

    GoodsListAdapter(GoodsListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void setLoading(boolean loading) {
    }
}
