/*
 * Runs when the favorites item popup closes. It restores full window opacity and, if deleteMode
 * was set, sends a delete request for the selected favorite. It brings the bottom bar back when
 * goods are still checked, and it resets the adapter's selected position.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.List;

class MyCollectPopupDismissListener implements PopupWindow.OnDismissListener {

    final MyCollectItemAdapter listAdapter;

    MyCollectPopupDismissListener(MyCollectItemAdapter listAdapter) {
        this.listAdapter = listAdapter;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = listAdapter.activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        listAdapter.activity.getWindow().setAttributes(lp);

        // The delete is sent with the rec_id of the selected item and flag "delete", behind a
        // progress dialog that has no cancel listener, with the activity as the callback.
        if (listAdapter.activity.deleteMode) {
            String recId = listAdapter.activity.selectedItem.getRec_id();
            listAdapter.activity.setMsg("正在删除收藏…");
            listAdapter.activity.showProgressDialog(null);
            listAdapter.activity.collectRequest.deleteCollect(recId, "delete", listAdapter.activity);
        }
        List<String> ids = listAdapter.activity.goodsAdapter.checkedGoodsIds;
        if (ids.size() > 0) {
            listAdapter.activity.bottomLayout.setVisibility(View.VISIBLE);
        }
        // Resets the selection to -1, undoing the setSelectedPosition call made in onItemAction.
        listAdapter.activity.goodsAdapter.setSelectedPosition(-1);
    }
}
