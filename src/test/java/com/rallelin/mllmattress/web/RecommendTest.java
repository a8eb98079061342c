/*
 * Opens ArchitectRecommendActivity with a collected goods built as My collection sends it, then
 * finds goods in its two tabs by their shown titles to check the two-per-row layout, the tab
 * contents, the empty view and the WebDetail Intents a cell click starts. An After method closes
 * the screen opened last, so what it holds does not reach the next test.
 */
package com.rallelin.mllmattress.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllmattress.AppRunner;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.bean.MyCollectListBean;
import com.rallelin.mllmattress.ui.me.activity.ArchitectRecommendActivity;
import com.rallelin.mllmattress.ui.web.WebDetail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two recommendation tabs for a collected goods (ArchitectRecommendActivity). */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    /** What My collection's "设计师推荐" starts for a collected goods (ui/me/activity/MyCollectActivity). */
    static Intent fromCollection(String id, String brand, String style, String name) {
        // The bean carries id, brand, style, name, price, sales count and image; the screen's
        // header joins brand, style and name with single spaces.
        MyCollectListBean item = new MyCollectListBean();
        item.setGoods_id(id);
        item.setBrand_name(brand);
        item.setStyle_name(style);
        item.setGoods_name(name);
        item.setShow_price("2899.00");
        item.setTotalSoldCount("356");
        item.setGoods_thumb_576_382("http://image.shop.example/images/goods/" + id + "_576_382.png");
        return Kit.intent(ArchitectRecommendActivity.class).putExtra("holdmyCollectListBean", item);
    }

    /** The row cell (linear_left / linear_right) showing this title, or null. */
    private static View cell(View root, String title) {
        // withText finds the view showing the title, or null when none does, which lets callers
        // assert that a goods is absent.
        View text = AppRunner.withText(root, title);
        if (text == null) {
            return null;
        }
        View v = text;
        // Walks up the parents to the left or right cell of a row; the title must sit inside such
        // a cell, or the walk leaves the view tree.
        while (v.getId() != R.id.linear_left && v.getId() != R.id.linear_right) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Leaving the screen lets its tabs go (they are kept in statics while it lives). */
    @After
    public void leave() {
        Kit.closeLast();
    }

    @Test
    public void matchingAndSimilarGoodsShowTwoToARowAndOpen() {
        ArchitectRecommendActivity recommend = Kit.open(fromCollection("1001", "眠乐", "现代简约", "眠乐 天然乳胶独立弹簧床垫"));
        // Idles 2000 ms so the matching goods are fetched and shown before the views are searched.
        AppRunner.idle(2000);
        View root = recommend.getWindow().getDecorView();
        assertNotNull(AppRunner.withText(root, "眠乐 现代简约 眠乐 天然乳胶独立弹簧床垫"));
        // same style in the other categories: children's mattress, bed, bedside table, sofa
        View kids = cell(root, "[云朵]现代简约  云朵 青少年弹簧床垫");
        View bed = cell(root, "[栖居]现代简约  栖居 现代布艺床");
        assertEquals(R.id.linear_left, kids.getId());
        // Two cells share a parent when they sit in the same row, and the first goods fills
        // linear_left.
        assertEquals("two to a row", kids.getParent(), bed.getParent());
        assertNotNull(AppRunner.withText((View) kids.getParent(), "1499.00"));
        assertNotNull(cell(root, "[栖居]现代简约  栖居 三人布艺沙发"));
        bed.performClick();
        AppRunner.idle(300);
        Intent opened = shadowOf(recommend).getNextStartedActivity();
        assertEquals(WebDetail.class.getName(), opened.getComponent().getClassName());
        assertEquals("2002", opened.getStringExtra("goodsId"));
        assertEquals("http://m.shop.example/category-chuang/goods-2002.html", opened.getStringExtra("urlKey"));

        // Switching to the similar tab and idling loads its list, which is then searched from the
        // same root.
        recommend.findViewById(R.id.similarity_id).performClick();
        AppRunner.idle(2000);
        // the other mattresses of its category, the nearest price first, an even count
        View nearest = cell(root, "[海蓝]地中海  海蓝 乳胶弹簧复合床垫");
        View next = cell(root, "[舒梦]北欧  舒梦 记忆棉软床垫");
        assertEquals(nearest.getParent(), next.getParent());
        // Cutting the list to an even count keeps every row at two cells, so the goods that would
        // sit ninth is never shown.
        assertNull("the ninth is left out", cell(root, "[金橡]现代简约  金橡 独立袋装弹簧床垫"));
        next.performClick();
        AppRunner.idle(300);
        assertEquals("1003", shadowOf(recommend).getNextStartedActivity().getStringExtra("goodsId"));
    }

    @Test
    public void goodsWithoutMatchesShowsTheEmptyView() {
        // Goods 1011 has no matching goods, so the empty layout is shown and no cell with a
        // matching title appears.
        ArchitectRecommendActivity recommend = Kit.open(fromCollection("1011", "德宝", "欧式", "德宝 进口天然乳胶床垫"));
        AppRunner.idle(2000);
        assertEquals(View.VISIBLE, recommend.findViewById(R.id.no_goods_layout).getVisibility());
        assertNull(cell(recommend.getWindow().getDecorView(), "[金橡]欧式  金橡 比利时进口弹簧床垫"));
    }
}
