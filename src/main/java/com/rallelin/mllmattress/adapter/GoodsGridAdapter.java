package com.rallelin.mllmattress.adapter;

import android.content.Context;

/**
 * The goods grid of the brand street lists; the same grid as BaseGoodsAdapter.
 */
public abstract class GoodsGridAdapter extends BaseGoodsAdapter {

    /**
     * Adds nothing to BaseGoodsAdapter; subclasses still implement setLoading.
     */
    public GoodsGridAdapter(Context context) {
        super(context);
    }
}
