/*
 * Opens WebDetail with the extras a goods grid sends and uses Browser to load pages and tap links,
 * checking the title bar, the user agent, the Intents each link starts, the login round trip and
 * back navigation. Browser.link reads links from the served pages, so the expected URLs use the
 * SITE host those pages link to, not the host of the urlKey extra.
 */
package com.rallelin.mllmattress.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.rallelin.mllmattress.AppRunner;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.ui.home.activity.BrandStreetDetailsActivity;
import com.rallelin.mllmattress.ui.login.LoginActivity;
import com.rallelin.mllmattress.ui.web.WebDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The goods page (WebDetail) as a goods grid opens it; its title, links and back. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    /**
     * Host the served pages' links resolve to; the urlKey extras expected on the opened screens
     * are built from it.
     */
    static final String SITE = "http://m.shop.example";

    /** What the category tab's goods grid (ui/category/fragment/GoodsItemClickListener) starts. */
    static Intent fromGrid(String id, String name) {
        // The img path is relative while urlKey is absolute; only urlKey is checked, as the
        // address the web view is asked to load.
        return Kit.intent(WebDetail.class)
                .putExtra("img", "images/goods/" + id + "_576_382.png")
                .putExtra("goodName", name)
                .putExtra("goodsId", id)
                .putExtra("urlKey", "http://m.furniture-shop.example/category-chuang/goods-" + id + ".html")
                .putExtra("urlDetail", "商品详细");
    }

    @Test
    public void goodsPageLoadsWithTitleFromThePageAndShareButton() {
        WebDetail detail = Kit.open(fromGrid("1001", "眠乐 天然乳胶独立弹簧床垫"));
        Browser browser = new Browser(Kit.webView(detail));
        assertEquals("http://m.furniture-shop.example/category-chuang/goods-1001.html", browser.requested());
        // The web view's user agent must end with these two in-app markers.
        assertTrue(Kit.webView(detail).getSettings().getUserAgentString().endsWith("in_app_not_footer in_app_not_header"));

        // Loading fires the page callbacks and the app's title script, after which the title bar
        // shows the title from the page rather than the urlDetail extra.
        browser.loadRequested();
        assertEquals("商品详情", Kit.title(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_mian_title_location).getVisibility());
    }

    @Test
    public void pageLinksOpenCartLoginAddressGoodsBrandListAndDialer() {
        WebDetail detail = Kit.open(fromGrid("1001", "眠乐 天然乳胶独立弹簧床垫"));
        ShadowActivity shadow = shadowOf(detail);
        Browser browser = new Browser(Kit.webView(detail));
        String page = browser.requested();
        browser.loadRequested();

        // Each tap goes first to the app's shouldOverrideUrlLoading; the cart link is taken and
        // opened in a new WebDetail instead of loading in place.
        browser.tap(Browser.link(page, "step=cart"));
        Intent cart = shadow.getNextStartedActivity();
        assertEquals(WebDetail.class.getName(), cart.getComponent().getClassName());
        assertEquals(SITE + "/flow/?step=cart", cart.getStringExtra("urlKey"));

        browser.tap(Browser.link(SITE + "/flow/?step=cart", "act=login"));
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Returning result code 200 from the login screen makes WebDetail ask the view to load the
        // original goods page again.
        shadow.receiveResult(login.intent, 200, null);
        assertEquals("a login reloads the page", page, browser.requested());

        // The address list link is taken from the order list page; the screen it opens gets its
        // own urlDetail title.
        browser.tap(Browser.link(SITE + "/user/?act=order_list", "act=address_list"));
        Intent address = shadow.getNextStartedActivity();
        assertEquals(SITE + "/user/?act=address_list", address.getStringExtra("urlKey"));
        assertEquals("收货地址", address.getStringExtra("urlDetail"));

        // A link to another goods page opens a new WebDetail whose goodsId is parsed from the
        // goods-1008 part of the link.
        browser.tap(Browser.link(page, "goods-1008"));
        Intent other = shadow.getNextStartedActivity();
        assertEquals("1008", other.getStringExtra("goodsId"));
        assertEquals(SITE + "/category-chuang/goods-1008.html", other.getStringExtra("urlKey"));

        // A brand list link starts BrandStreetDetailsActivity, with the category from the path
        // segment after category-, the list id after list-, and the brand name from the link.
        browser.tap(Browser.link(page, "list-b1"));
        Intent brand = shadow.getNextStartedActivity();
        assertEquals(BrandStreetDetailsActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("chuangdian", brand.getStringExtra("category"));
        assertEquals("b1", brand.getStringExtra("list_id"));
        assertEquals("眠乐", brand.getStringExtra("name_title"));

        // Here the name query follows list-b1 with no slash, so the list id must stop at the
        // question mark, giving b1, and the percent-encoded name must decode to the brand name.
        browser.tap(SITE + "/category-chuangdian/list-b1?name=%E7%9C%A0%E4%B9%90");
        brand = shadowOf(detail).getNextStartedActivity();
        assertEquals("a name right after the list: the list id alone", "b1", brand.getStringExtra("list_id"));
        assertEquals("眠乐", brand.getStringExtra("name_title"));

        // Browser.links keeps tel: links as they are; tapping one opens a dialog showing the
        // number, whose button starts ACTION_DIAL with the same tel: URI.
        browser.tap(Browser.link(page, "tel:"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRunner.withText(sheet, "4000000000") != null);
        AppRunner.withText(sheet, "拨打").performClick();
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        // None of the taps loaded anything in place: the view's history still ends at the goods
        // page.
        assertEquals("every link left the goods page in place", page, Kit.current(detail));
    }

    @Test
    public void backWalksTheVisitedPagesThenCloses() {
        String list = SITE + "/article/chuangdian/";
        WebDetail detail = Kit.open(Kit.intent(WebDetail.class).putExtra("urlKey", list).putExtra("urlDetail", "资讯"));
        Browser browser = new Browser(Kit.webView(detail));
        browser.loadRequested();
        assertEquals("资讯", Kit.title(detail));
        browser.tap(Browser.link(list, "1203.html"));
        assertEquals("床垫软硬怎么选", Kit.title(detail));

        // The title bar's left button steps the view back, and Browser.reshow then replays the
        // page callbacks for that entry so the title can update.
        detail.findViewById(R.id.rl_title_left).performClick();
        browser.reshow();
        assertEquals(list, Kit.current(detail));
        assertEquals("资讯", Kit.title(detail));
        assertFalse(detail.isFinishing());
        // With the history at its first page, back closes the activity.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }
}
