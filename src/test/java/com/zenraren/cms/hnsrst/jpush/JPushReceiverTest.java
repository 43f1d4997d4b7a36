/*
 * Sends the push SDK's broadcasts to the app's own package and checks which screen the app opens
 * and which activity receives a custom message. The tasks helper sets the running-task list
 * through the ActivityManager shadow, so the same notification can be opened with the app absent,
 * behind another app, or on top. Each open() delivers one NOTIFICATION_OPENED broadcast with
 * notification id 7 and newsId n-42, then takes the activity the application started. The
 * logged-in case is set through the is_login preference in SharedPrefs2.
 */
package com.zenraren.cms.hnsrst.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.support.SharedPrefs2;

import com.zenraren.cms.hnsrst.MainActivity;
import com.zenraren.cms.hnsrst.StartActivity;
import com.zenraren.cms.hnsrst.activity.UserNewsDetailsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push broadcasts reaching the app (job J): opening a notification, custom messages. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each argument becomes one task whose top activity belongs to that package, in argument
     * order. In the cases below, the app's package as the first task counts as the foreground,
     * after another task as the background, and no arguments give an empty list.
     */
    private void tasks(String... topPackages) {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        for (String pkg : topPackages) {
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = new ComponentName(pkg, pkg + ".TopActivity");
            tasks.add(task);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    /** Delivers a notification-opened broadcast and returns the screen it starts. */
    private Intent open() {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        push.putExtra("cn.jpush.android.EXTRA", "{\"newsId\":\"n-42\"}");
        deliver(push);
        // getNextStartedActivity also removes the intent it returns. Each open() therefore sees
        // only what its own broadcast started, or null if nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Sends a push broadcast as the push SDK does, to the receiver the manifest declares. */
    private void deliver(Intent push) {
        push.setPackage(app.getPackageName());
        app.sendBroadcast(push);
        // Idling the main looper makes the receiver finish before the caller checks what it
        // started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The newsId from the push's JSON extra and the notification id must both be copied onto
        // the started screen's intent.
        assertEquals("n-42", started.getStringExtra("newsId"));
        assertEquals(7, started.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0));
        // The flags must be exactly NEW_TASK together with CLEAR_TOP, with nothing else set.
        // NEW_TASK is required when an activity is started from a non-activity context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }

    @Test
    public void openedNotificationRoutesByAppState() {
        String pkg = app.getPackageName();
        // not running: no task of the app's own
        tasks();
        // An empty task list and a list holding only another app's task both route to
        // StartActivity.
        assertOpens(StartActivity.class, open());
        tasks("com.other.app");
        assertOpens(StartActivity.class, open());
        // in the background
        tasks("com.other.app", pkg);
        assertOpens(MainActivity.class, open());
        // in the foreground, logged out, then logged in
        tasks(pkg);
        assertOpens(MainActivity.class, open());
        // Logging in changes only the foreground route, which now goes to UserNewsDetailsActivity.
        SharedPrefs2.putPreference(app, "is_login", true);
        assertOpens(UserNewsDetailsActivity.class, open());
    }

    /** A JPushActivity as the app would subclass it. */
    public static class MessageActivity extends JPushActivity {
        /**
         * Each message is stored as message|extras, so one assertion checks both strings.
         */
        final List<String> received = new ArrayList<>();

        @Override
        public void onMessage(String message, String extras) {
            received.add(message + "|" + extras);
        }
    }

    @Test
    public void customMessageReachesAJPushActivityOnlyWhileInFront() {
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        push.putExtra("cn.jpush.android.MESSAGE", "hello");
        push.putExtra("cn.jpush.android.EXTRA", "{\"k\":\"v\"}");
        // setup leaves the activity resumed, so it counts as in front for the first delivery.
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();

        deliver(push);
        assertEquals(Collections.singletonList("hello|{\"k\":\"v\"}"), activity.received);

        // onPause is called directly on the activity. After it, the second push must neither reach
        // onMessage nor start any activity.
        activity.onPause();
        deliver(push);
        assertEquals(1, activity.received.size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
