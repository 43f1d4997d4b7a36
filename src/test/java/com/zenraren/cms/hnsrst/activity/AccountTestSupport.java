/*
 * Shared helpers for the account tests, built on BackendTestCase, whose server holds the Store.
 * Tests seed accounts and sessions straight into the Store under its lock and open activities with
 * Robolectric. They drive the screens through tap, which passes the click throttle, looks the view
 * up by its text and clicks the nearest clickable view. Server replies come back on other threads
 * and are posted to the paused main looper. For that reason every check that follows a request
 * goes through await or settle, which advance the looper in 20 ms steps while real time passes.
 */
package com.zenraren.cms.hnsrst.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.zenraren.cms.hnsrst.bean.UserInfo;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.support.SharedPrefs2;
import app.util.FastClickUtil;
import standin.backend.BackendTestCase;
import standin.backend.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the account tests share: the backend stand-in (started per test class), waiting for the
 * app's asynchronous requests, and the signed-in state a login leaves behind.
 */
abstract class AccountTestSupport extends BackendTestCase {

    /**
     * FastClickUtil keeps the last click time in a static field, while each test starts the
     * clock again: an earlier test's time would swallow this test's taps.
     */
    @Before
    public void resetClickThrottle() throws Exception {
        // Reflection is needed because the field is not reached directly, and null as the target
        // is allowed for a static field.
        Field last = FastClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (requests answer on OkHttp's threads). */
    static void await(String what, BooleanSupplier condition) {
        // The 15 s deadline is wall-clock time because answers arrive on real threads. Each loop
        // advances the looper's clock by 20 ms and sleeps 20 ms so that both kinds of work make
        // progress.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is tested after idling, so work that was already posted runs before
            // the first check.
            if (condition.getAsBoolean()) return;
            // The message carries the latest toast, since a server refusal usually shows up there.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + ", last toast: " + ShadowToast.getTextOfLatestToast());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets requests that would have been sent reach the stand-in and come back. */
    static void settle() {
        // Unlike await, settle has no condition and always runs for about 1.5 s; it is used where
        // a test checks that nothing changed.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Store store() {
        // The Store is shared with the server's request threads, which is why callers wrap every
        // use in synchronized blocks on it.
        return server.store;
    }

    /** An account as registration leaves it on the server (real-name checked). */
    static Store.Account account(String mobile, String idNumber, String name) {
        Store.Account a = new Store.Account();
        a.mobile = mobile;
        a.idNumber = idNumber;
        a.name = name;
        // Every seeded account uses password abc12345 and is marked as real-name checked; the
        // password change test types this as the old password.
        a.password = "abc12345";
        a.realName = true;
        synchronized (store()) {
            // userId comes from store().token(), and the account is stored in accounts under that
            // key.
            a.userId = store().token();
            store().accounts.put(a.userId, a);
        }
        return a;
    }

    /** A session on the server, saved in the app as completeLogin saves it; returns the session. */
    static Store.Session signIn(Store.Account a) {
        Store.Session s;
        synchronized (store()) {
            s = store().open(a);
        }
        // The token lifetime is narrowed to int for UserInfo. saveUserInfo writes the session and
        // profile that the app's screens read on start.
        new UserInfo(s.accessToken, (int) Store.TOKEN_SECONDS, s.refreshToken, a.name, a.idNumber, a.mobile, s.tokenSNO)
                .saveUserInfo(context());
        // The save time is in seconds, which the session test backdates to force a refresh;
        // is_login is set last.
        SharedPrefs2.putPreference(context(), "user_save_token_time", System.currentTimeMillis() / 1000L);
        SharedPrefs2.putPreference(context(), "is_login", true);
        return s;
    }

    /** The Alipay app on the device, which the Alipay sign-in asks for first. */
    static void installAlipay() {
        PackageInfo alipay = new PackageInfo();
        // Only the package names are set, which is enough for the shadow package manager to list
        // the app as installed.
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        shadowOf(context().getPackageManager()).installPackage(alipay);
    }

    static Object pref(String key, Object defaultValue) {
        return SharedPrefs2.getPreference(context(), key, defaultValue);
    }

    /** Taps the view of the latest dialog that shows this text. */
    static void tapInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts, so a dismissed one is never searched.
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog showing");
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** Clicks closer than 500 ms count as one (FastClickUtil): let the clock pass that. */
    static void pastClickThrottle() {
        // Idling 600 ms moves the looper's clock past the 500 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static String latestDialogText(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        TextView v = dialog.findViewById(viewId);
        return v == null ? null : String.valueOf(v.getText());
    }

    /** A finger on this view taps it, or the row around it that takes the tap. */
    static void click(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        if (!target.isClickable()) throw new AssertionError("nothing takes a tap on " + v);
        target.performClick();
        // Idling runs whatever the click posted, so local results such as toasts and dialogs are
        // visible when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        // Every tap first passes the throttle window, so two taps in a row are never merged into
        // one.
        pastClickThrottle();
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on " + root);
        click(v);
    }
}
