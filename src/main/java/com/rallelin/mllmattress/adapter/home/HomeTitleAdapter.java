/*
 * Renders each home ad as a full-width image row of fixed height, with no padding or background.
 * convertView is reused when given, and the picture is loaded with BitmapUtils from the host
 * prefix plus the item's src. Decoding as RGB_565, at 2 bytes a pixel instead of 4, and capping
 * the size at the screen keeps memory use low.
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

public class HomeTitleAdapter extends BaseListAdapter<Homepagead> {
    private BitmapUtils bitmapUtils;
    private BitmapDisplayConfig imageOptions;
    private int thumbHeight;

    public HomeTitleAdapter(Context context) {
        super(context);
        bitmapUtils = new BitmapUtils(context);
        imageOptions = new BitmapDisplayConfig();
        imageOptions.setBitmapConfig(Bitmap.Config.RGB_565);
        imageOptions.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
        // Row height comes from the mll_title_height_home dimension, cut down to whole pixels.
        thumbHeight = context.getResources().getDimensionPixelOffset(R.dimen.mll_title_height_home);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ImageView iv;
        if (convertView == null) {
            iv = new ImageView(context);
            iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, thumbHeight));
            // FIT_XY stretches the image over the whole row, so a picture with another aspect
            // ratio is distorted.
            iv.setScaleType(ScaleType.FIT_XY);
        } else {
            // This assumes the recycled view came from this method, since anything else fails the
            // ImageView cast.
            iv = (ImageView) convertView;
        }
        bitmapUtils.display(iv, "http://image.mattress-shop.example/" + getItem(position).getSrc(), imageOptions);
        return iv;
    }
}
