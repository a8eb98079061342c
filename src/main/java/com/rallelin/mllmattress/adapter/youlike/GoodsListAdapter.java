/*
 * Shows recommended goods two per row, each half with an image, title, price and sold count.
 * getCount turns the item count into rows and getView maps row n to items 2n and 2n+1, or to item
 * 0 alone when there is a single item, writing the item index into each half's tag. A shared
 * GridClickListener reads that tag and posts it through handler, and getView also calls the
 * abstract setRefreshing depending on how far the bound row lies past the parent's child count.
 */
package com.rallelin.mllmattress.adapter.youlike;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.bean.MatcjGoodsBean;
import com.solnerio.sdk.manager.FrescoManager;
import com.solnerio.sdk.utils.ToolUtil;

import java.util.List;

public abstract class GoodsListAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes made by callers are read at the next getCount and getView.
     */
    public List<MatcjGoodsBean.TuijianBean> goodsList;

    private LayoutInflater inflater;

    /**
     * Latest bound row and parent child count, written only by getView's scroll check.
     */
    private int position;
    private Context context;
    /**
     * One listener serves both halves of every row, since the item index comes from the clicked
     * view's tag.
     */
    private View.OnClickListener itemClickListener = new GridClickListener(this);

    /**
     * Set true the first time a row more than one past the child count is bound; nothing here sets
     * it back.
     */
    private boolean hasScrolled;
    private int childCount;

    /**
     * handler to transmit click events from adapter to ListView
     */
    Handler handler;

    public GoodsListAdapter(Context context, List<MatcjGoodsBean.TuijianBean> list, Handler handler) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.goodsList = list;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // One item gives one row; more give size / 2 rows, e.g. 6 items give 3 rows; an empty list
        // gives 0.
        if (goodsList.size() == 1) {
            return 1;
        } else if (goodsList.size() > 1) {
            return goodsList.size() / 2;
        }
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; a clicked item reaches the handler as an index instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        if (convertView == null) {
            holder = new GoodsViewHolder();
            convertView = inflater.inflate(R.layout.grid_item_new, null);
            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.linear_left);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.linear_right);
            holder.leftLayout.setOnClickListener(itemClickListener);
            holder.rightLayout.setOnClickListener(itemClickListener);
            holder.leftImage = (SimpleDraweeView) convertView.findViewById(R.id.goods_img_id1);
            holder.leftTitle = (TextView) convertView.findViewById(R.id.minute_id1);
            holder.leftPrice = (TextView) convertView.findViewById(R.id.price_id1);
            holder.leftSales = (TextView) convertView.findViewById(R.id.deal_number_id1);

            holder.rightImage = (SimpleDraweeView) convertView.findViewById(R.id.goods_img_id2);
            holder.rightTitle = (TextView) convertView.findViewById(R.id.minute_id2);
            holder.rightPrice = (TextView) convertView.findViewById(R.id.price_id2);
            holder.rightSales = (TextView) convertView.findViewById(R.id.deal_number_id2);


            // Each half is the screen width minus 30 dp, split in two, and the image keeps a
            // 218:320 ratio: with 1080 px and dip2px returning 90, (1080 - 90) / 2 = 495 and 495 *
            // 218 / 320 = 337 px. The context must be an Activity for the cast.
            int itemWidth = (ToolUtil.getDisplayWidth((Activity) context) - ToolUtil.dip2px(context, 30)) / 2;
            holder.leftImage.getLayoutParams().height = itemWidth * 218 / 320;

            holder.rightImage.getLayoutParams().height = itemWidth * 218 / 320;

            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }

        // The tags give GridClickListener the item index: row 2 tags left 4 and right 5. With a
        // single item only the left half is tagged, with 0.
        if (goodsList.size() == 1) {
            holder.leftLayout.setTag(0);
        } else if (goodsList.size() > 1) {
            holder.leftLayout.setTag(position * 2);
            holder.rightLayout.setTag(position * 2 + 1);
        }
        // Row 0 and a parent with no children skip the check. Otherwise, with 8 children, binding
        // row 10 gives 10 - 8 = 2 > 1 and setRefreshing(true), while row 9 gives 1 and
        // setRefreshing(false).
        if (position != 0 && parent.getChildCount() != 0) {
            childCount = parent.getChildCount();
            this.position = position;
            if ((this.position - childCount) > 1) {
                if (!hasScrolled) {
                    setRefreshing(true);
                }
                hasScrolled = true;
                setRefreshing(true);
            } else {
                if (!hasScrolled) {
                    setRefreshing(false);
                }
                setRefreshing(false);

            }
        }
        // With one item the only row is 0, so goodsList.get(position) reads that item; the right
        // half is made INVISIBLE, which keeps its space in the row.
        if (goodsList.size() == 1) {
            MatcjGoodsBean.TuijianBean goods = goodsList.get(position);
            // The title reads "[brand]style  name", with two spaces before the goods name.
            holder.leftTitle.setText("[" + goods.getBrand_name() + "]" + goods.getStyle_name() + "  " + goods.getGoods_name());
            holder.leftPrice.setText(goods.getEffect_price() + "");
            holder.leftSales.setText(goods.getTotal_sold_count() + "");
            holder.leftImage.setHierarchy(FrescoManager.getGenericDraweeHierarchy(context, R.drawable.mll_gooodslist_default_pic_bg));
            // On OutOfMemoryError the load is retried once after Fresco.getImagePipeline().clearMemoryCaches(); a second error is
            // not caught.
            try {
                FrescoManager.setImageUri(holder.leftImage, getLargeImageUrl(goods), getThumbImageUrl(goods));
            } catch (OutOfMemoryError e) {
                Fresco.getImagePipeline().clearMemoryCaches();
                FrescoManager.setImageUri(holder.leftImage, getLargeImageUrl(goods), getThumbImageUrl(goods));
            }
            holder.rightLayout.setVisibility(View.INVISIBLE);
        } else {
            // Row n needs items 2n and 2n + 1, which the size / 2 row count keeps inside the list.
            MatcjGoodsBean.TuijianBean leftGoods = goodsList.get(position * 2);
            MatcjGoodsBean.TuijianBean rightGoods = goodsList.get(position * 2 + 1);
            holder.leftTitle.setText("[" + leftGoods.getBrand_name() + "]" + leftGoods.getStyle_name() + "  " + leftGoods.getGoods_name());
            holder.leftPrice.setText(leftGoods.getEffect_price() + "");
            holder.leftSales.setText(leftGoods.getTotal_sold_count() + "");
            holder.leftImage.setHierarchy(FrescoManager.getGenericDraweeHierarchy(context, R.drawable.mll_gooodslist_default_pic_bg));
            try {
                FrescoManager.setImageUri(holder.leftImage, getLargeImageUrl(leftGoods), getThumbImageUrl(leftGoods));
            } catch (OutOfMemoryError e) {
                Fresco.getImagePipeline().clearMemoryCaches();
                FrescoManager.setImageUri(holder.leftImage, getLargeImageUrl(leftGoods), getThumbImageUrl(leftGoods));
            }
            holder.rightTitle.setText("[" + rightGoods.getBrand_name() + "]" + rightGoods.getStyle_name() + "  " + rightGoods.getGoods_name());
            holder.rightPrice.setText(rightGoods.getEffect_price() + "");
            holder.rightSales.setText(rightGoods.getTotal_sold_count() + "");
            holder.rightImage.setHierarchy(FrescoManager.getGenericDraweeHierarchy(context, R.drawable.mll_gooodslist_default_pic_bg));
            try {
                FrescoManager.setImageUri(holder.rightImage, getLargeImageUrl(rightGoods), getThumbImageUrl(rightGoods));
            } catch (OutOfMemoryError e) {
                Fresco.getImagePipeline().clearMemoryCaches();
                FrescoManager.setImageUri(holder.rightImage, getLargeImageUrl(rightGoods), getThumbImageUrl(rightGoods));
            }
        }
        return convertView;
    }

    class GoodsViewHolder {
        LinearLayout leftLayout;
        SimpleDraweeView leftImage;
        TextView leftTitle;
        TextView leftPrice;
        TextView leftSales;

        LinearLayout rightLayout;
        SimpleDraweeView rightImage;
        TextView rightTitle;
        TextView rightPrice;
        TextView rightSales;

    }

    /**
     * Prefers goods_thumb_576_382 as given, then goods_thumb appended to a fixed image host
     * prefix; gives null when both are null or empty.
     */
    private String getLargeImageUrl(MatcjGoodsBean.TuijianBean good) {
        String url = null;
        if (good.getGoods_thumb_576_382() != null && !"".equals(good.getGoods_thumb_576_382())) {
            url = good.getGoods_thumb_576_382();
        } else {
            if (good.getGoods_thumb() != null && !"".equals(good.getGoods_thumb())) {
                url = "http://image.shop.example/" + good.getGoods_thumb();
            }
        }
        return url;
    }

    /**
     * Tries goods_thumb_1 with the same host prefix, then goods_thumb_1_345_229 and
     * goods_thumb_1_576_382 as given, and gives null if all three are null or empty.
     */
    private String getThumbImageUrl(MatcjGoodsBean.TuijianBean good) {
        String url = null;
        if (good.getGoods_thumb_1() != null && !"".equals(good.getGoods_thumb_1())) {
            url = "http://image.shop.example/" + good.getGoods_thumb_1();
        } else {
            if (good.getGoods_thumb_1_345_229() != null && !"".equals(good.getGoods_thumb_1_345_229())) {
                url = good.getGoods_thumb_1_345_229();
            } else {
                if (good.getGoods_thumb_1_576_382() != null && !"".equals(good.getGoods_thumb_1_576_382())) {
                    url = good.getGoods_thumb_1_576_382();
                }
            }
        }
        return url;
    }

    /**
     * Called from getView's scroll check with true or false; what it does is up to the subclass.
     */
    public abstract void setRefreshing(boolean isRefresh);
}
