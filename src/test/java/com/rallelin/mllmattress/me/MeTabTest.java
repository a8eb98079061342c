/*
 * Robolectric tests that drive the main screen's Me tab and the screens it opens, then check the
 * result both in the app's views and on the shop's server. Each test begins with meTab, which
 * clears the tab fragment's singleton, restarts the app logged in or out, stores the new main
 * screen in main and taps the Me tab. The next, open, click and forResult helpers follow the
 * intents each screen starts. get, serverUser and session read the server over plain HTTP, using
 * the app's own session cookie where a page needs the login. The server's account, the local
 * DataManager user and the chat profile persist between steps within a test, so later assertions
 * see earlier changes.
 */
package com.rallelin.mllmattress.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallelin.core.ChatService;
import com.rallelin.mllmattress.AppRunner;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.WebCookieJar;
import com.rallelin.mllmattress.contentprovider.bean.MyCollectListBean;
import com.rallelin.mllmattress.contentprovider.request.CollectRequest;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.ui.MainActivity;
import com.rallelin.mllmattress.ui.login.LoginActivity;
import com.rallelin.mllmattress.ui.me.activity.AboutMllInMe;
import com.rallelin.mllmattress.ui.me.activity.ArchitectRecommendActivity;
import com.rallelin.mllmattress.ui.me.activity.FeedbackActivity;
import com.rallelin.mllmattress.ui.me.activity.MyCollectActivity;
import com.rallelin.mllmattress.ui.me.activity.MyTwoCreateActivity;
import com.rallelin.mllmattress.ui.me.activity.SetSexActivity;
import com.rallelin.mllmattress.ui.me.activity.UserSettingActicity;
import com.rallelin.mllmattress.ui.me.activity.UserSettingItemActivity;
import com.rallelin.mllmattress.ui.me.recommend.UserCenterFragment;
import com.rallelin.mllmattress.ui.web.WebDetail;
import com.rallelin.mllmattress.util.CookieHttpUtil;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;
import com.umeng.socialize.controller.impl.UMSocialServiceImpl;
import com.umeng.socialize.media.BaseShareContent;

