/*
 * Sends a long press on a row to the adapter's onItemAction, the same hook the action button uses.
 */
package com.rallelin.mllmattress.adapter.collect;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final CollectAdapter adapter;
    final int position;

    ItemLongClickListener(CollectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.onItemAction(position, v);
        // Returning true consumes the long press so the row's normal click listener does not also
        // fire.
        return true;
    }
}
