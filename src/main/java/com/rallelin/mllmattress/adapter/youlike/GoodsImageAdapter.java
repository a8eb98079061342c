package com.rallelin.mllmattress.adapter.youlike;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.util.AppLog;
import com.solnerio.sdk.manager.FrescoManager;
import com.solnerio.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Image view pager adapter showing images from urls
 */
public class GoodsImageAdapter extends PagerAdapter {

    private final String TAG = "GoodsDescriptionImagePagerAdapter";
    private View.OnClickListener clickListener;
    /**
     * Context
     */
    Context context;
    /**
     * Image view list, dependence of image pager
     */
    List<View> imageViews = new ArrayList<View>();

    public List<String> imageUrls = new ArrayList<String>();

    /**
     * Constructor, use {@link #setImages(List)} to set image urls
     *
     * @param context
     */
    public GoodsImageAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Null or empty input is ignored and the current images stay. Each url gets its view and
     * starts loading here, not when its page is shown; the views of an earlier list are dropped.
     */
    public void setImages(List<String> imageUrls) {
        if(imageUrls != null && imageUrls.size() > 0) {
            this.imageUrls.clear();
            this.imageViews.clear();
            this.imageUrls.addAll(imageUrls);
            AppLog.warn("TAG", "更新数据" + imageUrls.size());
            populateImages();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    /**
     * Every page is rebuilt on {@link #notifyDataSetChanged()}, so no page keeps a view of an
     * earlier list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Pages are the views themselves, so instantiateItem returns the view it adds.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * container must be a ViewPager because of the cast.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Views already exist, so paging only attaches and detaches them. position must be below the
     * size of imageViews.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(imageViews.get(position));
        return imageViews.get(position);
    }


    private SimpleDraweeView createImageView() {
        SimpleDraweeView image = new SimpleDraweeView(context);
        image.setLayoutParams(new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return image;
    }

    /**
     * Create an image view for each image url
     */
    private void populateImages() {
        for (int index = 0; index < imageUrls.size(); index++) {
            final SimpleDraweeView image = createImageView();
            String url = imageUrls.get(index);
            LogUtil.d(context, TAG, "====> 请求图片地址:" + url, true);
            // The tag is the page index, so the shared click listener can tell pages apart.
            image.setTag(index);
            image.setOnClickListener(clickListener);
            imageViews.add(image);
            image.setHierarchy(FrescoManager.getGenericDraweeHierarchy(context, R.drawable.home_page_default_pic));
            // FIT_CENTER shows the whole image and keeps its aspect ratio.
            image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            FrescoManager.setImageUri(image, url);
        }
    }
}
