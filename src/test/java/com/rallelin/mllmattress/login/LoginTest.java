/*
 * Opens LoginActivity under Robolectric from each screen that leads to it, including the Messages
 * and Me tabs, a goods page and My collection. The tests check the input rules, the SMS code and
 * its countdown, the result codes, and what a successful login stores in the database and the chat
 * service. getCode types a phone number, taps get-code and reads back the code ShopServer recorded
 * for that number; logIn types a code and submits it. Both wait fixed idle times for the network
 * round trip. main() keeps the main screen's controller, so closeMain can destroy it after each
 * test and the Messages test can deliver the login result to it.
 */
package com.rallelin.mllmattress.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.rallelin.core.ChatService;
import com.rallelin.mllmattress.AppRunner;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.util.CookieHttpUtil;
import com.rallelin.mllmattress.ui.MainActivity;
import com.rallelin.mllmattress.ui.WelcomeActivity;
import com.rallelin.mllmattress.ui.login.LoginActivity;
import com.rallelin.mllmattress.ui.login.LoginAgreementActivity;
import com.rallelin.mllmattress.ui.me.activity.MyCollectActivity;
import com.rallelin.mllmattress.ui.message.conversation.MessageFragment;
import com.rallelin.mllmattress.ui.web.WebDetail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;

