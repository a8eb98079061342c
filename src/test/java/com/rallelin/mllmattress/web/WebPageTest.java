/*
 * Opens WebActivity as a home banner does and as the login screen's agreement link does, loads and
 * taps pages with Browser, and checks the title, walking the history back with the back key, a
 * brand list link with an empty name and the missing share button on the agreement.
 */
package com.rallelin.mllmattress.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.ui.home.activity.BrandStreetDetailsActivity;
import com.rallelin.mllmattress.ui.login.LoginActivity;
import com.rallelin.mllmattress.ui.login.LoginAgreementActivity;
import com.rallelin.mllmattress.ui.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A plain web page (WebActivity) and the registration agreement, which is one. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Sends the back key as a down event and then an up event, as a hardware press does.
     */
    private static void back(WebActivity web) {
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void webPageShowsItsTitleAndGoesBackThroughHistory() {
        // a home banner for the health museum (adapter/home/BrandStreetClickListener)
        String url = "http://mtest.shop.example/app_health_museum.html";
        WebActivity web = Kit.open(Kit.intent(WebActivity.class).putExtra("urlKey", "健康馆")
                .putExtra("urlDetail", url).putExtra("urlImage", "images/ad/health.png"));
        Browser browser = new Browser(Kit.webView(web));
        assertEquals(url, browser.requested());
        assertEquals("健康馆", Kit.title(web));
        assertEquals(View.VISIBLE, web.findViewById(R.id.iv_mian_title_location).getVisibility());
        browser.loadRequested();

        // Each tap here loads in place and adds a history entry, giving banner, article list,
        // article.
        browser.tap(Browser.link(url, "chuangdian-pingce/"));
        String article = Browser.link("http://m.shop.example/article/chuangdian-pingce/", ".html");
        browser.tap(article);
        assertEquals(article, Kit.current(web));

        // Each back press steps the view's history one page back; with one page left, the next
        // press finishes the activity.
        back(web);
        assertEquals("http://m.shop.example/article/chuangdian-pingce/", Kit.current(web));
        back(web);
        assertEquals(url, Kit.current(web));
        assertFalse(web.isFinishing());
        back(web);
        assertTrue(web.isFinishing());
    }

    @Test
    public void brandListLinkWithAnEmptyNameOpensTheBrandStreet() {
        WebActivity web = Kit.open(Kit.intent(WebActivity.class).putExtra("urlKey", "健康馆")
                .putExtra("urlDetail", "http://mtest.shop.example/app_health_museum.html"));
        // Tapped without loading a page first; the empty name query still opens the brand street,
        // with an empty title extra rather than none.
        new Browser(Kit.webView(web)).tap("http://m.shop.example/category-chuangdian/list-b1?name=");
        Intent brand = shadowOf(web).getNextStartedActivity();
        assertEquals(BrandStreetDetailsActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals("b1", brand.getStringExtra("list_id"));
        assertEquals("", brand.getStringExtra("name_title"));
    }

    @Test
    public void agreementFromTheLoginScreenHasNoShareButton() {
        LoginActivity login = Kit.open(Kit.intent(LoginActivity.class));
        // The agreement link starts LoginAgreementActivity, which is then opened with that same
        // Intent.
        login.findViewById(R.id.login_agreement).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginAgreementActivity.class.getName(), next.getComponent().getClassName());
        LoginAgreementActivity agreement = Kit.open(next);
        assertEquals("示例商城用户注册协议", Kit.title(agreement));
        assertEquals("http://m.shop.example/article/guize/33495.html", new Browser(Kit.webView(agreement)).requested());
        // The share area must not be visible; asserting against VISIBLE accepts both GONE and
        // INVISIBLE.
        assertFalse(View.VISIBLE == agreement.findViewById(R.id.rl_title_right_location).getVisibility());
    }
}
