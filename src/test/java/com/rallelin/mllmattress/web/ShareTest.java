/*
 * Opens WebDetail and WebActivity, taps the title bar's share icon and drives the popup's icons,
 * reading the outcome from the share library's last shared platform and content, the latest toast,
 * the started Intent and the popup's state. Which platforms can share depends on the packages
 * registered through install, and the shop's own service entry depends on the screen and the login
 * state.
 */
package com.rallelin.mllmattress.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;

import com.rallelin.mllmattress.AppRunner;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.ui.login.LoginActivity;
import com.rallelin.mllmattress.ui.message.activity.ShareMllServiceActivity;
import com.rallelin.mllmattress.ui.web.WebActivity;
import com.rallelin.mllmattress.ui.web.WebDetail;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.impl.UMSocialServiceImpl;
import com.umeng.socialize.media.BaseShareContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The share popup of a goods page (with the shop's chat service) and of a web page. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Image the goods share must carry; it is not the goods thumbnail that fromGrid passes.
     */
    static final String SHARE_IMAGE = "http://image.shop.example/images/201509/144232043763.png";

    /**
     * Registers the package with Robolectric's package manager so the app treats that client as
     * installed.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Taps the title bar's share icon and returns the popup's view. */
    private static View openPopup(Activity a) {
        a.findViewById(R.id.rl_title_right).performClick();
        // The popup is read from the application's shadow as the latest one shown, so each call
        // returns the popup the tap just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    private static BaseShareContent shared() {
        // The share library's record of the last shared content, cast so title, text, target and
        // image can be read.
        return (BaseShareContent) UMSocialServiceImpl.getLastSharedMedia();
    }

    @Test
    public void goodsPageSharesToWechatMomentsAndQq() {
        install("com.tencent.mm");
        WebDetail detail = Kit.open(GoodsDetailTest.fromGrid("1002", "云朵 椰棕硬床垫 护脊款"));
        Browser browser = new Browser(Kit.webView(detail));
        String page = browser.requested();
        browser.loadRequested();

        View popup = openPopup(detail);
        assertEquals("the sale popup offers the shop's service", View.VISIBLE, popup.findViewById(R.id.mll_sale).getVisibility());
        // app_icon3 shares to WEIXIN: a fixed title, the goodName extra as text and the goods page
        // URL as target.
        popup.findViewById(R.id.app_icon3).performClick();
        AppRunner.idle(300);
        assertEquals(SHARE_MEDIA.WEIXIN, UMSocialServiceImpl.getLastSharedPlatform());
        assertEquals("好睡眠", shared().getTitle());
        assertEquals("云朵 椰棕硬床垫 护脊款", shared().getShareContent());
        assertEquals(page, shared().getTargetUrl());
        assertEquals(SHARE_IMAGE, shared().getShareImage().getImageUrl());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        openPopup(detail).findViewById(R.id.app_icon2).performClick();
        AppRunner.idle(300);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, UMSocialServiceImpl.getLastSharedPlatform());

        openPopup(detail).findViewById(R.id.app_icon4).performClick();
        AppRunner.idle(300);
        // Without the second package installed, app_icon4 only shows a toast and shares nothing,
        // so the last platform stays WEIXIN_CIRCLE.
        assertEquals("QQ is not on this phone", "抱歉,您尚未安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, UMSocialServiceImpl.getLastSharedPlatform());
        install("com.tencent.mobileqq");
        openPopup(detail).findViewById(R.id.app_icon4).performClick();
        AppRunner.idle(300);
        assertEquals(SHARE_MEDIA.QQ, UMSocialServiceImpl.getLastSharedPlatform());
    }

    @Test
    public void goodsPageSharesToTheShopsChatServiceOnceLoggedIn() {
        // When logged out, the shop's chat service icon starts LoginActivity instead of sharing.
        AppRunner.logOut();
        WebDetail detail = Kit.open(GoodsDetailTest.fromGrid("1002", "云朵 椰棕硬床垫 护脊款"));
        new Browser(Kit.webView(detail)).loadRequested();
        openPopup(detail).findViewById(R.id.app_icon1).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        AppRunner.logIn();
        // A new page is opened after logging in, since the earlier one was opened while logged
        // out.
        detail = Kit.open(GoodsDetailTest.fromGrid("1002", "云朵 椰棕硬床垫 护脊款"));
        new Browser(Kit.webView(detail)).loadRequested();
        openPopup(detail).findViewById(R.id.app_icon1).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareMllServiceActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen gets type goods_info_share and the goods id under the goodId key.
        assertEquals("goods_info_share", chat.getStringExtra("type"));
        assertEquals("1002", chat.getStringExtra("goodId"));
        assertFalse("the popup closed", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void webPageSharesItsCategoryAndAddress() {
        install("com.tencent.mm");
        // a home banner for the health museum (adapter/home/BrandStreetClickListener)
        String url = "http://mtest.shop.example/app_health_museum.html";
        // WebActivity takes its title from urlKey and its address from urlDetail, the reverse of
        // WebDetail.
        WebActivity web = Kit.open(Kit.intent(WebActivity.class).putExtra("urlKey", "健康馆")
                .putExtra("urlDetail", url).putExtra("urlImage", "images/ad/health.png"));
        View popup = openPopup(web);
        // A plain web page hides the shop's service entry, which a goods page shows.
        assertEquals(View.GONE, popup.findViewById(R.id.mll_sale).getVisibility());
        popup.findViewById(R.id.app_icon3).performClick();
        AppRunner.idle(300);
        assertEquals(SHARE_MEDIA.WEIXIN, UMSocialServiceImpl.getLastSharedPlatform());
        assertEquals("健康馆", shared().getTitle());
        assertEquals(url, shared().getTargetUrl());
        // The relative urlImage is shared as an absolute URL on the images host.
        assertEquals("http://images.shop.example/images/ad/health.png", shared().getShareImage().getImageUrl());
    }
}
