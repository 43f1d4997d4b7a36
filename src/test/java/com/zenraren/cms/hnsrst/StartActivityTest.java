/*
 * Exercises StartActivity's start-up checks and the dialogs they lead to. start builds the
 * activity and idles it; message reads the text of the dialog the activity keeps. Under the test
 * runner, a plain start ends on the tamper dialog, which cannot be cancelled. If an HTTP proxy is
 * configured, the network message appears instead. The consent and login tests drive the privacy
 * dialog and view-model events directly. The proxy system properties are cleared after every test
 * because they apply to the whole JVM.
 */
package com.zenraren.cms.hnsrst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.SpannableStringBuilder;

import org.robolectric.RuntimeEnvironment;

import app.support.SharedPrefs2;
import app.ui.start.ExitCountdownTask;
import app.util2.AppUtils;

import com.zenraren.cms.hnsrst.viewmodel.StartViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start screen: its gates, the privacy consent and the login-time check (jobs A1, A2). */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private StartActivity start() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Idling runs work the activity posted to the main thread, so the dialog is up by the time
        // the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String message(StartActivity activity) {
        // Reads the dialog field the activity keeps, so it gives whichever message the failing
        // check set.
        return activity.dialog.messageView.getText().toString();
    }

    @Test
    public void cleanInstallEndsOnTheTamperDialogWhichCountsDownAndCloses() {
        StartActivity activity = start();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("您的安装包被篡改，不符合安全要求，请更换安装包后重试！", message(activity));
        // The tamper dialog stops start-up: no next screen is launched.
        assertNull(shadowOf(app).getNextStartedActivity());

        // the 5 s countdown: its ticks are run here instead of by its timer
        activity.countdownExecutor.shutdownNow();
        // The executor is stopped first so its timer ticks cannot race the ticks run by hand.
        // Idling then runs any tick already posted, before countdownSeconds is read.
        shadowOf(Looper.getMainLooper()).idle();
        int left = activity.countdownSeconds;
        assertTrue(left > 0 && left <= 5);
        // Each run of an ExitCountdownTask on the activity acts as one timer tick.
        ExitCountdownTask tick = new ExitCountdownTask(activity);
        // left ticks bring the count down without closing anything. With 5 left, five runs keep
        // the dialog up, and the sixth finishes the activity and dismisses the dialog.
        for (int i = 0; i < left; i++) {
            tick.run();
        }
        assertFalse(activity.isFinishing());
        assertTrue(dialog.isShowing());
        tick.run();
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aProxyTripsTheNetworkGateFirst() {
        // Both proxy properties are set before start, and the network message is shown in place of
        // the tamper one.
        System.setProperty("http.proxyHost", "proxy.example");
        System.setProperty("http.proxyPort", "8080");

        StartActivity activity = start();

        assertEquals("您的网络环境不符合安全要求，请更换网络后重试！", message(activity));
    }

    @Test
    public void acceptingThePrivacyPolicyStoresConsentAndOpensMain() {
        StartActivity activity = start();
        // privacyText is set by hand and the dialog opened directly, because start-up here ends at
        // the tamper dialog and never reaches consent.
        activity.privacyText = new SpannableStringBuilder("privacy");

        activity.showPrivacyDialog();
        ShadowDialog.getLatestDialog().findViewById(cn.melvirio.afui.R.id.tv_hint_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Consent is stored under is_agree_2_2_3; reading with a default of false fails if nothing
        // was written.
        assertTrue(AppUtils.getAppPreferences(app).getBoolean("is_agree_2_2_3", false));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingThePrivacyPolicyAsksAgainWithoutConsent() {
        StartActivity activity = start();
        activity.privacyText = new SpannableStringBuilder("privacy");

        activity.showPrivacyDialog();
        // Cancel brings up a further dialog rather than closing the screen, and it does so without
        // any idling.
        ShadowDialog.getLatestDialog().findViewById(cn.melvirio.afui.R.id.tv_hint_cancel).performClick();

        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        assertNotNull(refusal.findViewById(cn.melvirio.afui.R.id.tv_hint_message));
        assertFalse(AppUtils.getAppPreferences(app).getBoolean("is_agree_2_2_3", false));
        assertFalse(activity.isFinishing());
    }

    private void logIn(long savedSecondsAgo) {
        SharedPrefs2.putPreference(app, "is_login", Boolean.TRUE);
        SharedPrefs2.putPreference(app, "user_id", "410100199001011234");
        // The save time is in seconds since the epoch, so savedSecondsAgo is subtracted directly:
        // 25 * 3600 places it 25 hours back.
        SharedPrefs2.putPreference(app, "user_save_token_time", System.currentTimeMillis() / 1000 - savedSecondsAgo);
    }

    @Test
    public void anExpiredLoginIsLoggedOutBeforeMain() {
        // A login 25 hours old against the "24" sent through messageEvent is past the limit, so it
        // is cleared before MainActivity opens.
        logIn(25 * 3600);
        StartActivity activity = start();

        ((StartViewModel) activity.mViewModel).messageEvent.setValue("24");
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AppUtils.isLoggedIn());
        // Logging out leaves the stored user id as an empty string.
        assertEquals("", AppUtils.getUserId());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoginWithinTheServersHoursStays() {
        // 23 hours is inside the 24-hour limit, so the login survives and MainActivity still
        // opens.
        logIn(23 * 3600);
        StartActivity activity = start();

        ((StartViewModel) activity.mViewModel).messageEvent.setValue("24");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppUtils.isLoggedIn());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
