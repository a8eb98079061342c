/*
 * Builds and fills the single image view that the convenient banner uses for a page. createView
 * makes a full-width SimpleDraweeView and keeps it in a field. UpdateUI then picks the item at the
 * pager's current index and attaches a click listener for that item. It then loads the item's
 * image through Fresco, from the host prefix plus the item's src, with a default placeholder.
 */
package com.rallelin.mllmattress.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.bean.Homepagead;
import com.rallelin.mllmattress.util.AppLog;
import com.solnerio.sdk.manager.FrescoManager;
import com.solnerio.sdk.widget.convenientbanner.CBLoopViewPager;
import com.solnerio.sdk.widget.convenientbanner.CBPageAdapter;

import java.util.List;

public class BannerHolder implements CBPageAdapter.Holder<Homepagead> {

    private SimpleDraweeView imageView;

    @Override
    public View createView(Context context) {
        imageView = new SimpleDraweeView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        // Height follows width at 190/480, so a view 1080 px wide is roughly 427 px tall.
        imageView.setAspectRatio(480 / 190f);
        imageView.setScaleType(ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final List<Homepagead> data, CBLoopViewPager turnPager) {
        // The pager's current item is used directly as a list index, so it must be below
        // data.size().
        final Homepagead bannerData = data.get(turnPager.getCurrentItem());
        String urlImage = "http://image.mattress-shop.example/" + bannerData.getSrc();
        AppLog.warn("====> 请求图片地址:", urlImage);
        imageView.setOnClickListener(new BannerClickListener(this, bannerData, context));
        imageView.setHierarchy(FrescoManager.getGenericDraweeHierarchy(context, R.drawable.home_page_default_pic));
        try {
            FrescoManager.setImageUri(imageView, urlImage);
        } catch (OutOfMemoryError e) {
            // 内存不足时清理图片缓存后重试一次
            Fresco.getImagePipeline().clearMemoryCaches();
            // This is the single retry. A second OutOfMemoryError here is not caught and goes up
            // to the caller.
            FrescoManager.setImageUri(imageView, urlImage);
        }
    }
}
