/*
 * Lists a user's collected goods, grouped by how long ago each was added, with rows that can be
 * checked for batch actions. getView fills each row from a MyCollectListBean. The background marks
 * selectedPosition, the checkbox follows checkedGoodsIds, a time header shows on beans flagged
 * isHaveHead, and the image comes from the first non-empty thumbnail field. Clicks go to small
 * listener classes in this package that read collectList, checkedGoodsIds and context directly.
 * Subclasses supply onItemAction for the button and long press, and onCheckChanged for checkbox
 * changes.
 */
package com.rallelin.mllmattress.adapter.collect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.bean.MyCollectListBean;
import com.rallelin.mllmattress.util.AppLog;
import com.rallelin.mllmattress.util.TimeUtil;
import com.solnerio.sdk.manager.FrescoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 收藏页面适配器
 */

public abstract class CollectAdapter extends BaseAdapter {
    /**
     * CheckClickListener looks rows up here by position, so it must match what the list view
     * shows.
     */
    public List<MyCollectListBean> collectList;
    List<MyCollectListBean> tempList = new ArrayList<>();
    Context context;//上下文
    /**
     * These four start true; getView sets the matching one to false when it binds a headed row of
     * that age bucket.
     */
    public boolean showWeekHeader = true;
    public boolean showMonthHeader = true;
    public boolean showThreeMonthHeader = true;
    public boolean showOlderHeader = true;
    private String currentGoodsId;
    private static HashMap<Integer, Boolean> checkStates;
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    /**
     * Stores goods ids rather than positions; kept up to date by CheckClickListener.
     */
    public List<String> checkedGoodsIds = new ArrayList<>();
    private LayoutInflater inflater;

    @SuppressLint("UseSparseArrays")
    public CollectAdapter(Context context, List<MyCollectListBean> collectList) {
        inflater = LayoutInflater.from(context);
        this.collectList = collectList;
        this.context = context;
        checkStates = new HashMap<Integer, Boolean>();
    }

    @Override
    public int getCount() {
        return collectList.size();
    }

    /**
     * Returns the same list the adapter updates.
     */
    public List<String> getCheckedGoodsIds() {
        return checkedGoodsIds;
    }

