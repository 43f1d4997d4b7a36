/*
 * Tests MainActivity against the server BackendTestCase provides. Each screen is built through
 * start, which records its controller so closeScreens can take every one down after the test. Tab
 * state is read from the IndexView in the activity's binding. Started activities are read from the
 * application's shadow queue, which returns and removes one Intent per call. Tests that rely on
 * network replies poll with waitFor. Those that touch the server's settings or devices do so under
 * the store's lock, and the settings change is undone in a finally block.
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
import android.view.KeyEvent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.data.OptionItem;
import app.support.SharedPrefs2;

import cn.jpush.android.api.JPushInterface;
import cn.melvirio.afui.widget.index.IndexView;

import com.zenraren.cms.hnsrst.activity.LoginActivity;
import com.zenraren.cms.hnsrst.activity.UserNewsDetailsActivity;
import com.zenraren.cms.hnsrst.bean.AppVersion;
import com.zenraren.cms.hnsrst.databinding.ActivityMainBinding;
import com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel;

import events.bus.core.EventDispatcher;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendTestCase;

/** The main shell: its five tabs, the launch and new Intents, the back key and the update prompt (A4–A6). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every controller start builds, kept in order so closeScreens can destroy them even when a
     * test fails part way.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    /** Closes the screens as Android would, so no dialog stays up into the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<MainActivity> controller : started) {
            // Pause, stop, then destroy: the lifecycle order Android itself follows when closing a
            // screen.
            controller.pause().stop().destroy();
        }
    }

    private ActivityController<MainActivity> start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        // 300 ms of looper time lets start-up work posted with short delays run before the test
        // looks at the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return controller;
    }

    private static IndexView tabs(MainActivity activity) {
        // The binding is cast to ActivityMainBinding to reach its indexView.
        return ((ActivityMainBinding) activity.binding).indexView;
    }

    @Test
    public void opensOnTheNewsTabThenSwitchesByTapAndByIndexIntent() {
        ActivityController<MainActivity> controller = start(new Intent(app, MainActivity.class));
        IndexView tabs = tabs(controller.get());
        assertEquals(5, tabs.tabLayout.getChildCount());
        // Of the five tabs, index 2 is the one checked at launch.
        assertEquals(2, tabs.getCheckedIndex());
        assertTrue(tabs.tabLayout.getChildAt(2).isSelected());

        // A tap moves both the checked index and the selected state: tab 3 becomes checked and tab
        // 2 loses its selection.
        tabs.tabLayout.getChildAt(3).performClick();
        assertEquals(3, tabs.getCheckedIndex());
        assertFalse(tabs.tabLayout.getChildAt(2).isSelected());
        // the card tab sends a logged-out user to login
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // newIntent delivers to the running activity. An index extra of 4 checks the fifth tab
        // and, unlike tab 3, starts no other screen.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("index", 4));
        assertEquals(4, tabs.getCheckedIndex());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPushedNewsIdOpensLoginWhenLoggedOutAndTheNewsWhenLoggedIn() {
        // is_login is unset here, so the pushed news id is passed on to LoginActivity in its
        // newsId extra.
        start(new Intent(app, MainActivity.class).putExtra("newsId", "n1"));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("n1", login.getStringExtra("newsId"));

        // Preferences persist across activities within one test, so the second screen starts
        // logged in.
        SharedPrefs2.putPreference(app, "is_login", Boolean.TRUE);
        ActivityController<MainActivity> controller = start(new Intent(app, MainActivity.class));
        // Clears whatever the second screen's launch started, so the next read sees only the news
        // intent.
        shadowOf(app).clearNextStartedActivities();
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("newsId", "n2"));
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(UserNewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("n2", details.getStringExtra("newsId"));
    }

    @Test
    public void backTwiceExits() {
        MainActivity activity = start(new Intent(app, MainActivity.class)).get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The two presses come back to back with no clock advance between them.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theServersNewerVersionShowsTheUpdateDialogAtStart() throws Exception {
        // The version setting is a map in the server's store. Raising its version to "2", above
        // the installed 1, is what makes the start-up check report an update.
        synchronized (server.store) {
            // the installed app is version 1 (the manifest's versionCode)
            ((Map<String, Object>) server.store.settings.get("version")).put("version", "2");
        }
        MainActivity activity = start(new Intent(app, MainActivity.class)).get();

        try {
            // The update check runs over the network at start-up, so the test polls until the
            // update_app fragment is added.
            waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("update_app") != null);
        } finally {
            // The store belongs to the shared server, so the version is put back even when waiting
            // fails; later tests then see no update.
            synchronized (server.store) {
                ((Map<String, Object>) server.store.settings.get("version")).put("version", "1");
            }
        }

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("update_app"));
    }

    @Test
    public void aLoginBindsThePushDeviceToTheUser() throws Exception {
        // JPush is initialised so there is a registration ID to file the device under.
        JPushInterface.init(app);
        SharedPrefs2.putPreference(app, "user_id", "410100199001011234");
        start(new Intent(app, MainActivity.class));

        // An OptionItem(1) is posted on the event dispatcher, and the device binding that reaches
        // the server is then awaited.
        EventDispatcher.getDefault().post(new OptionItem(1));
        waitFor(() -> {
            synchronized (server.store) {
                return !server.store.devices.isEmpty();
            }
        });

        synchronized (server.store) {
            // The server files devices by registration ID, and the bound record carries the stored
            // user_id as idNumber.
            Map<String, Object> device = server.store.devices.get(JPushInterface.getRegistrationID(app));
            assertEquals("410100199001011234", device.get("idNumber"));
            assertEquals("Android", device.get("deviceType"));
        }
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogAndTheSameVersionNone() {
        MainActivity activity = start(new Intent(app, MainActivity.class)).get();
        // Reset so getLatestDialog reports only dialogs raised by the events below, not any shown
        // at start-up.
        ShadowDialog.reset();
        AppVersion same = new AppVersion();
        // Setting appVersionEvent directly skips the network; version "1" equals the installed
        // code, so no dialog appears.
        same.version = "1";
        ((PoiMapViewModel) activity.viewModel).appVersionEvent.setValue(same);
        assertNull(ShadowDialog.getLatestDialog());

        AppVersion newer = new AppVersion();
        // "99" is above the installed 1, and the dialog's message view shows the contents field.
        newer.version = "99";
        newer.title = "新版本";
        newer.contents = "修复问题";
        ((PoiMapViewModel) activity.viewModel).appVersionEvent.setValue(newer);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("修复问题", ((TextView) dialog.findViewById(cn.melvirio.afui.R.id.tv_hint_message)).getText().toString());
    }
}
