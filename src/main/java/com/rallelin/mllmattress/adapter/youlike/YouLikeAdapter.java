/*
 * Shows recommended goods two per row in a list, each half with an image, a title, a price and a
 * sales count. Row position p covers items 2p and 2p+1, except that a single item fills only the
 * left half and hides the right. Taps are not handled here: each half's tag carries its item
 * index, and ItemClickListener posts that index to the handler given by the caller. While binding
 * rows, the adapter also tells subclasses through onPositionChanged whether a row well past the
 * visible ones has been bound.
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
import com.rallelin.mllmattress.contentprovider.bean.YouLikeBean.YouLikeItem;
import com.solnerio.sdk.manager.FrescoManager;
import com.solnerio.sdk.utils.ToolUtil;

import java.util.List;

public abstract class YouLikeAdapter extends BaseAdapter {
    /**
     * One listener instance serves every row; it reads the index from the tapped view's tag.
     */
    private View.OnClickListener itemClickListener = new ItemClickListener(this);
    public List<YouLikeItem> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * lastPosition and childCount are written and read only inside getView for the scroll check.
     */
    private int lastPosition;
    /**
     * Set once a bound position is more than one past the visible child count, and never cleared
     * afterwards.
     */
    private boolean hasScrolled;
    /**
     * Package-private so ItemClickListener can post to it.
     */
    Handler handler;
    private int childCount;

    public YouLikeAdapter(Context context, List<YouLikeItem> items,
                          Handler handler) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.handler = handler;
    }

    /**
     * Rows are the item count divided by two, rounded down: 4 items give 2 rows, 5 items give 2
     * rows covering items 0 to 3, and 0 items give 0.
     */
    @Override
    public int getCount() {
        if (items.size() == 1) {
            return 1;
        } else {
            if (items.size() > 1) {
                return items.size() / 2;
            } else {
                return items.size();
            }
        }
    }

    @Override
    public Object getItem(int position) {
        // Items are reached through the public items list and the view tags, not through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.grid_you_like_item_new, null);
            holder.leftLayout = (LinearLayout) convertView
                    .findViewById(R.id.linear_left);
            holder.rightLayout = (LinearLayout) convertView
                    .findViewById(R.id.linear_right);
            holder.leftLayout.setOnClickListener(itemClickListener);
            holder.rightLayout.setOnClickListener(itemClickListener);
            holder.leftImage = (SimpleDraweeView) convertView
                    .findViewById(R.id.goods_img_id1);
            holder.leftTitle = (TextView) convertView
                    .findViewById(R.id.minute_id1);
            holder.leftPrice = (TextView) convertView
                    .findViewById(R.id.price_id1);
            holder.leftSales = (TextView) convertView
                    .findViewById(R.id.deal_number_id1);

            holder.rightImage = (SimpleDraweeView) convertView
                    .findViewById(R.id.goods_img_id2);
            holder.rightTitle = (TextView) convertView
                    .findViewById(R.id.minute_id2);
            holder.rightPrice = (TextView) convertView
                    .findViewById(R.id.price_id2);
            holder.rightSales = (TextView) convertView
                    .findViewById(R.id.deal_number_id2);
            // Each half is half the screen width minus 30 dp, and the image keeps a 320:218 ratio.
            // For example, a 1080 px screen at density 3 gives (1080 - 90) / 2 = 495 px wide and
            // 495 * 218 / 320 = 337 px high. The cast requires the context to be an Activity.
            int width = (ToolUtil.getDisplayWidth((Activity) context) - ToolUtil
                    .dip2px(context, 30.0F)) / 2;
            holder.leftImage.getLayoutParams().height = width * 218 / 320;
            holder.rightImage.getLayoutParams().height = width * 218 / 320;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Tags are set on every bind because a reused row still holds the tags of the row it
        // showed before.
        if (items.size() == 1) {
            holder.leftLayout.setTag(0);
        } else {
            if (items.size() > 1) {
                holder.leftLayout.setTag(position * 2);
                holder.rightLayout.setTag(position * 2 + 1);
            }
        }
        // Row 0 and an empty parent skip the check. Otherwise, position 10 with 6 children on
        // screen gives 10 - 6 = 4 > 1, which reports true, while position 7 gives 1, which reports
        // false.
        if (position != 0 && parent.getChildCount() != 0) {
            childCount = parent.getChildCount();
            lastPosition = position;
            if ((lastPosition - childCount) > 1) {
                if (!hasScrolled) {
                    onPositionChanged(true);
                }
                hasScrolled = true;
                onPositionChanged(true);
            } else {
                if (!hasScrolled) {
                    onPositionChanged(false);
                }
                onPositionChanged(false);
            }
        }
        // In this case getCount is 1, so position is 0 and items.get(position) is the only item.
        if (items.size() == 1) {
            YouLikeItem item = items.get(position);
            holder.leftTitle.setText("[" + item.brand + "]" + item.style + "  "
                    + item.goods_name);
            holder.leftPrice.setText(item.goods_price + "");
            holder.leftSales.setText(item.goods_total_sale + "");
            holder.leftImage.setHierarchy(FrescoManager.getGenericDraweeHierarchy(context, R.drawable.mll_gooodslist_default_pic_bg));
            // If loading runs out of memory, Fresco's memory caches are cleared and the load is
            // tried once more; a second OutOfMemoryError is not caught.
            try {
                FrescoManager.setImageUri(holder.leftImage, buildPictureUrl(item), buildThumbUrl(item));
            } catch (OutOfMemoryError e) {
                Fresco.getImagePipeline().clearMemoryCaches();
                FrescoManager.setImageUri(holder.leftImage, buildPictureUrl(item), buildThumbUrl(item));
            }
            holder.rightLayout.setVisibility(View.INVISIBLE);
        } else {
            // Row position p shows item 2p on the left and item 2p + 1 on the right, so row 1
            // shows items 2 and 3.
            YouLikeItem leftItem = items.get(position * 2);
            holder.leftTitle.setText("[" + leftItem.brand + "]" + leftItem.style + "  "
                    + leftItem.goods_name);
            holder.leftPrice.setText(leftItem.goods_price + "");
            holder.leftSales.setText(leftItem.goods_total_sale + "");
            holder.leftImage.setHierarchy(FrescoManager.getGenericDraweeHierarchy(context, R.drawable.mll_gooodslist_default_pic_bg));
            try {
                FrescoManager.setImageUri(holder.leftImage, buildPictureUrl(leftItem), buildThumbUrl(leftItem));
            } catch (OutOfMemoryError e) {
                Fresco.getImagePipeline().clearMemoryCaches();
                FrescoManager.setImageUri(holder.leftImage, buildPictureUrl(leftItem), buildThumbUrl(leftItem));
            }
            YouLikeItem rightItem = items.get(position * 2 + 1);
            holder.rightTitle.setText("[" + rightItem.brand + "]" + rightItem.style + "  "
                    + rightItem.goods_name);
            holder.rightPrice.setText(rightItem.goods_price + "");
            holder.rightSales.setText(rightItem.goods_total_sale + "");
            holder.rightImage.setHierarchy(FrescoManager.getGenericDraweeHierarchy(context, R.drawable.mll_gooodslist_default_pic_bg));
            try {
                FrescoManager.setImageUri(holder.rightImage, buildPictureUrl(rightItem), buildThumbUrl(rightItem));
            } catch (OutOfMemoryError e) {
                Fresco.getImagePipeline().clearMemoryCaches();
                FrescoManager.setImageUri(holder.rightImage, buildPictureUrl(rightItem), buildThumbUrl(rightItem));
            }
        }

        return convertView;
    }

    /**
     * Returns null when picture is null or empty; otherwise returns the picture path on the image
     * host.
     */
    private String buildPictureUrl(YouLikeItem item) {
        String url = null;
        if (item.picture != null) {
            if (!"".equals(item.picture)) {
                url = "http://image.furniture-shop.example/" + item.picture;
            }
        }
        return url;
    }

    /**
     * Prefers goods_thumb__2, then goods_thumb_1, and returns null when neither holds text.
     */
    private String buildThumbUrl(YouLikeItem item) {
        String url = null;
        if (item.goods_thumb__2 != null && !"".equals(item.goods_thumb__2)) {
            url = "http://image.furniture-shop.example/" + item.goods_thumb__2;
        } else {
            if (item.goods_thumb_1 != null) {
                if (!"".equals(item.goods_thumb_1)) {
                    url = "http://image.furniture-shop.example/" + item.goods_thumb_1;
                }
            }
        }
        return url;
    }

    class ViewHolder {
        LinearLayout leftLayout, rightLayout;
        SimpleDraweeView leftImage, rightImage;
        TextView leftTitle, leftPrice, leftSales;
        TextView rightTitle, rightPrice, rightSales;
    }

    /**
     * Called from getView with true when the bound row is more than one past the visible child
     * count, else false, and it may run twice for one bind.
     */
    public abstract void onPositionChanged(boolean scrolled);
}
