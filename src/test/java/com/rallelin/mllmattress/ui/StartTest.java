/*
 * Drives the app from a cold launch through AppRunner and checks what the splash and guide screens
 * leave behind: the cleared cache directory, the city table in the cache database, the version
 * preference, the login a stored user gets, and the Intents the guide starts. The tests share the
 * app's singletons (MApplication's database helper, DataManager and the chat service), so the
 * token test inserts its user before launching.
 */
package com.rallelin.mllmattress.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.view.View;

import com.rallelin.core.ChatService;
import com.rallelin.mllmattress.AppRunner;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash (WelcomeActivity) and the guide pages (LeadActivity), from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Counts the rows of the city table in the cache database; comparing this count across two
     * launches shows whether the second start added rows.
     */
    private static long cities() {
        return DatabaseUtils.queryNumEntries(MApplication.cacheDbHelper.dbinstance, "city");
    }

    @Test
    public void splashSavesCitiesOnceThenOpensGuide() throws Exception {
        // A file planted in the cache directory before launch; its disappearance is how the test
        // observes that a first start clears the cache.
        java.io.File stale = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "stale");
        assertTrue(stale.createNewFile());
        AppRunner app = new AppRunner().launch(null);
        assertFalse("a first start clears the cache", stale.exists());
        assertTrue(app.current instanceof WelcomeActivity);
        // The splash is given up to 10000 ms before the Intent it starts is read, and on a first
        // start that Intent must name the guide screen.
        Intent next = app.follow(10000);
        assertEquals(LeadActivity.class.getName(), next.getComponent().getClassName());
        long saved = cities();
        assertTrue(saved > 0);
        assertTrue(DataManager.getInstance().getCityCode("成都") != null);
        // After the first start the version preference holds 1, while the default passed here is
        // 0.
        assertEquals(1, PrefsUtil.getIntPref(app.current, "version", 0));

        // A second launch in the same test: an equal row count shows that no city rows were added,
        // since a second insert of the list would raise it.
        new AppRunner().launch(null).follow(10000);
        assertEquals("a second start reads the saved list", saved, cities());
    }

    @Test
    public void storedUserLogsInByToken() {
        // A user with a phone number and token is stored before launch, so the splash finds a
        // saved login instead of starting anonymously.
        SecurityCodeBean user = new SecurityCodeBean();
        user.setMobile_phone("13800138000");
        user.setToken("7d3f0a9c52e84b1f9a6c0e2d4b8f1a37");
        DataManager.getInstance().insertUser(user);
        WelcomeActivity splash = (WelcomeActivity) new AppRunner().launch(null).current;
        // Idles 3000 ms so the token login can complete; the expected alias then comes from the
        // login, because the stored bean was given none.
        AppRunner.idle(3000);
        assertEquals("小睡猫", splash.loginUser.getAlias());
        assertEquals("13800138000", MApplication.chatService.getUsername());
        // The chat service now runs under the user's phone number instead of as an anonymous user.
        assertFalse(ChatService.getInstance().isAnonymous());
    }

    @Test
    public void guidePagesMoveIndicatorAndLeadToMain() {
        // A deep link whose data string must be carried through the guide into MainActivity's
        // scheme extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mllmattress://goods?goodsid=12"));
        AppRunner app = new AppRunner().open(new Intent(link).setClassName("com.rallelin.mllmattress",
                LeadActivity.class.getName()).putExtra("scheme", link.getDataString()));
        LeadActivity lead = (LeadActivity) app.current;
        // Moving the pager to page 2 must move the indicator to the same page.
        lead.guidePager.setCurrentItem(2);
        assertEquals(2, lead.indicatorView.getCurrentPage());
        // Only the pager's attached children exist as views, and only those whose guide_go_main
        // button is visible are clicked, so the loop does not rely on which child index holds the
        // last page.
        for (int i = 0; i < lead.guidePager.getChildCount(); i++) {
            View go = lead.guidePager.getChildAt(i).findViewById(R.id.guide_go_main);
            if (go.getVisibility() == View.VISIBLE) {
                go.performClick();
            }
        }
        Intent main = shadowOf(lead).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(link.getDataString(), main.getStringExtra("scheme"));
        assertTrue(lead.isFinishing());

        // Launching the guide again, now that it has been completed once, goes straight to
        // MainActivity with no deep link given.
        app = new AppRunner().open(new Intent().setClassName("com.rallelin.mllmattress", LeadActivity.class.getName()));
        Intent skipped = shadowOf(app.current).getNextStartedActivity();
        assertEquals("a second start skips the guide", MainActivity.class.getName(), skipped.getComponent().getClassName());
    }
}
