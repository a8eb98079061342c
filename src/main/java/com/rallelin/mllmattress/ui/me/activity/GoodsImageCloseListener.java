/*
 * Click listener that closes the GoodsDescriptionImageActivity passed to its constructor by
 * calling finish on any click.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.view.View;

class GoodsImageCloseListener implements View.OnClickListener {

    final GoodsDescriptionImageActivity activity;

    GoodsImageCloseListener(GoodsDescriptionImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