/** Login by phone and SMS code (LoginActivity), opened from the places the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Reassigned whenever a test opens or launches a screen.
     */
    private AppRunner app;
    /**
     * Set only by main(); it stays null in tests that never open the main screen, so closeMain
     * skips them.
     */
    private ActivityController<?> mainScreen;

    /** Closes the main screen as leaving the app does (its tabs are singletons until then). */
    @After
    public void closeMain() {
        if (mainScreen != null) {
            // Drives the lifecycle in order from pause through destroy, the same path leaving the
            // app takes.
            mainScreen.pause().stop().destroy();
        }
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The main screen, with no user. */
    private MainActivity main() {
        // Opens the main screen directly, skipping welcome and guide, so no user is logged in.
        app = new AppRunner().open(intent(MainActivity.class));
        mainScreen = app.controller;
        return (MainActivity) app.current;
    }

    /** Without a user the Messages tab opens login for request 200. */
    private LoginActivity fromMessagesTab() {
        MainActivity main = main();
        main.findViewById(R.id.type_message_layout).performClick();
        // peek leaves the start queued, so follow(0) below can still open it.
        ShadowActivity.IntentForResult opened = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(200, opened.requestCode);
        app.follow(0);
        return (LoginActivity) app.current;
    }

    private LoginActivity fromMeTab() {
        MainActivity main = main();
        main.findViewById(R.id.type_me_layout).performClick();
        // Lets the Me tab show before its login button is looked up.
        AppRunner.idle(100);
        main.findViewById(R.id.login_btn).performClick();
        app.follow(0);
        return (LoginActivity) app.current;
    }

    private static EditText text(LoginActivity a, int id) {
        return (EditText) a.findViewById(id);
    }

    private static Button button(LoginActivity a, int id) {
        return (Button) a.findViewById(id);
    }

    /** Types the phone, taps get-code and returns the code the stand-in "texted". */
    private static String getCode(LoginActivity login, String phone) {
        text(login, R.id.phon_id).setText(phone);
        button(login, R.id.btn_getcode).performClick();
        // 1500 ms covers the send request; lastSmsCode returns null if the server received no
        // request for that phone.
        AppRunner.idle(1500);
        return ShopServer.lastSmsCode(phone);
    }

    private static void logIn(LoginActivity login, String code) {
        text(login, R.id.captcha_id).setText(code);
        button(login, R.id.login_btn_id).performClick();
        // 2500 ms covers the login request and the work done after it.
        AppRunner.idle(2500);
    }

    private static void toast(String expected) {
        // Toasts are posted to the main looper, so it must run first; the reset keeps the next
        // check from seeing this toast again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    @Test
    public void phoneRuleAndAgreementEnableLoginAndEachInputErrorIsShown() {
        LoginActivity login = fromMeTab();
        EditText phone = text(login, R.id.phon_id);
        EditText code = text(login, R.id.captcha_id);
        Button loginButton = button(login, R.id.login_btn_id);
        Button getCode = button(login, R.id.btn_getcode);
        CheckBox agreement = (CheckBox) login.findViewById(R.id.login_checkbox);

        // With the phone field empty, both get-code and the done action on the code field report
        // the missing phone first.
        getCode.performClick();
        toast("请输入手机号");
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        toast("请输入手机号");
        // Prefixes 147 and 199 are rejected, and so is a 10-digit number; each keeps login
        // disabled.
        for (String bad : new String[] {"14712345678", "19912345678", "1381234567"}) {
            phone.setText(bad);
            assertFalse(bad, loginButton.isEnabled());
        }
        getCode.performClick();
        toast("请输入正确的手机号");

        phone.setText("15112345678");
        assertTrue("151 is a mobile prefix", loginButton.isEnabled());
        phone.setText("15912345678");
        assertTrue(loginButton.isEnabled());
        // The agreement box gates login as well as the phone rule.
        agreement.setChecked(false);
        assertFalse("the agreement unchecked", loginButton.isEnabled());
        agreement.setChecked(true);
        assertTrue(loginButton.isEnabled());
        // With a valid phone and an empty code field, the done action reports the missing code.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE);
        toast("请输入验证码");

        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = cm.getActiveNetworkInfo();
        // A null active network makes the screen treat the device as offline, so both actions stop
        // at the toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        getCode.performClick();
        toast("似乎已断开与互联网的连接");
        code.setText("123456");
        loginButton.performClick();
        toast("似乎已断开与互联网的连接");
        // Restores the network the shadow held, so later steps in this run are not left offline.
        shadowOf(cm).setActiveNetworkInfo(up);
        // No code was recorded for the phone, so no request was sent while offline.
        assertNull("nothing was sent", ShopServer.lastSmsCode("15912345678"));
    }

    @Test
    public void getCodeKeepsTheCodeAtTheServerAndTheCountdownSurvivesReopening() {
        // a goods page's login link (DetailWebViewClient -> WebDetail.openLogin)
        app = new AppRunner().open(intent(WebDetail.class).putExtra("urlKey", "http://m.shop.example/category-chuang/goods-1001.html")
                .putExtra("urlDetail", "商品详细").putExtra("goodsId", "1001"));
        WebDetail detail = (WebDetail) app.current;
        android.webkit.WebView web = (android.webkit.WebView) detail.findViewById(R.id.wb_view);
        // The login link of the goods page must start LoginActivity, which follow(0) then makes
        // current.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.shop.example/user/?act=login");
        app.follow(0);
        LoginActivity login = (LoginActivity) app.current;

        String code = getCode(login, "13800138000");
        assertNotNull(code);
        assertTrue(code.matches("\\d{6}"));
        toast("验证码发送成功");
        Button getCode = button(login, R.id.btn_getcode);
        assertFalse(getCode.isEnabled());
        // The countdown label reads 50 to 59 seconds shortly after the code is sent.
        assertTrue(getCode.getText().toString().matches("5\\d秒"));

        // Destroying this screen and opening a new one shows the countdown is kept outside the
        // activity instance.
        app.controller.pause().stop().destroy();
        LoginActivity again = (LoginActivity) new AppRunner().open(intent(LoginActivity.class)).current;
        AppRunner.idle(100);
        Button resumed = button(again, R.id.btn_getcode);
        assertFalse("the countdown goes on", resumed.isEnabled());
        assertTrue(resumed.getText().toString().matches("5\\d秒"));
        // Moving the clock 61 seconds ahead ends the countdown, re-enabling the button with its
        // original label.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(resumed.isEnabled());
        assertEquals("获取验证码", resumed.getText().toString());
    }

    @Test
    public void loginWithCodeStoresUserLogsIntoChatAndReturns200() {
        LoginActivity login = fromMessagesTab();
        String phone = "17712345678";
        String code = getCode(login, phone);
        logIn(login, code);

        SecurityCodeBean user = DataManager.getInstance().getUser();
        assertEquals("a new phone is a new user", phone, user.getMobile_phone());
        // lastScheme reports the scheme the login request arrived on.
        assertEquals("phone and code go over TLS", "https", ShopServer.lastScheme("/java_api/Order/login.do"));
        assertNotNull(user.getToken());
        assertEquals(phone, DataManager.getInstance().getLastUser());
        assertEquals(phone, ChatService.getInstance().getUserId());
        // A real login, not a temporary session, under the phone number.
        assertFalse(ChatService.getInstance().isTemporarySession());
        assertEquals(phone, MApplication.chatService.getUsername());
        assertTrue(login.isFinishing());
        // 200 is the request code the Messages tab used, returned as the result.
        assertEquals(200, shadowOf(login).getResultCode());

        MainActivity main = (MainActivity) mainScreen.get();
        // The result is delivered by hand, since Robolectric does not pass it back to the main
        // screen.
        shadowOf(main).receiveResult(intent(LoginActivity.class), 200, null);
        AppRunner.idle(300);
        // Relies on newInstance giving the tab the main screen shows, which the closeMain comment
        // says is a singleton until the screen is destroyed.
        assertTrue("the Messages tab opens", MessageFragment.newInstance().isVisible());
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndLoginWorksAgain() {
        // My collection without a user (MyCollectActivity's login button, request 292)
        app = new AppRunner().open(intent(MyCollectActivity.class));
        app.current.findViewById(R.id.collect_login_button).performClick();
        app.follow(0);
        LoginActivity login = (LoginActivity) app.current;
        // Clears any user from earlier steps, so the null-user check below means this failed login
        // stored nothing.
        AppRunner.logOut();
        String code = getCode(login, "18612345678");

        // Picks a code that differs from the real one: 111111 when the real code is 000000, else
        // 000000.
        logIn(login, "000000".equals(code) ? "111111" : "000000");
        toast("验证码错误");
        // After the error the button is enabled again and the screen stays open for another try.
        assertTrue(button(login, R.id.login_btn_id).isEnabled());
        assertFalse(login.isFinishing());
        assertNull(DataManager.getInstance().getUser());
        assertTrue("the session cookie was fetched for the next try", CookieHttpUtil.isCookieSynced());

        // The real code then succeeds on the same screen.
        logIn(login, code);
        assertEquals("18612345678", DataManager.getInstance().getUser().getMobile_phone());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginWithTheServerOutOfReachLetsTheUserTryAgain() {
        LoginActivity login = fromMessagesTab();
        text(login, R.id.captcha_id).setText(getCode(login, "18612345678"));
        Button loginButton = button(login, R.id.login_btn_id);
        // The click and a looper run happen while the server cannot be reached; the button must be
        // enabled again afterwards.
        AppRunner.outOfReach(() -> {
            loginButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }, loginButton::isEnabled);
        // The progress dialog shown during the request must be dismissed after the failure.
        assertFalse("the dialog goes", ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void closingWithoutLoggingInReturns201() {
        LoginActivity login = fromMessagesTab();
        // Back without a login finishes with result 201, not 200.
        login.onBackPressed();
        assertTrue(login.isFinishing());
        assertEquals(201, shadowOf(login).getResultCode());
    }

    @Test
    public void agreementLinkOpensTheAgreement() {
        LoginActivity login = fromMeTab();
        login.findViewById(R.id.login_agreement).performClick();
        Intent next = app.follow(0);
        assertEquals(LoginAgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.shop.example/article/guize/33495.html", next.getStringExtra("urlDetail"));
        assertTrue(app.current instanceof LoginAgreementActivity);
    }

    @Test
    public void nextStartLogsTheNewUserInByToken() {
        LoginActivity login = fromMessagesTab();
        logIn(login, getCode(login, "13912345678"));
        SecurityCodeBean user = DataManager.getInstance().getUser();
        // Changing the stored alias and logging out of chat means the next start must restore both
        // from the server using the token.
        DataManager.getInstance().updateAlias(user.getUser_id(), "旧昵称");
        ChatService.getInstance().logout();

        // A fresh launch starts at the welcome screen; the 3000 ms idle lets the token login
        // finish.
        assertTrue(new AppRunner().launch(null).current instanceof WelcomeActivity);
        AppRunner.idle(3000);
        assertEquals("the server's account again", "用户5678", DataManager.getInstance().getUser().getAlias());
        // The stored token is kept, while the alias comes back from the server.
        assertEquals(user.getToken(), DataManager.getInstance().getUser().getToken());
        assertEquals("the token goes over TLS", "https", ShopServer.lastScheme("/java_api/Order/login.do"));
        assertEquals("13912345678", ChatService.getInstance().getUserId());
        assertFalse(ChatService.getInstance().isTemporarySession());
    }
}
