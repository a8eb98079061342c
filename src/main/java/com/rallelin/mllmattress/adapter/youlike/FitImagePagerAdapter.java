package com.rallelin.mllmattress.adapter.youlike;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.util.AppLog;
import com.solnerio.sdk.manager.FrescoManager;
import com.solnerio.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Image view pager adapter whose pages are all recreated on
 * {@link PagerAdapter#notifyDataSetChanged()}, see {@link #getItemPosition(Object)}.
 */
public class FitImagePagerAdapter extends PagerAdapter {

    private final String TAG = "GoodsDescriptionImagePagerAdapter";
    /**
     * Context
     */
    Context context;
    /**
     * Image view list, dependence of image pager
     */
    List<View> imageViews = new ArrayList<View>();

    public List<String> imageUrls = new ArrayList<String>();
    private View.OnClickListener clickListener;

    /**
     * Constructor, use {@link #setImages(List)} to set image urls
     *
     * @param context
     */
    public FitImagePagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Set this before setImages: each view takes the listener when populateImages creates it.
     */
    public void setClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * Null or empty input is ignored and the current pages stay.
     */
    public void setImages(List<String> imageUrls) {
        if(imageUrls != null && imageUrls.size() > 0) {
            this.imageUrls.clear();
            this.imageViews.clear();
            // Both lists are cleared before this call, so the pager sees a count of 0. Since
            // getItemPosition returns POSITION_NONE, every current page is removed before the new
            // views are built; the second call shows the new count.
            notifyDataSetChanged();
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
     * 每次调用{@link #notifyDataSetChanged()}时则调用该方法
     * 返回{@link #POSITION_NONE}，
     * 这会导致所有的view被remove掉，然后重新创建一遍
     * @param object
     * @return No matter what，It always Returns {@link #POSITION_NONE}
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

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
     * The url is set again each time a page is attached. On OutOfMemoryError it is retried once
     * after Fresco.getImagePipeline().clearMemoryCaches().
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            FrescoManager.setImageUri((SimpleDraweeView)imageViews.get(position), imageUrls.get(position));
        } catch (OutOfMemoryError e) {
            Fresco.getImagePipeline().clearMemoryCaches();
            FrescoManager.setImageUri((SimpleDraweeView)imageViews.get(position), imageUrls.get(position));
        }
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
        AppLog.warn("TAG", "parseBitmap2ImageView  :" + imageUrls.size());
        for (int index = 0; index < imageUrls.size(); index++) {
            final SimpleDraweeView image = createImageView();
            String url = imageUrls.get(index);
            LogUtil.d(context, TAG, "====> 请求图片地址:" + url, true);
            // The tag is the page index, for the click listener.
            image.setTag(index);
            image.setOnClickListener(clickListener);
            imageViews.add(image);
            image.setHierarchy(FrescoManager.getGenericDraweeHierarchy(context, R.drawable.home_page_default_pic));
            // FIT_XY stretches the image to fill the page without keeping its aspect ratio.
            image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            FrescoManager.setImageUri(image, url);
        }
    }

}
