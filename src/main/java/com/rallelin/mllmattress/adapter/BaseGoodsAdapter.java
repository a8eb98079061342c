package com.rallelin.mllmattress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.bean.GoodsBean;
import com.solnerio.sdk.manager.FrescoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Goods grid adapter: one cell per goods with image, name, price and sold count. The list it
 * holds is live: callbacks change the beans from getGoodsList in place (images, prices, sales)
 * and then call notifyDataSetChanged.
 */
public abstract class BaseGoodsAdapter extends BaseAdapter {

    protected Context context;
    private LayoutInflater inflater;
    private List<GoodsBean> goodsList = new ArrayList<GoodsBean>();

    public BaseGoodsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Loading-state hook of the grid's owner.
     */
    public abstract void setLoading(boolean loading);

    /**
     * Replaces the goods shown.
     */
    public void setGoods(List<GoodsBean> goods) {
        // The goods are copied into the adapter's own list, so later changes to the caller's list
        // do not reach the grid. Neither setGoods nor addGoods notifies the view.
        goodsList.clear();
        goodsList.addAll(goods);
    }

    /**
     * Appends a further page of goods.
     */
    public void addGoods(List<GoodsBean> goods) {
        // Appends after the current goods in page order. Goods repeated across pages are kept
        // twice.
        goodsList.addAll(goods);
    }

    public GoodsBean getGoodsAt(int position) {
        return goodsList.get(position);
    }

    public List<GoodsBean> getGoodsList() {
        // This is the live list, not a copy. Edits made through it show once notifyDataSetChanged
        // is called.
        return goodsList;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a different goods after setGoods replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.goods_grid_item, parent, false);
            holder = new GoodsViewHolder();
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.goods_img);
            holder.name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.price = (TextView) convertView.findViewById(R.id.goods_price);
            holder.sales = (TextView) convertView.findViewById(R.id.goods_sales);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        GoodsBean goods = goodsList.get(position);
        // Shown as [brand]style, two spaces, then the goods name.
        holder.name.setText("[" + goods.getBrand_name() + "]" + goods.getStyle_name() + "  " + goods.getGoods_name());
        // Two decimals under Locale.CHINA, so a price of 1299.5 shows as ￥1299.50.
        holder.price.setText(String.format(Locale.CHINA, "￥%.2f", goods.getShow_price()));
        holder.sales.setText("已售" + goods.getTotal_sold_yes_count() + "件");
        // The image address arrives after the list, from the batch image request.
        FrescoManager.setImageUri(holder.image, goods.getImgurl());
        return convertView;
    }

    private static class GoodsViewHolder {
        SimpleDraweeView image;
        TextView name;
        TextView price;
        TextView sales;
    }
}