import org.apache.http.client.CookieStore;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The Me tab of the main screen (UserCenterFragment) and the screens it opens, for the shop's
 * account 13800138000 (小睡猫) logged in by token as the app starts, against the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * The account's phone number. The tab shows it, and the QR screen and the feedback record are
     * expected to carry it.
     */
    private static final String PHONE = "13800138000";
    /**
     * Token that serverUser logs in with, so each read returns the account's current server values
     * rather than the app's copy.
     */
    private static final String TOKEN = "7d3f0a9c52e84b1f9a6c0e2d4b8f1a37";

    /**
     * Set by every meTab call. next(main, ...) and shadowOf(main) read the screens it started, so
     * a second meTab in one test replaces it.
     */
    private MainActivity main;

    /** The app started (logged in or not), then the main screen's Me tab. */
    private View meTab(boolean loggedIn) throws Exception {
        // The tab fragment is a process-wide singleton; each start gets the app's first one.
        Field instance = UserCenterFragment.class.getDeclaredField("instance");
        // The field is private and static, so access must be opened first, and set takes null as
        // its target object.
        instance.setAccessible(true);
        instance.set(null, null);
        // A new start: DataManager on this test's database, no user, no chat session.
        new AppRunner();
        // Logging out before the optional logIn means the logged-out case starts with no user,
        // whatever an earlier start left behind.
        AppRunner.logOut();
        if (loggedIn) {
            AppRunner.logIn();
        }
        // current is the activity the runner brought up; the cast holds because the intent names
        // MainActivity.
        main = (MainActivity) new AppRunner().open(
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).current;
        // performClick returns true only when a click listener ran, so this also proves the tab
        // button is wired.
        assertTrue(main.findViewById(R.id.type_me_layout).performClick());
        // Gives the tab fragment time to attach and build its view before getView is called below.
        AppRunner.idle(1000);
        // newInstance returns the singleton, which after the reset above is the fragment the main
        // screen just created, so its view is the one on screen.
        return UserCenterFragment.newInstance().getView();
    }

    /**
     * The caller's target type chooses T; a wrong choice fails with ClassCastException where the
     * result is assigned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        return (T) new AppRunner().open(intent).current;
    }

    /** Opens the screen the given one started last (asserting its class). */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row see two
        // different starts, and null means nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " started", intent);
        // Compares full class names, so a screen of the same simple name in another package would
        // fail.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    private static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
        // Lets the work posted by the click run before the test reads the screen.
        AppRunner.idle(200);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }


    /** The account as the shop's server now has it (a token login as the app does it). */
    private static JsonObject serverUser() throws Exception {
        // A fresh login request on every call, so each assertion sees the server's values at that
        // moment.
        return JsonParser.parseString(get("http://www.store.example/java_api/Order/login.do?act=act_login_app&token=" + TOKEN))
                .getAsJsonObject();
    }

    private static String get(String url) throws Exception {
        return get(url, null);
    }

    /** The page at url, fetched with the given Cookie header. */
    private static String get(String url, String cookie) throws Exception {
        URLConnection c = new URL(url).openConnection();
        // With a null cookie the request goes without a Cookie header, as a logged-out browser
        // would send it.
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        try (InputStream in = c.getInputStream()) {
            // The whole body is read and decoded as UTF-8, because pages are checked for Chinese
            // text.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The session cookie the app's HTTP client sends. */
    private static String session() {
        // The app's HTTP client keeps its cookies in its HttpContext. This reads that store
        // directly so the test can reuse the same session.
        CookieStore store = (CookieStore) CookieHttpUtil.getClient().getHttpContext().getAttribute(ClientContext.COOKIE_STORE);
        for (Cookie c : store.getCookies()) {
            // Returns the cookie in "name=value" form, ready to pass to get as a Cookie header.
            // Returns null if the client holds no such cookie, and get then sends none.
            if ("ECS_ID".equals(c.getName())) {
                return "ECS_ID=" + c.getValue();
            }
        }
        return null;
    }

    /** The address a Fresco view loads (the image request of its controller). */
    private static String imageUri(SimpleDraweeView v) throws Exception {
        // Fresco exposes no getter for the loaded address, so the controller's supplier and its
        // image request are read by reflection. A field rename in the library makes this throw
        // NoSuchFieldException.
        Object supplier = field(com.facebook.drawee.backends.pipeline.PipelineDraweeController.class, v.getController(), "mDataSourceSupplier");
        return ((com.facebook.imagepipeline.request.ImageRequest) field(supplier.getClass(), supplier, "val$imageRequest")).getSourceUri().toString();
    }

    // ------------------------------------------------------------------ 1. the tab

    @Test
    public void meTabShowsUserRecommendationAndOpensPages() throws Exception {
        // Logged out, the header shows the login_no block and hides login_yes.
        View out = meTab(false);
        assertEquals(View.VISIBLE, out.findViewById(R.id.login_no).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.login_yes).getVisibility());
        assertTrue(out.findViewById(R.id.login_btn).performClick());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A second start in the same test, now logged in. meTab resets the singleton, so this is a
        // new fragment.
        View me = meTab(true);
        assertEquals(View.VISIBLE, me.findViewById(R.id.login_yes).getVisibility());
        // The name shown must equal the alias the server returns now, not a cached value.
        assertEquals("the alias", serverUser().get("alias").getAsString(), text(me, R.id.user_name_id));
        assertEquals(PHONE, text(me, R.id.user_phon_id));
        SimpleDraweeView avatar = (SimpleDraweeView) me.findViewById(R.id.head_portrait);
        assertTrue(avatar.getHierarchy().getRoundingParams().getRoundAsCircle());
        // The avatar address is the image host's prefix followed by the server's avatar path.
        assertEquals("http://image.shop.example/zximages/" + serverUser().get("avatar").getAsString(), imageUri(avatar));
        // The recommendation arrives asynchronously, so the test polls the singleton's view until
        // the title appears.
        AppRunner.waitFor("recommended app", () -> "眠乐设计师".equals(text(UserCenterFragment.newInstance().getView(), R.id.mll_title)));
        assertEquals("免费上门量房，设计师一对一搭配卧室", text(me, R.id.mll_content));

        me.findViewById(R.id.mlltuijian).performClick();
        // Read directly instead of through next, so only the urlKey extra is checked and not the
        // class it opens.
        assertEquals("http://m.shop.example/topic/designer.html", shadowOf(main).getNextStartedActivity().getStringExtra("urlKey"));
        // Checks that the linked page exists and contains the same line the tab displays.
        assertTrue("its page is served", get("http://m.shop.example/topic/designer.html").contains("免费上门量房"));
        me.findViewById(R.id.my_shipping_cart).performClick();
        assertEquals("http://m.shop.example/flow/?step=cart", next(main, WebDetail.class).getIntent().getStringExtra("urlKey"));
        me.findViewById(R.id.my_order).performClick();
        assertEquals("http://m.shop.example/user/?act=order_list", next(main, WebDetail.class).getIntent().getStringExtra("urlKey"));
        me.findViewById(R.id.setting).performClick();
        // The cart and orders starts were already taken off the queue by next, so the next start
        // found here is the settings screen.
        UserSettingActicity settings = next(main, UserSettingActicity.class);
        click(settings, R.id.my_address);
        assertEquals("http://m.shop.example/user/?act=address_list", next(settings, WebDetail.class).getIntent().getStringExtra("urlKey"));
    }

    @Test
    public void loggedOutHeaderTapBesideLoginOpensNothing() throws Exception {
        View out = meTab(false);
        View login = out.findViewById(R.id.login_btn);
        // Example: a login button at window position (100, 300) sized 200×80 gives a tap at x =
        // 100 + 200 + 40 = 340 and y = 300 + 40 = 340, which is beside the button but still inside
        // the header.
        int[] at = new int[2];
        login.getLocationInWindow(at);
        float x = at[0] + login.getWidth() + 40;
        float y = at[1] + login.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Touches go through the decor view so that whichever view sits under the point gets them,
        // exactly as a real tap would.
        View window = main.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.idle(200);
        // Logged in, the same header opens the QR screen (see qrCodeEncodesThePhone). Here no
        // screen may start at all.
        assertNull("no QR code screen without a user", shadowOf(main).getNextStartedActivity());
    }

    @Test
    @Config(shadows = WebCookieJar.class)
    public void ordersPageOnTheMobileSiteSeesTheSession() throws Exception {
        View me = meTab(true);
        me.findViewById(R.id.my_order).performClick();
        WebDetail orders = next(main, WebDetail.class);
        // The web view's last loaded address must be the orders page itself, not a login page.
        String page = shadowOf((WebView) orders.findViewById(R.id.wb_view)).getLastLoadedUrl();
        assertEquals("http://m.shop.example/user/?act=order_list", page);
        // Fetches the same page with the cookie CookieManager holds for it. The page can greet the
        // account by alias only if that cookie carries the logged-in session.
        assertTrue(get(page, CookieManager.getInstance().getCookie(page)).contains(serverUser().get("alias").getAsString() + "，暂无记录"));
    }

    // ------------------------------------------------------------------ 2. settings

    /** The screen from started last for a result, with its request. */
    private static IntentForResult forResult(Activity from) {
        // Like getNextStartedActivity, this removes the entry it returns. The request code it
        // carries is later used to match the result.
        IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("a screen started for a result", next);
        return next;
    }

    /** Hands the finished child's result back to the parent, as Android does. */
    private static void returnResult(Activity parent, IntentForResult request, Activity child) {
        // Waits until the child calls finish, since its result code and data are only final at
        // that point.
        AppRunner.waitFor(child.getClass().getSimpleName() + " finishes", child::isFinishing);
        // Robolectric does not send results back on its own. receiveResult looks up the request by
        // its intent and calls the parent's onActivityResult.
        shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppRunner.idle(300);
    }

    /** A photo as a camera or gallery app leaves it: a 320x240 PNG, red left, blue right. */
    private static void writePhoto(File file) throws Exception {
        // Built with java.awt because the test runs on the JVM. The file only has to be a readable
        // PNG.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 320; x++) {
            for (int y = 0; y < 240; y++) {
                // Columns 0 to 159 are red and 160 to 319 are blue, so any crop shows which part
                // of the picture was taken.
                img.setRGB(x, y, x < 160 ? 0xcc2200 : 0x0033cc);
            }
        }
        // The output path can point into folders that do not exist yet.
        file.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(img, "png", file);
    }

    /** Picks the avatar source in the settings' action sheet, answers camera/gallery and cropper. */
    private static void changeAvatar(UserSettingActicity settings, String choice) throws Exception {
        // Marks external storage as mounted, so code that checks its state finds it ready for the
        // photo files.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(settings, R.id.head_portrait_view);
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRunner.withText(sheet, choice).performClick());
        IntentForResult source = forResult(settings);
        Intent picked = null;
        // A camera start is expected to use request code 3 and give an output path. The photo is
        // written there and the result carries no data.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(source.intent.getAction())) {
            assertEquals(3, source.requestCode);
            writePhoto(new File(((Uri) source.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        } else {
            // Otherwise the gallery must be a pick intent. The picked file comes back as the data
            // URI of the result.
            assertEquals(Intent.ACTION_PICK, source.intent.getAction());
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
            writePhoto(photo);
            picked = new Intent().setData(Uri.fromFile(photo));
        }
        shadowOf(settings).receiveResult(source.intent, Activity.RESULT_OK, picked);
        IntentForResult crop = forResult(settings);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop request asks for 160 px output, which matches the mllheadimg160.png file that
        // the settings test compares against.
        assertEquals(160, crop.intent.getIntExtra("outputX", 0));
        // The cropper: the picture's square middle into the output file.
        File out = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        java.awt.image.BufferedImage in = javax.imageio.ImageIO.read(new File(crop.intent.getData().getPath()));
        java.awt.image.BufferedImage square = new java.awt.image.BufferedImage(160, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // Worked example: the 320×240 photo's centred 240×240 square starts at x = 40 (that is,
        // (320 − 240) / 2). Scaled to 160×160, it keeps 120 red and 120 blue columns, which become
        // 80 and 80.
        square.getGraphics().drawImage(in.getSubimage(40, 0, 240, 240), 0, 0, 160, 160, null);
        javax.imageio.ImageIO.write(square, "png", out);
        // The cropper's result needs no data, because the image is already in the output file.
        shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void settingsChangeAvatarNicknameAndSex() throws Exception {
        View me = meTab(true);
        me.findViewById(R.id.setting).performClick();
        UserSettingActicity settings = next(main, UserSettingActicity.class);
        // Captured before any change, so that the chat profile under this name can be checked
        // after each edit.
        String chatUser = MApplication.chatService.getUsername();

        changeAvatar(settings, "拍照");
        // The upload is finished once the success toast appears. Only then are the local user and
        // the server compared.
        AppRunner.waitFor("uploaded", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = DataManager.getInstance().getUser().getAvatar();
        assertEquals(avatar, serverUser().get("avatar").getAsString());
        // The server's copy must match the saved 160 px file byte for byte, so the app uploads the
        // cropped file unchanged.
        byte[] uploaded = new URL("http://image.shop.example/zximages/" + avatar).openStream().readAllBytes();
        assertTrue("the 160 px PNG is kept", java.util.Arrays.equals(uploaded,
                Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "mll/image/mllheadimg160.png").toPath())));
        assertFalse(ChatService.getInstance().findService(chatUser).getAvatar().isEmpty());
        changeAvatar(settings, "从相册选图片");
        // The second upload, from the gallery, must replace the avatar path the camera upload
        // stored.
        AppRunner.waitFor("uploaded again", () -> !avatar.equals(DataManager.getInstance().getUser().getAvatar()));
        AppRunner.idle(300);
        assertEquals("the tab shows the new avatar", "http://image.shop.example/zximages/" + DataManager.getInstance().getUser().getAvatar(),
                imageUri((SimpleDraweeView) UserCenterFragment.newInstance().getView().findViewById(R.id.head_portrait)));

        click(settings, R.id.nickname_view);
        IntentForResult request = forResult(settings);
        UserSettingItemActivity nickname = open(request.intent);
        ((TextView) nickname.findViewById(R.id.ed_name)).setText("小睡");
        click(nickname, R.id.btn_info);
        assertEquals("昵称介于4-20个中文字符", ShadowToast.getTextOfLatestToast());
        assertFalse(nickname.isFinishing());
        ((TextView) nickname.findViewById(R.id.ed_name)).setText("爱睡觉的猫");
        click(nickname, R.id.btn_info);
        returnResult(settings, request, nickname);
        assertEquals("爱睡觉的猫", text(settings, R.id.nickname));
        assertEquals("爱睡觉的猫", DataManager.getInstance().getUser().getAlias());
        assertEquals("爱睡觉的猫", serverUser().get("alias").getAsString());
        assertEquals("爱睡觉的猫", ChatService.getInstance().findService(chatUser).getNickname());

        click(settings, R.id.sex_view);
        request = forResult(settings);
        SetSexActivity sex = open(request.intent);
        click(sex, R.id.sex_lady);
        returnResult(settings, request, sex);
        assertEquals(settings.getString(R.string.sex_type_two), text(settings, R.id.sex));
        // The lady choice is stored as "2" both locally and on the server, and as "女" in the chat
        // profile.
        assertEquals("2", DataManager.getInstance().getUser().getSex());
        assertEquals("2", serverUser().get("sex").getAsString());
        assertEquals("女", ChatService.getInstance().findService(chatUser).getSex());
        // Saving the sex must leave the alias from the earlier step unchanged on the server.
        assertEquals("爱睡觉的猫", serverUser().get("alias").getAsString());
        AppRunner.idle(500);
        assertEquals("the tab shows the new name", "爱睡觉的猫", text(UserCenterFragment.newInstance().getView(), R.id.user_name_id));
    }

    @Test
    public void settingsUploadFailuresAndAnAccountLoggedInElsewhere() throws Exception {
        View me = meTab(true);
        me.findViewById(R.id.setting).performClick();
        // Kept as a runner, not as an activity, because its controller is needed later to recreate
        // the screen.
        AppRunner screen = new AppRunner().open(shadowOf(main).getNextStartedActivity());
        // the shop's server out of reach
        AppRunner.outOfReach(() -> {
            try {
                changeAvatar((UserSettingActicity) screen.current, "拍照");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, () -> "上传失败.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("its progress dialog closes", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Clears the toast history so the next waitFor cannot match the failure toast from this
        // step.
        ShadowToast.reset();

        // the shop's session ended elsewhere: the upload is refused
        get("http://www.shop.example/user/?act=logout", session());
        changeAvatar((UserSettingActicity) screen.current, "拍照");
        AppRunner.waitFor("refused", () -> "上传失败.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("its progress dialog closes", org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());

        // the chat server ends it too, which clears the phone's user; then the phone is turned
        ChatService.getInstance().kickOffline();
        // The kick is handled asynchronously, so the test waits until DataManager has dropped the
        // user.
        AppRunner.waitFor("user cleared", () -> DataManager.getInstance().getUser() == null);
        // recreate rebuilds the settings screen as a rotation would. The new instance starts
        // without a user and must refuse the edit and close.
        screen.controller.recreate();
        Activity turned = screen.controller.get();
        click(turned, R.id.nickname_view);
        assertEquals("你的账号在其它设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(turned.isFinishing());
    }

    // ------------------------------------------------------------------ 3. QR code

    @Test
    public void qrCodeEncodesThePhone() throws Exception {
        View me = meTab(true);
        me.findViewById(R.id.me_info_layout).performClick();
        MyTwoCreateActivity qr = next(main, MyTwoCreateActivity.class);
        // The screen is expected to show the QR code as a BitmapDrawable. Any other drawable makes
        // this cast throw.
        Bitmap b = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_image)).getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        // getPixels fills the array in ARGB, one int per pixel, row by row, which is the layout
        // RGBLuminanceSource reads.
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        assertEquals(PHONE, decoded);
    }

    // ------------------------------------------------------------------ 4. more, cache, feedback

    @Test
    public void moreShowsVersionClearsCacheAndSendsFeedback() throws Exception {
        View me = meTab(true);
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        // 3 × 1024 × 1024 zero bytes in the cache folder, so the size shown must begin with 3.
        Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
        me.findViewById(R.id.more).performClick();
        AboutMllInMe more = next(main, AboutMllInMe.class);
        assertEquals("V 1.0", text(more, R.id.version_num));
        // The cache size is computed asynchronously, so the test polls the label.
        AppRunner.waitFor("cache size", () -> text(more, R.id.cache_size).startsWith("3"));
        click(more, R.id.clear_cache);
        AppRunner.waitFor("cleared", () -> "清理完成!".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing must delete the file itself, not only reset the size shown.
        assertFalse(cached.exists());

        click(more, R.id.suggestion_feedback);
        FeedbackActivity feedback = next(more, FeedbackActivity.class);
        click(feedback, R.id.feedback_submit);
        // An empty submission is refused with a toast, and the screen stays open.
        assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.context)).setText("床垫很舒服, good!");
        click(feedback, R.id.feedback_submit);
        AppRunner.waitFor("sent", feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // The server's last feedback record holds "mll_" plus the phone number, then the text with
        // its spaces and punctuation removed ("床垫很舒服, good!" becomes "床垫很舒服good"), then the app's
        // name.
        assertTrue(get("http://www.shop.example/_stub/feedback").endsWith("[\"mll_13800138000\",\"床垫很舒服good\",\"mllmattress\"]]"));
    }

    // ------------------------------------------------------------------ 5. my collection

    private static int rows(MyCollectActivity a) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.gooods_list)).getRefreshableView();
        // Only goods rows are counted. For example, an adapter count of 5 with one header and one
        // footer view leaves 3 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static View row(MyCollectActivity a, int i) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.gooods_list)).getRefreshableView();
        // Row i sits after the list's header views, so the index is shifted by their number before
        // getView is called.
        return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void myCollectionListsChecksDeletesSharesAndRecommends() throws Exception {
        View me = meTab(true);
        // A one-element array, because the anonymous callback can change an array's contents but
        // cannot reassign a local variable.
        final int[] added = {0};
        for (String id : new String[] {"1002", "1011", "2003"}) {
            new CollectRequest(main).addToCollection(id, "add_collect", new HttpCallBack() {
                public void onSuccess(ResponseBean b) {
                    added[0]++;
                }

                // Errors are not counted, so a failed add makes the waitFor below time out instead
                // of passing.
                public void onError(ResponseBean b) {
                }
            });
            // Spaces the three adds apart before the next one is sent.
            AppRunner.idle(300);
        }
        AppRunner.waitFor("collected", () -> added[0] == 3);
        me.findViewById(R.id.my_collect).performClick();
        MyCollectActivity collect = next(main, MyCollectActivity.class);
        // The category label counts every collected item: three adds give (3).
        AppRunner.waitFor("listed", () -> text(collect, R.id.composite_text_id).equals("全部分类(3)"));
        assertEquals(3, rows(collect));
        // newest first, one time group (this week) with its header on the first row only
        assertEquals("brand and style from the goods rule", "[木语]北欧 木语 实木床头柜", text(row(collect, 0), R.id.name_id));
        assertEquals(View.VISIBLE, row(collect, 0).findViewById(R.id.time_liner_id).getVisibility());
        assertEquals(View.GONE, row(collect, 1).findViewById(R.id.time_liner_id).getVisibility());
        ListView cats = (ListView) collect.findViewById(R.id.categrory_one);
        // One entry for all categories plus one for each of the three goods' categories.
        assertEquals("all + 3 categories", 4, cats.getAdapter().getCount());

        // paging: 3 < one page of 50
        Object listener = field(com.handmark.pulltorefresh.library.PullToRefreshBase.class, collect.findViewById(R.id.gooods_list), "mOnRefreshListener2");
        ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<?>) listener).onPullUpToRefresh(null);
        // Three items fill less than one page of 50, so paging further only shows the no-more-data
        // toast.
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());

        // checked totals
        assertTrue(row(collect, 0).findViewById(R.id.check_box_id).performClick());
        AppRunner.idle(200);
        assertEquals("共1件,", text(collect, R.id.number));
        // One checked row costs 599.0. Checking all three gives 9897.0, so the other two rows
        // together come to 9298.0.
        assertEquals("￥599.0元", text(collect, R.id.total_price));
        ((android.widget.CheckBox) collect.findViewById(R.id.check_all)).setChecked(true);
        assertEquals("共3件,", text(collect, R.id.number));
        assertEquals("￥9897.0元", text(collect, R.id.total_price));

        // the row's menu: the designer's recommendation, share, delete
        row(collect, 1).findViewById(R.id.button_id).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.designers_recommend).performClick();
        ArchitectRecommendActivity architect = next(collect, ArchitectRecommendActivity.class);
        assertTrue(text(architect, R.id.name_id).contains("德宝 进口天然乳胶床垫"));

        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registers a package under that name with the package manager, so any check for that app
        // finds it installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        row(collect, 1).findViewById(R.id.button_id).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.app_icon4).performClick();
        AppRunner.idle(300);
        // The share call is expected to record the content it sends. Its target address must be
        // the goods page of the row.
        BaseShareContent shared = (BaseShareContent) UMSocialServiceImpl.getLastSharedMedia();
        assertEquals("http://www.shop.example/category-jinkouchuangdian/goods-1011.html", shared.getTargetUrl());

        row(collect, 1).findViewById(R.id.button_id).performClick();
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.del_collect).performClick();
        // The menu is dismissed by hand, since nothing in the test environment closes it.
        menu.dismiss();
        AppRunner.waitFor("deleted", () -> rows(collect) == 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The server's collection list, fetched with the app's session, must no longer contain the
        // deleted goods.
        assertFalse(get("http://www.mattress-shop.example/user/?act=collection_list&page=1&pageSize=50", session()).contains("goods-1011"));

        // the category panel filters the list
        click(collect, R.id.composite_table_id);
        assertEquals(View.VISIBLE, collect.findViewById(R.id.enum_lin).getVisibility());
        ListView panel = (ListView) collect.findViewById(R.id.categrory_one);
        // The panel item is found by its text rather than its position, because the category order
        // is not fixed. Only one category starts with that name.
        for (int i = 0; i < panel.getAdapter().getCount(); i++) {
            View item = panel.getAdapter().getView(i, null, panel);
            if (text(item, R.id.name).startsWith("床头柜")) {
                // The item's position is also passed as its id, and the click must both filter the
                // list and close the panel.
                panel.performItemClick(item, i, i);
            }
        }
        assertEquals("床头柜(1)", text(collect, R.id.composite_text_id));
        assertEquals(1, rows(collect));
        assertEquals(View.GONE, collect.findViewById(R.id.enum_lin).getVisibility());

        // removed on the shop's site meanwhile: the app's delete is refused, and says so
        row(collect, 0).findViewById(R.id.button_id).performClick();
        // The menu click stores the row in selectedItem. Its rec_id is the collection id the
        // website's delete expects.
        String rec = ((MyCollectListBean) field(MyCollectActivity.class, collect, "selectedItem")).getRec_id();
        assertTrue(get("http://www.mattress-shop.example/user/?act=delete_collection&collection_id=" + rec, session()).contains("删除成功"));
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.del_collect).performClick();
        menu.dismiss();
        // The item was already removed on the site, so the app's delete for the same id must fail
        // and say so.
        AppRunner.waitFor("refused", () -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Object field(Class<?> c, Object o, String name) throws Exception {
        // getDeclaredField searches only the given class, so c must be the class that declares the
        // field, not a subclass.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    // ------------------------------------------------------------------ 6. logout

    @Test
    public void logoutEndsSessionAndChatGoesAnonymous() throws Exception {
        View me = meTab(true);
        assertFalse(ChatService.getInstance().isTemporarySession());
        String session = session();
        // A logged-in session can read this page. After logout the same cookie gets the login
        // prompt "请先登录" instead.
        String collections = "http://www.mattress-shop.example/user/?act=collection_list&page=1";
        assertFalse(get(collections, session).contains("请先登录"));
        // The chat server answers slowly (its lock held): the logout and the anonymous start both
        // wait for it, and must still reach it in that order.
        synchronized (field(ChatService.class, ChatService.getInstance(), "lock")) {
            me.findViewById(R.id.exit).performClick();
            AppRunner.waitFor("logged out", () -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
            // Holds the lock a little longer, so the chat calls that were queued during logout are
            // all waiting when it is released.
            Thread.sleep(300);
        }
        AppRunner.idle(500);
        assertEquals(View.VISIBLE, me.findViewById(R.id.login_no).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.exit).getVisibility());
        assertNull(DataManager.getInstance().getUser());
        assertTrue("chat anonymous again", ChatService.getInstance().isAnonymous());
        // The old cookie no longer works, so logout also ended the session on the shop's server,
        // not just in the app.
        assertTrue("the shop's session ended", get(collections, session).contains("请先登录"));
    }
}
