/*
 * Keeps a CollectAdapter's checkedGoodsIds in step with a row's checkbox and reports each change
 * to the adapter's onCheckChanged.
 */
package com.rallelin.mllmattress.adapter.collect;

import android.view.View;
import android.widget.CheckBox;

import com.rallelin.mllmattress.util.AppLog;

/**
 * 点击多选框
 */
class CheckClickListener implements View.OnClickListener {
    final int position;
    final CollectAdapter adapter;

    CheckClickListener(CollectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The box's state is read after the click has already toggled it; a goods id is added
        // once, duplicates skipped, or removed.
        boolean isChecked = ((CheckBox) v).isChecked();
        String goodsId = adapter.collectList.get(position).getGoods_id();
        if (isChecked) {
            if (!adapter.checkedGoodsIds.contains(goodsId)) {
                adapter.checkedGoodsIds.add(goodsId);
            }
        } else {
            AppLog.debug("tag", "++++remove" + goodsId);
            adapter.checkedGoodsIds.remove(goodsId);
        }
        // Fires after checkedGoodsIds is updated, so the subclass sees the new selection.
        adapter.onCheckChanged(isChecked, goodsId, position);
    }
}
