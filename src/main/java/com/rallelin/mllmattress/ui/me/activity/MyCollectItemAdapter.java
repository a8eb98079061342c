/*
 * Favorites list adapter bound to MyCollectActivity that reacts to two row events. A check change
 * updates the bottom summary bar with the count and summed price of the checked goods. It also
 * mirrors the change into the id list that DataManager stores under the activity's cacheKey, and
 * it syncs the select-all box. An item action opens the collect popup menu for that row and
 * attaches a dismiss listener that may perform a delete.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.collect.CollectAdapter;
import com.rallelin.mllmattress.contentprovider.bean.MyCollectListBean;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.util.SharePopupHelper;

import java.util.List;

class MyCollectItemAdapter extends CollectAdapter {

    final MyCollectActivity activity;

    final DataManager userManager;

    MyCollectItemAdapter(MyCollectActivity activity, Context context, List collectList, DataManager userManager) {
        super(context, collectList);
        this.activity = activity;
        this.userManager = userManager;
    }

    @Override
    public void onCheckChanged(Boolean isChecked, String id, int position) {
        List<String> ids = activity.goodsAdapter.checkedGoodsIds;
        if (ids.size() > 0) {
            activity.bottomLayout.setVisibility(View.VISIBLE);

            // Prices come from allGoods rather than from the shown list, so checked items hidden
            // by a category filter still count; each show_price must parse as a float, or
            // parseFloat throws.
            float totalPrice = 0;
            int size = activity.allGoods.size();
            for (int index = 0; index < size; index++) {
                MyCollectListBean bean = activity.allGoods.get(index);
                if (ids.contains(bean.getGoods_id())) {
                    // For example, two checked items priced "10.5" and "20" give a totalPrice of
                    // 30.5 and the text ￥30.5元.
                    totalPrice += Float.parseFloat(bean.getShow_price());
                }
            }

            StringBuilder countBuilder = new StringBuilder();
            activity.countText.setText(countBuilder.append("共").append(ids.size()).append("件,").toString());
            StringBuilder priceBuilder = new StringBuilder();
            activity.totalPriceText.setText(priceBuilder.append("￥").append(totalPrice).append("元").toString());
        } else {
            activity.bottomLayout.setVisibility(View.GONE);
        }
        // Margins are recomputed because the bottom bar's visibility may have just changed.
        activity.updateListMargins();
        List<String> cacheIds = userManager.getCollects(activity.cacheKey);
        if (isChecked) {
            // The contains checks keep this id from being duplicated in the stored list; the whole
            // list is then written back with replaceCollects.
            if (!cacheIds.contains(id)) {
                cacheIds.add(id);
            }
        } else {
            if (cacheIds.contains(id)) {
                cacheIds.remove(id);
            }
        }
        userManager.replaceCollects(cacheIds, activity.cacheKey);

        // Select-all is checked only when the checked count equals the number of loaded goods. The
        // autoChecked or autoUnchecked flag is raised just before each setChecked call made here.
        if (ids.size() == activity.allGoods.size()) {
            activity.autoChecked = true;
            activity.selectAllBox.setChecked(true);
        } else {
            activity.autoUnchecked = true;
            activity.selectAllBox.setChecked(false);
        }
    }

    @Override
    public void onItemAction(int position, View v) {
        activity.bottomLayout.setVisibility(View.GONE);
        activity.goodsAdapter.setSelectedPosition(position);
        // deleteMode starts as false each time, and the dismiss listener deletes only if it has
        // become true by the time the popup closes.
        activity.deleteMode = false;
        // selectedItem is taken from the currently displayed list, which is the list that the
        // adapter position indexes.
        activity.selectedItem = activity.goodsAdapter.collectList.get(position);
        activity.moreMenuPopup = SharePopupHelper.createCollectPopup(activity, activity);
        int padding = 0;
        // The popup is shown at the bottom center of the activity's root layout with zero offsets.
        activity.moreMenuPopup.showAtLocation((View) activity.findViewById(R.id.activity_my_collect_rl), Gravity.BOTTOM | Gravity.CENTER, padding, padding);
        View menuView = SharePopupHelper.getCollectView();
        activity.deleteCollectLayout = (LinearLayout) menuView.findViewById(R.id.del_collect);
        activity.undoDeleteLayout = (LinearLayout) menuView.findViewById(R.id.add_collect);
        // On dismiss, this listener restores the window alpha and performs the delete if one was
        // requested.
        activity.moreMenuPopup.setOnDismissListener(new MyCollectPopupDismissListener(this));
    }
}
