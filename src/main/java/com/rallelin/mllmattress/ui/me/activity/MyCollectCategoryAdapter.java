/*
 * List adapter for the favorites category filter. Each row shows a category name with its count
 * and a check box. Rows that match MyCollectActivity.selectedCategory are checked and tinted with
 * the theme text color, and all other rows are unchecked and black.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.base.BaseDataAdapter;
import com.rallelin.mllmattress.adapter.base.ItemViewHolder;
import com.rallelin.mllmattress.contentprovider.bean.MyRowsBean;

import java.util.List;

class MyCollectCategoryAdapter extends BaseDataAdapter<MyRowsBean> {

    final MyCollectActivity activity;

    MyCollectCategoryAdapter(MyCollectActivity activity,
                             Context context,
                             List<MyRowsBean> items,
                             int layoutId) {
        super(context, items, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindView(ItemViewHolder holder, MyRowsBean data, int position) {
        CheckBox box = (CheckBox) holder.findView(R.id.checkBox_list_css);
        TextView name = (TextView) holder.findView(R.id.name);
        // With no category chosen yet, the first row is shown as selected by default.
        if (activity.selectedCategory == null && position == 0) {
            box.setChecked(true);
            name.setTextColor(activity.getResources().getColor(R.color.theme_style_text));
        } else {
            // Matching is by category name, so categories that share a name all appear checked,
            // and a row with a null name never matches.
            if (activity.selectedCategory != null && (data.getCatName() != null && data.getCatName().equals(activity.selectedCategory.getCatName()))) {
                box.setChecked(true);
                name.setTextColor(activity.getResources().getColor(R.color.theme_style_text));
            } else {
                // Both the check state and the color are set on every path, so a view handed back
                // for reuse does not keep another row's look.
                box.setChecked(false);
                name.setTextColor(activity.getResources().getColor(R.color.black));
            }
        }
        StringBuilder titleBuilder = new StringBuilder();
        // For example, a category named "Beds" with number 3 gives the label "Beds(3)".
        holder.setText(R.id.name, titleBuilder.append(data.getCatName()).append("(").append(data.getNumber()).append(")").toString());
    }
}
