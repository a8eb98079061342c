/*
 * Supplies a list of image cells, one per URL, each a center-cropped drawee with its text view
 * hidden. setImages replaces the URL list and notifies the list, and getView reuses a holder kept
 * in the view tag, sets padding by position, puts a fresh placeholder hierarchy on the image and
 * starts the load for that row's URL. CommentListAdapter builds one of these for each comment row
 * to show the comment's pictures.
 */
package com.rallelin.mllmattress.adapter.youlike;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.mllmattress.R;
import com.solnerio.sdk.manager.FrescoManager;
import com.solnerio.sdk.utils.LogUtil;
import com.solnerio.sdk.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class BrandProductAdapter extends BaseAdapter {
    private Context context;
    /**
     * Owned by the adapter: setImages copies the caller's URLs into it with addAll, so later
     * changes to the caller's list are not seen here.
     */
    private List<String> imageUrls = new ArrayList<String>();
    private String className = this.getClass().getName();

    public BrandProductAdapter(Context context) {
        this.context = context;
    }

    public void setImages(List<String> imgUrls) {
        // Null or empty input is ignored, so the previous URLs stay shown and no change is
        // notified.
        if(imgUrls != null && imgUrls.size() > 0) {
            this.imageUrls.clear();
            this.imageUrls.addAll(imgUrls);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BrandViewHolder holder;
        if (convertView == null) {
            holder = new BrandViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.model_detail_brand_product_item, null);
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.iv_content);
            // Only the image part of the shared item layout is used by this adapter.
            convertView.findViewById(R.id.tv_content).setVisibility(View.GONE);
            holder.image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.model_detail_brand_product_item_layout);
            convertView.setTag(holder);
        } else {
            holder = (BrandViewHolder) convertView.getTag();
        }
        // Every cell gets 10 dp left padding and only the last also gets 10 dp on the right, so
        // with three URLs only position 2 is padded on both sides; both branches set all four
        // sides, so a reused view never keeps the other case's padding.
        if(position == imageUrls.size() - 1) {
            holder.layout.setPadding(ToolUtil.dip2px(context, 10), 0, ToolUtil.dip2px(context, 10), 0);
        }else {
            holder.layout.setPadding(ToolUtil.dip2px(context, 10), 0, 0, 0);
        }
        String url = imageUrls.get(position);
        LogUtil.i(context, className, "====> 请求图片地址:" + url, true);
        // A new hierarchy with the default picture is set on every bind, reused views included,
        // before the URL for this position is set.
        holder.image.setHierarchy(FrescoManager.getGenericDraweeHierarchy(context, R.drawable.mll_model_default_pic));
        // On OutOfMemoryError the load is retried once after Fresco.getImagePipeline().clearMemoryCaches(); a second error is not
        // caught.
        try {
            FrescoManager.setImageUri(holder.image, url);
        } catch (OutOfMemoryError e) {
            Fresco.getImagePipeline().clearMemoryCaches();
            FrescoManager.setImageUri(holder.image, url);
        }
        return convertView;
    }

    class BrandViewHolder {
        private SimpleDraweeView image;
        private RelativeLayout layout;
    }
}
