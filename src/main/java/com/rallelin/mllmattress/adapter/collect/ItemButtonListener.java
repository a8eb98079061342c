/*
 * Forwards a tap on a row's action button to the adapter's onItemAction, using the position fixed
 * at bind time.
 */
package com.rallelin.mllmattress.adapter.collect;

import android.view.View;

class ItemButtonListener implements View.OnClickListener {
    final CollectAdapter adapter;
    final int position;

    ItemButtonListener(CollectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemAction(position, v);
    }
}
