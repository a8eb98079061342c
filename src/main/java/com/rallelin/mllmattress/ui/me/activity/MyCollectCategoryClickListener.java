/*
 * Applies a category filter to the favorites list when a category row is tapped. It records the
 * chosen category and keeps the goods whose ids are in that category's id list. It then groups the
 * result by add time through the activity, updates the header text and colors, and closes the
 * category panel. Finally it refreshes the selection if the shown list is not empty.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.view.View;
import android.widget.AdapterView;

import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.bean.MyCollectListBean;

import java.util.ArrayList;
import java.util.List;

class MyCollectCategoryClickListener implements AdapterView.OnItemClickListener {

    final MyCollectActivity activity;

    MyCollectCategoryClickListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set before notifyDataSetChanged, so that MyCollectCategoryAdapter checks the tapped row
        // when it redraws.
        activity.selectedCategory = activity.categoryAdapter.items.get(position);
        activity.categoryAdapter.notifyDataSetChanged();
        List<String> idList = activity.selectedCategory.getGoodsIds();
        List<MyCollectListBean> beanList = new ArrayList<>();
        int size = activity.allGoods.size();
        for (int index = 0; index < size; index++) {
            MyCollectListBean bean = activity.allGoods.get(index);
            // The filtered list keeps the order of allGoods, not the order of the category's id
            // list.
            if (idList.contains(bean.getGoods_id())) {
                beanList.add(bean);
            }
        }
        // If no goods match, the full list is shown instead of an empty one.
        if (beanList.size() == 0) {
            activity.goodsAdapter.collectList = activity.allGoods;
        } else {
            // filteredGoods changes only when the filter matches something.
            activity.filteredGoods = beanList;
            activity.goodsAdapter.collectList = beanList;
        }
        // Grouping runs on whichever list was chosen above and replaces collectList with its
        // result.
        activity.goodsAdapter.collectList = activity.groupByAddTime(activity.goodsAdapter.collectList);
        activity.goodsAdapter.notifyDataSetChanged();
        StringBuilder titleBuilder = new StringBuilder();
        activity.categoryText.setText(titleBuilder.append(activity.selectedCategory.getCatName())
                .append("(")
                .append(activity.selectedCategory.getNumber())
                .append(")").toString());
        activity.toggleCategoryPanel();

        activity.categoryText.setTextColor(activity.getResources().getColor(R.color.theme_style_text));
        activity.arrowImage.setImageResource(R.drawable.down_arrow_red);
        // idBuilder is non-empty exactly when the displayed list has at least one item, because
        // each item adds at least a comma, and that is the condition for refreshSelection.
        StringBuilder idBuilder = new StringBuilder();
        for (MyCollectListBean item : activity.goodsAdapter.collectList) {
            idBuilder.append(item.getGoods_id()).append(",");
        }
        if (idBuilder.length() > 0) {
            activity.refreshSelection();
        }
    }
}