    /**
     * Redraws every row so the highlight moves.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CollectViewHolder holder;
        if (convertView == null) {
            holder = new CollectViewHolder();
            convertView = inflater.inflate(R.layout.my_collect_goods_list_item, null);
            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            holder.goodsImage = (SimpleDraweeView) convertView.findViewById(R.id.goods_img_id);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box_id);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_id);
            holder.timeLayout = (LinearLayout) convertView.findViewById(R.id.time_liner_id);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_id);
            holder.priceText = (TextView) convertView.findViewById(R.id.price_id);
            holder.soldText = (TextView) convertView.findViewById(R.id.total_sold_yes_count);
            holder.typeText = (TextView) convertView.findViewById(R.id.type_id);
            holder.buttonView = (ImageView) convertView.findViewById(R.id.button_id);
            convertView.setTag(holder);
        } else {
            holder = (CollectViewHolder) convertView.getTag();
        }

        if (position == selectedPosition) {
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.usercenter_list_item));
        } else {
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // The check state is reapplied on every bind because a recycled checkbox keeps the state
        // of the row it last showed.
        if (checkedGoodsIds.contains(collectList.get(position).getGoods_id())) {
            currentGoodsId = collectList.get(position).getGoods_id();
            holder.checkBox.setChecked(true);
        } else {
            currentGoodsId = collectList.get(position).getGoods_id();
            holder.checkBox.setChecked(false);
            AppLog.debug("tag", "++++check" + position);

        }
        // Listeners are recreated per bind so each carries this row's position.
        holder.checkBox.setOnClickListener(new CheckClickListener(this, position));
        holder.buttonView.setOnClickListener(new ItemButtonListener(this, position));
        MyCollectListBean goodsBean = collectList.get(position);
        // add_time is parsed as a number compared in the same unit as TimeUtil.nowSeconds; a
        // non-numeric value throws NumberFormatException.
        long addTime = Long.parseLong(goodsBean.getAdd_time());
        long nowTime = TimeUtil.nowSeconds();
        long oneWeekBefore = TimeUtil.secondsSinceSevenDaysAgo();
        long oneMonthBefore = TimeUtil.secondsSinceMonthsAgo(1);
        long threeMonthBefore = TimeUtil.secondsSinceMonthsAgo(3);
        // Each bucket test uses an exclusive lower and inclusive upper bound against the next
        // threshold. Only beans with isHaveHead show the header, and the others hide it so a
        // recycled row drops a stale one.
        if ((nowTime - addTime) <= oneWeekBefore) {

            if (goodsBean.isHaveHead()) {
                System.out.println(holder.timeLayout.getVisibility());
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.timeText.setText("最近一周收藏");
                showWeekHeader = false;
            } else {
                holder.timeLayout.setVisibility(View.GONE);
            }
        }
        if (oneWeekBefore < (nowTime - addTime) && (nowTime - addTime) <= oneMonthBefore) {
            if (goodsBean.isHaveHead()) {
                showMonthHeader = false;
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.timeText.setText("最近一月收藏");
            } else {
                holder.timeLayout.setVisibility(View.GONE);
            }
        }
        if (oneMonthBefore < (nowTime - addTime) && (nowTime - addTime) <= threeMonthBefore) {
            if (goodsBean.isHaveHead()) {
                showThreeMonthHeader = false;
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.timeText.setText("最近三月收藏");
            } else {
                holder.timeLayout.setVisibility(View.GONE);
            }
        }
        if ((nowTime - addTime) > threeMonthBefore) {
            if (goodsBean.isHaveHead()){
                showOlderHeader = false;
                holder.timeLayout.setVisibility(View.VISIBLE);
                holder.timeText.setText("三个月之前收藏");
            } else{
                holder.timeLayout.setVisibility(View.GONE);
            }
        }
        // Example: brand "A", style "B", goods "C" gives "[A]B C"; brand only gives "[A] C"; style
        // only gives "B C"; neither gives "C".
        if (goodsBean.getBrand_name() != null && goodsBean.getStyle_name() != null) {
            holder.nameText.setText("[" + goodsBean.getBrand_name() + "]" + goodsBean.getStyle_name() + " " + goodsBean.getGoods_name());
        } else if (goodsBean.getBrand_name() != null) {
            holder.nameText.setText("[" + goodsBean.getBrand_name() + "] " + goodsBean.getGoods_name());
        } else if (goodsBean.getStyle_name() != null) {
            holder.nameText.setText(goodsBean.getStyle_name() + " " + goodsBean.getGoods_name());
        } else {
            holder.nameText.setText(goodsBean.getGoods_name());
        }
        holder.priceText.setText(goodsBean.getShow_price());
        holder.soldText.setText(goodsBean.getTotalSoldCount());
        // Only these four price labels show the type tag and any other hides it; getType must be
        // non-null.
        if ((goodsBean.getType().equals("团购价")) || (goodsBean.getType().equals("促销价")) || (goodsBean.getType().equals("特价")) || (goodsBean.getType().equals("包邮价"))) {
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(goodsBean.getType());
        } else {
            holder.typeText.setVisibility(View.GONE);
        }
        // Resets the placeholder hierarchy on each bind before the new image is set.
        holder.goodsImage.setHierarchy(FrescoManager.getGenericDraweeHierarchy(context, R.drawable.mll_gooodslist_default_pic_bg));
        String thumbUrl = null;
        String templateImage = null;
        // The thumbnail prefers the 576x382 field and falls back to goods_thumb; the template
        // image tries goods_thumb_1, then the 345x229 and 576x382 variants; either stays null when
        // every candidate is null or empty.
        if (goodsBean.getGoods_thumb_576_382() != null && !"".equals(goodsBean.getGoods_thumb_576_382())) {
            thumbUrl = goodsBean.getGoods_thumb_576_382();
        } else if (goodsBean.getGoods_thumb() != null && !"".equals(goodsBean.getGoods_thumb())) {
            thumbUrl = goodsBean.getGoods_thumb();
        }
        if (goodsBean.getGoods_thumb_1() != null && !"".equals(goodsBean.getGoods_thumb_1())) {
            templateImage = goodsBean.getGoods_thumb_1();
        } else if (goodsBean.getGoods_thumb_1_345_229() != null && !"".equals(goodsBean.getGoods_thumb_1_345_229())) {
            templateImage = goodsBean.getGoods_thumb_1_345_229();
        } else if (goodsBean.getGoods_thumb_1_576_382() != null && !"".equals(goodsBean.getGoods_thumb_1_576_382())) {
            templateImage = goodsBean.getGoods_thumb_1_576_382();
        }
        // On OutOfMemoryError the in-memory image caches are cleared once and the load retried; a
        // second failure propagates.
        try {
            FrescoManager.setImageUri(holder.goodsImage, thumbUrl, templateImage);
        } catch (OutOfMemoryError oom) {
            Fresco.getImagePipeline().clearMemoryCaches();
            FrescoManager.setImageUri(holder.goodsImage, thumbUrl, templateImage);
        }
        // A row tap opens the detail page, while a long press goes to onItemAction, like the
        // action button.
        convertView.setOnClickListener(new ItemDetailListener(this, goodsBean));
        convertView.setOnLongClickListener(new ItemLongClickListener(this, position));
        return convertView;
    }

    /**
     * Called for both the row's action button and a long press on the row, with the view that was
     * touched.
     */
    public abstract void onItemAction(int position, View v);

    /**
     * Called after checkedGoodsIds has already been updated for this change.
     */
    public abstract void onCheckChanged(Boolean isChecked, String currentGoodsId, int position);

    class CollectViewHolder {
        CheckBox checkBox;
        LinearLayout timeLayout;
        LinearLayout rootLayout;
        SimpleDraweeView goodsImage;
        TextView timeText, nameText, priceText, soldText, typeText;
        ImageView buttonView;
    }
}
