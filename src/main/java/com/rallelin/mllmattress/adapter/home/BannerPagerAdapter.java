package com.rallelin.mllmattress.adapter.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.rallelin.mllmattress.contentprovider.bean.Homepagead;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    List<Homepagead> items;

    private List<ImageView> imageViews;

    Context context;

    private int realCount;

    private BitmapUtils bitmapUtils;
    private BitmapDisplayConfig imageOptions;

    public BannerPagerAdapter(List<Homepagead> list, Context context) {
        this.items = list;
        this.context = context;
        // The views are built once, from the size at construction; items added to the list later
        // get no view. Two items get two views each, so the pages either side of the current one
        // never share a view.
        realCount = items.size();
        imageViews = new ArrayList<>();
        for (int i = 0; i < (realCount == 2 ? 4 : realCount); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ScaleType.CENTER_CROP);
            // The tag is the real index into items and is read back by BrandStreetClickListener.
            imageView.setTag(i % realCount);
            imageView.setOnClickListener(itemClickListener);
            imageViews.add(imageView);
        }
        bitmapUtils = new BitmapUtils(context);
        imageOptions = new BitmapDisplayConfig();
        imageOptions.setBitmapConfig(Bitmap.Config.RGB_565);
        imageOptions.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
    }

    public int getRealCount() {
        return realCount;
    }

    @Override
    public int getCount() {
        // 多于一张时返回较大的数以实现循环滑动
        return realCount > 1 ? 1000 : realCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(imageViews.get(position % imageViews.size()));

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int index = position % imageViews.size();
        ImageView imageView = imageViews.get(index);
        try {
            // addView throws if the reused view still has a parent; the catch then skips the image
            // load for that page.
            container.addView(imageView);
            bitmapUtils.display(imageView, "http://image.mattress-shop.example/" + items.get(position % realCount).getSrc(), imageOptions);

        } catch (Exception e) {

        }
        return imageView;
    }


    /**
     * This field is initialised before the constructor body runs, so the listener already exists
     * when it is set on each view.
     */
    View.OnClickListener itemClickListener = new BrandStreetClickListener(this);

    public List<ImageView> getImageViews() {
        return imageViews;
    }

    public Homepagead getItemAt(int position) {
        int index = position % items.size();
        return items.get(index);
    }

}
