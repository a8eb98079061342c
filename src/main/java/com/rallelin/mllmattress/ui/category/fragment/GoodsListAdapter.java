/*
 * Goods grid adapter built on the shared goods adapter; its setLoading override does nothing, so
 * loading changes leave the grid as it is.
 */
package com.rallelin.mllmattress.ui.category.fragment;

import android.content.Context;

import com.rallelin.mllmattress.adapter.BaseGoodsAdapter;

class GoodsListAdapter extends BaseGoodsAdapter {
    final GoodsListFragment fragment;

    GoodsListAdapter(GoodsListFragment goodsListFragment, Context context) {
        super(context);
        fragment = goodsListFragment;
    }

    @Override
    public void setLoading(boolean loading) {
    }
}
