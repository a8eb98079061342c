package com.rallelin.mllmattress;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.loopj.android.http.AsyncHttpClient;
import com.rallelin.core.ChatService;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.util.CookieHttpUtil;

import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.BasicCookieStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ShopServer;

/**
 * Runs the app as Android would under Robolectric: the launcher activity first, then each activity
 * the running one starts, with the shop's server stand-in up and the main looper driven while
 * network answers arrive on their own threads.
 */
public final class AppRunner {
    public Activity current;
    public ActivityController<? extends Activity> controller;

    public AppRunner() {
        ShopServer.start();
        // A new Application per test: DataManager must read its database, as at a process start.
        try {
            // Both static fields are cleared. If either field is renamed, the constructor throws
            // instead of quietly keeping the previous test's data.
            for (String name : new String[] {"instance", "database"}) {
                java.lang.reflect.Field f = DataManager.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the manifest's launcher activity with the given intent (null: the launcher's). */
    public AppRunner launch(Intent intent) {
        // getLaunchIntentForPackage returns null when the manifest has no launcher activity, and
        // open then fails on the null intent.
        if (intent == null) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        }
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    public AppRunner open(Intent intent) {
        try {
            // Only explicit intents work here. An intent without a component fails with a
            // NullPointerException before any activity is built.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, postCreate, resume and visible.
            // Window focus is still sent separately on the next line, so code that waits for focus
            // runs as it would on a phone.
            controller = Robolectric.buildActivity(cls, intent).setup();
            controller.windowFocusChanged(true);
            current = controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** Lets the main looper and the background threads run for about the given time. */
    public static void idle(long millis) {
        // This always runs at least one round, even for 0 ms. Each round moves the looper clock 50
        // ms but sleeps only 20 ms of real time. So idle(1000) runs about 50 rounds, which moves
        // the looper clock roughly 2.5 s.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real sleep is what gives the HTTP client's own threads time to answer. Their
                // callbacks then run on the next idleFor.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, but the loop keeps going until the time is up.
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Idles until done holds, for 10 s at most. */
    public static void waitFor(BooleanSupplier done) {
        waitFor("timed out", done);
    }

    /** Idles until done holds, for 10 s at most; else fails with what. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
        }
        // The condition is checked one more time after the loop, so one that became true during
        // the last idle still passes. Otherwise the test fails with what.
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Sends a request with the shop's servers out of reach (the app's HTTP client goes through a
     * proxy where nothing listens, with no retries), then idles until done holds.
     */
    public static void outOfReach(Runnable send, BooleanSupplier done) {
        AsyncHttpClient client = CookieHttpUtil.getClient();
        // No retries and no retry pause, so the failure reaches the app's handler on the first
        // attempt.
        client.setMaxRetriesAndTimeout(0, 0);
        // The proxy points at port 9 on the loopback address, so the connection is refused at
        // once.
        client.setProxy("127.0.0.1", 9);
        try {
            send.run();
            waitFor("answered", done);
        } finally {
            client.getHttpClient().getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
            client.setMaxRetriesAndTimeout(AsyncHttpClient.DEFAULT_MAX_RETRIES, AsyncHttpClient.DEFAULT_RETRY_SLEEP_TIME_MILLIS);
        }
    }

    /** Drags the view by dy pixels (positive: pull down) and lets go. */
    public static void drag(View view, float dy) {
        // The drag is one DOWN at the view's centre, ten MOVEs 10 ms apart, and an UP at 200 ms.
        // For example, dy = -600 moves up 60 px per step and ends 600 px above the centre.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Idles until the current activity starts another one (or the time runs out), then opens it. */
    public Intent follow(long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        Intent next;
        // peek leaves the intent queued. The get below removes it, so the same start is never
        // opened twice. After a timeout, get returns null.
        while ((next = shadowOf(current).peekNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            idle(100);
        }
        next = shadowOf(current).getNextStartedActivity();
        // An intent without a component (an implicit one) is returned, but no activity is built
        // for it.
        if (next != null && next.getComponent() != null) {
            open(next);
        }
        return next;
    }

    /** As after a logout, on a phone that has no session cookie yet. */
    public static void logOut() {
        DataManager.getInstance().clearUser();
        ChatService.getInstance().logout();
        CookieHttpUtil.setCookieSynced(false);
        // A new empty cookie store means no session cookie from an earlier test is sent.
        CookieHttpUtil.getClient().setCookieStore(new BasicCookieStore());
    }

    /** The shop's account 13800138000, stored on the phone, logs in by token as the app starts. */
    public static void logIn() {
        SecurityCodeBean user = new SecurityCodeBean();
        user.setMobile_phone("13800138000");
        user.setToken("7d3f0a9c52e84b1f9a6c0e2d4b8f1a37");
        // The runner is built before insertUser because its constructor clears DataManager.
        // Building it after the insert would wipe the stored user.
        AppRunner app = new AppRunner();
        DataManager.getInstance().insertUser(user);
        app.launch(null);
        // This gives the token login started at launch about 3 s to answer.
        idle(3000);
        assertFalse("logged in", ChatService.getInstance().isTemporarySession());
    }

    /** The visible view in root whose text is text, or null. */
    public static View withText(View root, String text) {
        // INVISIBLE and GONE both hide the whole subtree, children included.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The text must match exactly. The first match in depth-first order wins, so an identical
        // text further down is never returned.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible text of the current screen, one line per text view. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        collect(current.getWindow().getDecorView(), sb);
        return current.getClass().getSimpleName() + ":\n" + sb;
    }

    /**
     * This is a depth-first walk in layout order. Hidden subtrees and empty text views add
     * nothing.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append("  ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
