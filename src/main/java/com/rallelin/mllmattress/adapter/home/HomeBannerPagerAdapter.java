/*
 * Shows a list of ImageViews supplied by the caller, one view per page. Each view is added to and
 * removed from the pager container by its position. The list is kept as given, so getCount reads
 * its current size on every call.
 */
package com.rallelin.mllmattress.adapter.home;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class HomeBannerPagerAdapter extends PagerAdapter {

    private List<ImageView> imageViews;

    private Context context;


    public HomeBannerPagerAdapter(List<ImageView> imageViews, Context context) {
        this.context = context;
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(imageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = imageViews.get(position);
        try {
            // addView fails if the view still has a parent. The exception is swallowed and the
            // same view is still returned as the page.
            container.addView(imageView);
        } catch (Exception e) {

        }
        return imageView;
    }

    public List<ImageView> getImageViews() {
        return imageViews;
    }

}
