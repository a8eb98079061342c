/*
 * Turns each home ad into a grid cell that holds only its image. A fixed-height ImageView is
 * created for an empty slot or reused from convertView. BitmapUtils then loads the item's picture
 * into it from the host prefix plus its src. Bitmaps are decoded as RGB_565, which takes 2 bytes a
 * pixel instead of 4, and are capped at the screen size to keep memory use down.
 */
package com.rallelin.mllmattress.adapter.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.BaseListAdapter;
import com.rallelin.mllmattress.contentprovider.bean.Homepagead;

public class HomeGridAdapter extends BaseListAdapter<Homepagead> {
    private BitmapUtils bitmapUtils;
    private BitmapDisplayConfig imageOptions;
    private int thumbHeight;

    public HomeGridAdapter(Context context) {
        super(context);
        bitmapUtils = new BitmapUtils(context);
        imageOptions = new BitmapDisplayConfig();
        imageOptions.setBitmapConfig(Bitmap.Config.RGB_565);
        imageOptions.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
        // getDimensionPixelOffset converts the dimension to whole pixels and drops any fraction.
        thumbHeight = context.getResources().getDimensionPixelOffset(R.dimen.mll_title_height_home);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ImageView iv;
        if (convertView == null) {
            iv = new ImageView(context);
            iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, thumbHeight));
            // The padding is in raw pixels, not dp, and it leaves the selector background showing
            // as a 2 px border around the image.
            iv.setPadding(2, 2, 2, 2);
            iv.setBackgroundResource(R.drawable.selector_gridview_item);
            iv.setScaleType(ScaleType.FIT_XY);
        } else {
            // A recycled view is assumed to be one this method built, because it is cast straight
            // to ImageView.
            iv = (ImageView) convertView;
        }
        bitmapUtils.display(iv, "http://image.mattress-shop.example/" + getItem(position).getSrc(), imageOptions);
        return iv;
    }
}
