package com.rallelin.mllmattress.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;

import com.rallelin.core.ChatService;
import com.rallelin.core.setting.MllChatSetting;
import com.rallelin.mllmattress.AppRunner;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.ui.category.fragment.CategoryFragment;
import com.rallelin.mllmattress.ui.home.brands.HomeFragment;
import com.rallelin.mllmattress.ui.login.LoginActivity;
import com.rallelin.mllmattress.ui.me.activity.UserSettingActicity;
import com.rallelin.mllmattress.ui.me.recommend.UserCenterFragment;
import com.rallelin.mllmattress.ui.message.conversation.MessageFragment;
import com.rallelin.mllmattress.ui.web.WebDetail;
import com.solnerio.sdk.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The main screen (MainActivity) as the guide opens it. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    private static MainActivity main(Intent extras) {
        Intent intent = new Intent().setClassName("com.rallelin.mllmattress", MainActivity.class.getName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        return (MainActivity) new AppRunner().open(intent).current;
    }

    private static void logIn(String phone, String token) {
        SecurityCodeBean user = new SecurityCodeBean();
        user.setMobile_phone(phone);
        user.setToken(token);
        DataManager.getInstance().insertUser(user);
        MllChatSetting setting = new MllChatSetting();
        setting.setUsername(phone);
        setting.setToken(token);
        ChatService.getInstance().login(setting);
        AppRunner.idle(300);
    }

    @Test
    public void tabsSwitchAndMessagesAsksForLogin() {
        MainActivity main = main(null);
        main.findViewById(R.id.type_category_layout).performClick();
        assertSame(CategoryFragment.getInstance(), main.currentFragment);
        assertTrue(main.findViewById(R.id.category_imageView).isSelected());
        assertFalse(main.findViewById(R.id.first_imageView).isSelected());
        main.findViewById(R.id.type_me_layout).performClick();
        assertSame(UserCenterFragment.newInstance(), main.currentFragment);

        main.findViewById(R.id.type_message_layout).performClick();
        assertSame("no user: the tab stays", UserCenterFragment.newInstance(), main.currentFragment);
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(200, login.requestCode);
    }

    @Test
    public void goodsLinkOpensGoodsOnce() {
        MainActivity main = main(new Intent().putExtra("scheme", "mllmattress://goods?goodsid=123&befavor=1"));
        AppRunner.idle(2600);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(WebDetail.class.getName(), goods.getComponent().getClassName());
        assertEquals("123", goods.getStringExtra("goodsId"));
        assertEquals("1", goods.getStringExtra("needCollect"));
        main.onStart();
        AppRunner.idle(2600);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void kickedOfflineClearsUserAndPrompts() {
        MainActivity main = main(null);
        logIn("13800138000", "7d3f0a9c52e84b1f9a6c0e2d4b8f1a37");
        ChatService.getInstance().kickOffline();
        AppRunner.idle(300);
        assertNull(DataManager.getInstance().getUser());
        assertEquals(View.GONE, main.unreadCountView.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void kickedOfflineInTheBackgroundClosesTheScreensAboveAndReturnsHome() {
        AppRunner app = new AppRunner().open(new Intent().setClassName("com.rallelin.mllmattress", MainActivity.class.getName()));
        MainActivity main = (MainActivity) app.current;
        logIn("13800138000", "7d3f0a9c52e84b1f9a6c0e2d4b8f1a37");
        main.findViewById(R.id.type_message_layout).performClick();
        AppRunner.idle(300);
        app.controller.pause().stop();
        UserSettingActicity settings = Robolectric.buildActivity(UserSettingActicity.class).setup().pause().stop().get();
        ChatService.getInstance().kickOffline();
        AppRunner.idle(300);
        assertTrue("a logged-in screen in the background closes", settings.isFinishing());
        assertSame(HomeFragment.getInstance(), main.currentFragment);
    }

    @Test
    public void aClosedMainScreenNoLongerHearsTheChat() {
        AppRunner app = new AppRunner().open(new Intent().setClassName("com.rallelin.mllmattress", MainActivity.class.getName()));
        MainActivity main = (MainActivity) app.current;
        logIn("13800138000", "7d3f0a9c52e84b1f9a6c0e2d4b8f1a37");
        main.findViewById(R.id.type_message_layout).performClick();
        AppRunner.idle(300);
        app.controller.pause().stop().destroy();
        ChatService.getInstance().kickOffline();
        AppRunner.idle(300);
        assertTrue(main.currentFragment instanceof MessageFragment);
    }

    @Test
    public void unreadBadgeShowsChatCountCappedAt99() {
        MainActivity main = main(null);
        logIn("13800138000", "7d3f0a9c52e84b1f9a6c0e2d4b8f1a37");
        String room = ChatService.getInstance().getServiceRoom().getRoomID();
        ChatService.getInstance().receiveMessage(room, "mll_service_1", "您好");
        main.onWindowFocusChanged(true);
        assertEquals("1", main.unreadCountView.getText().toString());
        assertEquals(View.VISIBLE, main.unreadCountView.getVisibility());
        for (int i = 0; i < 100; i++) {
            ChatService.getInstance().receiveMessage(room, "mll_service_1", "在吗");
        }
        main.onWindowFocusChanged(true);
        assertEquals("99", main.unreadCountView.getText().toString());
    }

    @Test
    public void networkLossToastsAndRegainLogsInAgain() {
        MainActivity main = main(null);
        SecurityCodeBean user = new SecurityCodeBean();
        user.setMobile_phone("18612345678");
        user.setToken("c41b8e27f0d94a6e8b3c5f1a2d7e9064");
        DataManager.getInstance().insertUser(user);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo up = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRunner.idle(100);
        assertEquals("网络断开了连接", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(up);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRunner.idle(3000);
        assertEquals("18612345678", MApplication.chatService.getUsername());
        assertFalse(ChatService.getInstance().isAnonymous());
    }

    @Test
    public void locationStoresCityAndStartShowsNoUpdate() {
        MainActivity main = main(null);
        AppRunner.idle(1000);
        assertEquals("成都", PreferenceUtils.getStringData(main, "cityName", null));
        assertEquals("成都", MApplication.location.getCity());
        assertEquals("成都市", MApplication.currentCity);
        assertNull("update check answers no update: no dialog", ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerReleaseShowsTheUpdateDialog() {
        System.setProperty("stub.update.version_code", "2");
        System.setProperty("stub.update.version", "1.1");
        System.setProperty("stub.update.log", "收藏夹可按分类筛选");
        try {
            main(null);
            AppRunner.idle(300);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
            assertEquals("收藏夹可按分类筛选", shadowOf(dialog).getMessage().toString());
        } finally {
            System.clearProperty("stub.update.version_code");
            System.clearProperty("stub.update.version");
            System.clearProperty("stub.update.log");
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = main(null);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(MainActivity.exitPressed);
        AppRunner.idle(2300);
        assertFalse("the flag clears after 2 s", MainActivity.exitPressed);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the second back leaves the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
    }
}
