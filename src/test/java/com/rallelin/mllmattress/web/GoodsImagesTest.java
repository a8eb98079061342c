/*
 * Opens the goods image viewer with three image URLs and a start index of 1, then checks the
 * pager's page count, its one-based text indicator and that a tap on a page finishes the activity.
 */
package com.rallelin.mllmattress.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.rallelin.mllmattress.AppRunner;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.ui.me.activity.GoodsDescriptionImageActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The goods image viewer pages through the images with an "n/N" indicator; a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class GoodsImagesTest {

    @Test
    public void pagesWithIndicatorAndClosesOnTap() {
        // what a tap on the second photo of a review starts (adapter/youlike/CommentImageClickListener)
        ArrayList<String> images = new ArrayList<String>(Arrays.asList(
                "http://image.shop.example/images/goods/1001_big.png",
                "http://image.shop.example/images/goods/1001_water_1024.png",
                "http://image.shop.example/images/goods/1001_no_water_565.png"));
        // TAG_INDEX is zero-based: 1 selects the second of three images, which the indicator shows
        // as 2/3.
        Intent intent = Kit.intent(GoodsDescriptionImageActivity.class)
                .putStringArrayListExtra("TAG_IMGS", images).putExtra("TAG_INDEX", 1);
        GoodsDescriptionImageActivity viewer = Kit.open(intent);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.goods_img_viewpager);
        TextView indicator = (TextView) viewer.findViewById(R.id.viewPager_txtview);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", indicator.getText().toString());

        pager.setCurrentItem(2);
        // Idles 300 ms so the page change is applied before the indicator is read; index 2 of 3
        // reads as 3/3.
        AppRunner.idle(300);
        assertEquals("3/3", indicator.getText().toString());

        assertFalse(viewer.isFinishing());
        // Child 0 is the first page view the pager attached, not necessarily the current page; a
        // click on it still closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());
    }
}
