/*
 * Checks WebDetail's collect-on-open path using the Intent a scanned code builds: a logged-in
 * first open, a repeat of the same goods, a logged-out open and an unknown goods id. Outcomes are
 * read from the latest toast, the toast count and CookieHttpUtil's sync flag.
 */
package com.rallelin.mllmattress.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.rallelin.mllmattress.AppRunner;
import com.rallelin.mllmattress.ui.web.WebDetail;
import com.rallelin.mllmattress.util.CookieHttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A goods page opened with needCollect adds the goods to the user's collection. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    /** What a scanned goods code starts (util/FriendAddHelper). */
    static Intent scanned(String id) {
        // needCollect set to "1" makes WebDetail collect goodsId as it opens; urlKey is the goods
        // page for that id.
        return Kit.intent(WebDetail.class)
                .putExtra("needCollect", "1")
                .putExtra("goodsId", id)
                .putExtra("urlKey", "http://m.exampleshop.example/category-chuang/goods-" + id + ".html")
                .putExtra("urlDetail", "商品详细");
    }

    @Test
    public void loggedInUserCollectsOnOpenOnce() {
        AppRunner.logIn();
        Kit.open(scanned("1017"));
        AppRunner.idle(2000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // The toast record is cleared so the second open is judged alone; a count of zero means
        // the repeat shows no toast at all.
        ShadowToast.reset();
        Kit.open(scanned("1017"));
        AppRunner.idle(2000);
        assertFalse("already collected is only logged", ShadowToast.showedToast("收藏成功"));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void refusalShowsTheShopsMessageAndFetchesTheMissingCookie() {
        AppRunner.logOut();
        Kit.open(scanned("1017"));
        AppRunner.idle(2000);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // A refusal also leads to a session cookie request, observed through CookieHttpUtil's sync
        // flag.
        assertTrue("a session cookie was asked for", CookieHttpUtil.isCookieSynced());

        AppRunner.logIn();
        ShadowToast.reset();
        // Goods id 9999 is refused even when logged in, and the toast shows the shop's own refusal
        // text.
        Kit.open(scanned("9999"));
        AppRunner.idle(2000);
        assertEquals("该商品不存在", ShadowToast.getTextOfLatestToast());
    }
}
