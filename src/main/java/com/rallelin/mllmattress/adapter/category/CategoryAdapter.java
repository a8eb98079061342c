/*
 * Builds a list of expandable filter groups, each row showing a group title, the name of its
 * checked option and a grid of options drawn by a PropertyAdapter. prepareData runs on
 * construction and on each updateData. It marks a lone "品牌" option as checked and splices a "更多"
 * placeholder into index 5 of any option list longer than six. In getView a row's grid is shown
 * when the group is open, when any option is checked, or when the row is among the first three,
 * and tapping the header toggles it. Option taps go to CategoryItemClickListener, which edits the
 * shared CoreListBean objects in place.
 */
package com.rallelin.mllmattress.adapter.category;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.bean.PropertyListBean;
import com.rallelin.mllmattress.util.DimenUtil;
import com.rallelin.mllmattress.views.MyGrid;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends BaseAdapter {


    private final Context context;
    /**
     * Groups whose option lists are edited in place by prepareData and the click listener; must be
     * non-null when passed in, because prepareData iterates it directly, while getCount alone
     * tolerates null.
     */
    private List<PropertyListBean> coreListBeans;
    /**
     * When this equals "unClick", CategoryItemClickListener ignores taps on options that carry a
     * brand logo.
     */
    private String clickState;

    public CategoryAdapter(Context context, List<PropertyListBean> coreListBeans, String clickState) {
        this.context = context;
        this.coreListBeans = coreListBeans;
        this.clickState = clickState;

        // Runs before the adapter is attached, so the first getView already sees the inserted
        // placeholders and default checks.
        prepareData();
    }

    /**
     * 更新数据
     **/
    public void updateData(List<PropertyListBean> coreListBeans) {

        this.coreListBeans = coreListBeans;

        // Reapplies the default check and placeholder insertion to the new groups before the list
        // view redraws them.
        prepareData();
        notifyDataSetChanged();
    }

    public void prepareData() {

        //先对列表进行处理
        for (PropertyListBean propertyListBean : coreListBeans) {

            List<PropertyListBean.CoreListBean> coreList = propertyListBean.getCore_list();


            // Example: a "品牌" group that returns exactly one option gets it checked, so getView
            // puts its name in the header and opens the grid.
            if (coreList.size() == 1 && "品牌".equals(propertyListBean.getName())) {//如果返回的ui列表有且只有一个“品牌”，默认选中
                PropertyListBean.CoreListBean coreListBean = coreList.get(0);
                coreListBean.setCheck(true);
            }

            // Example: seven options become eight, with the placeholder at index 5 so the first
            // five real options stay ahead of it; the placeholder carries only a name, which is
            // how the click listener recognises it.
            if (coreList.size() > 6) {

                PropertyListBean.CoreListBean coreListBean = new PropertyListBean.CoreListBean();
                coreListBean.setName("更多");//超过6个时在第6个位置插入“更多”

                coreList.add(5, coreListBean);
            }


        }

    }


    @Override
    public int getCount() {
        return coreListBeans == null ? 0 : coreListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the group bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {


        CategoryViewHolder holder = null;

        // Inflates and caches child views only for a new row; recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.choose_item_text, null);
            holder = new CategoryViewHolder();

            holder.gridView = (MyGrid) convertView.findViewById(R.id.grid_type);

            // The grid's tag is read back as groupPosition in CategoryItemClickListener; it is set
            // only when the row is first inflated, not on reuse.
            holder.gridView.setTag(position);
            // A transparent selector hides the default press highlight on grid cells.
            holder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

            holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.ll_main);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_title);
            holder.typeName = (TextView) convertView.findViewById(R.id.type_name);

            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }


        // A new listener is attached on every bind so it points at the holder now showing this
        // row.
        holder.mainLayout.setOnClickListener(new ExpandToggleListener(holder));

        PropertyListBean bean = coreListBeans.get(position);

        holder.titleText.setText(bean.getName());

        setGridHeight(holder, bean);

        //只要是打开状态
        if (bean.isOpen()) {

            // An open group shows the up arrow and the grid, and its header takes the name of a
            // checked option if there is one, otherwise stays blank.
            holder.typeName.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_up), null);
            holder.gridView.setVisibility(View.VISIBLE);
            holder.typeName.setText("");

            for (PropertyListBean.CoreListBean coreListBean : bean.getCore_list()) {

                if (coreListBean.isCheck()) {
                    holder.typeName.setText(coreListBean.getName());
                }

            }

        } else {
            holder.typeName.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_down), null);
            holder.gridView.setVisibility(View.GONE);

            holder.typeName.setText("");
        }

        // Runs whether or not the group is open: any checked option forces the grid open with the
        // up arrow and puts its name in the header; if several are checked, the last one's name
        // wins.
        for (PropertyListBean.CoreListBean coreListBean : bean.getCore_list()) {


            if (coreListBean.isCheck()) {
                holder.typeName.setText(coreListBean.getName());
                holder.typeName.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_up), null);
                holder.gridView.setVisibility(View.VISIBLE);

            }

        }

        // Rows 0, 1 and 2 are expanded on every bind, overriding both isOpen and the lack of a
        // check; the header toggle can still collapse them until the next bind.
        if (position <= 2) {
            holder.typeName.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_up), null);
            holder.gridView.setVisibility(View.VISIBLE);
        }


        // A fresh PropertyAdapter over the same CoreListBean list is built on each bind, so it and
        // the click listener share the list the listener edits.
        PropertyAdapter propertyAdapter = new PropertyAdapter(context, bean.getCore_list());

        holder.gridView.setAdapter(propertyAdapter);

        holder.gridView.setOnItemClickListener(new CategoryItemClickListener(holder, bean.getCore_list(), propertyAdapter));


        return convertView;
    }

    /**
     * Sets the grid height in pixels from the option count: 70dp for up to three options, 135dp
     * for more; the starting 90 is always overwritten because the two branches cover every size.
     */
    private void setGridHeight(CategoryViewHolder holder, PropertyListBean bean) {

        int height = 90;

        if (bean.getCore_list().size() <= 3) {

            height = DimenUtil.dpToPx(context, 70.0F);

        } else if (bean.getCore_list().size() > 3) {

            height = DimenUtil.dpToPx(context, 135.0F);


        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        holder.gridView.setLayoutParams(params);
    }


    /**
     * Flips the grid between VISIBLE and GONE and swaps the arrow to match; it changes only the
     * views, not the bean's isOpen flag, so the next getView recomputes visibility from the bean.
     */
    class ExpandToggleListener implements View.OnClickListener {
        public CategoryViewHolder holder;

        ExpandToggleListener(CategoryViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {

            if (holder.gridView.getVisibility() == View.VISIBLE) {
                holder.gridView.setVisibility(View.GONE);
                holder.typeName.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_down), null);

            } else {
                holder.typeName.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.arrow_up), null);
                holder.gridView.setVisibility(View.VISIBLE);



            }
        }
    }

    private static class CategoryViewHolder {

        MyGrid gridView;
        LinearLayout mainLayout;
        TextView titleText, typeName;
    }

    /**
     * Handles taps in one group's grid, holding that group's option list and the PropertyAdapter
     * that draws it so edits can be redrawn.
     */
    class CategoryItemClickListener implements AdapterView.OnItemClickListener {

        public CategoryViewHolder holder;
        public List<PropertyListBean.CoreListBean> coreListBeens;
        public PropertyAdapter adapter;

        CategoryItemClickListener(CategoryViewHolder holder,List<PropertyListBean.CoreListBean> coreListBeens, PropertyAdapter adapter) {
            this.holder = holder;
            this.coreListBeens = coreListBeens;
            this.adapter = adapter;

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // 不可点击状态下，品牌图标项不响应
            if (coreListBeens.get(position).getBrand_logo() != null && clickState.equals("unClick")) {
                // Logo options do nothing while clickState is "unClick"; text-only options still
                // respond.
                return;
            }
            // A tap on the placeholder expands the group: every "更多" entry is removed from the
            // shared list and the grid is resized to fit all remaining options.
            if (coreListBeens.get(position).getName().equals("更多")){


                List<Integer> data = new ArrayList<>();

                int p = 0;
                //去除更多，重新设置高度
                for (PropertyListBean.CoreListBean coreListBean : coreListBeens) {
                    if (coreListBean.getName().equals("更多")) {
                        data.add(p);
                    }
                    p++;
                }

                // Indices are gathered first so the list is not changed while the for-each loop
                // walks it, which would throw ConcurrentModificationException; the int cast
                // selects remove by index rather than by object.
                for (Integer integer : data) {
                    coreListBeens.remove((int) integer);
                }

                int height = 0;
                int realHeight = 0;
                // Height is 65dp per row of three, rounded up: 7 options give (7/3+1)*65 = 195dp,
                // 9 give 9/3*65 = 195dp, 10 give 4*65 = 260dp.
                if (coreListBeens.size() % 3 == 0){
                    height = coreListBeens.size() / 3 * 65;
                    realHeight = DimenUtil.dpToPx(context, height) ;
                }else{
                    height = (coreListBeens.size() / 3 + 1) * 65;
                    realHeight = DimenUtil.dpToPx(context, height) ;
                }



                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, realHeight);
                holder.gridView.setLayoutParams(params);

                // PropertyAdapter reads this same list, so the placeholder's removal reaches the
                // grid through this notify.
                adapter.notifyDataSetChanged();
                return;
            }


            String url = coreListBeens.get(position).getUrl();


            int groupPosition = (int) parent.getTag();

            String name = coreListBeens.get(position).getName();

            toggleCheck(position);

            PropertyListBean.CoreListBean coreListBean = coreListBeens.get(position);

            // The header shows the tapped option's name if it ended up checked, or goes blank
            // after unchecking.
            holder.typeName.setText(coreListBean.isCheck() ? name : "");
        }


        /**
         * Single-select toggle: tapping the checked option clears it, tapping another clears all
         * and checks only that one. Example: with A checked, tapping B leaves only B checked, and
         * tapping B again leaves none.
         */
        public void toggleCheck(int position) {
            PropertyListBean.CoreListBean bean = coreListBeens.get(position);
            if (bean != null) {
                if (bean.isCheck()) {
                    bean.setCheck(false);
                }else{
                    for (PropertyListBean.CoreListBean coreListBean : coreListBeens) {
                        coreListBean.setCheck(false);
                    }
                    bean.setCheck(true);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
