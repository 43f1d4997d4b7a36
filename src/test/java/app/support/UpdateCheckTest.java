/*
 * Drives UpdateAppManager's new-version check against a JDK HttpServer on a free loopback port,
 * then counts the DialogFragments the activity ends up holding. setUp starts the server, builds a
 * resumed FragmentActivity, initialises OkGo with its application and reads the installed
 * versionCode. checkWithServerVersion writes the JSON reply and starts the check. It then
 * alternates main-looper idling with short sleeps until three things are done: the server has
 * answered, OkHttp has no running calls and posted callbacks have run. The two tests differ only
 * in the version the server reports compared with the installed one.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lzy.okgo.OkGo;
import com.sun.net.httpserver.HttpServer;
import com.vector.update_app.UpdateAppManager;
import com.zenraren.cms.hnsrst.utils.OkGoUpdateHttpUtil;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The app's update check (as MainActivity.initData starts it) against a local version server: the
 * reply goes through OkGoUpdateHttpUtil to UpdateParser, and the update dialog shows only when
 * the server's version is newer than the installed one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UpdateCheckTest {

    private HttpServer server;
    /**
     * volatile because the server's handler thread reads it while the test thread writes it; it
     * must be set before the check starts, or getBytes in the handler would fail on null.
     */
    private volatile String reply;
    /**
     * Counted down once per handled request; a count of one suits a single request per test, and
     * JUnit builds a fresh instance for each test.
     */
    private final CountDownLatch answered = new CountDownLatch(1);
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private int installed;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; checkWithServerVersion reads it back through
        // getAddress to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/data/getVersion", exchange -> {
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // Uses the UTF-8 byte length, not the character count, so the non-ASCII title in the
            // reply is framed correctly.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            // Counted down only after the body is written and the exchange closed, so the test
            // thread never moves on before the reply has gone out.
            answered.countDown();
        });
        server.start();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        // OkGo has to be initialised before OkGoUpdateHttpUtil sends anything, which is why the
        // activity is built first: its application is passed here.
        OkGo.getInstance().init(activity.getApplication());
        // The tests send this value plus one for an update and this value itself for none.
        installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop(0);
    }

    private List<DialogFragment> checkWithServerVersion(int version) throws Exception {
        // The version goes out as a string inside entity; with an installed 1 and an argument of 2
        // the reply carries "version":"2".
        reply = "{\"code\":0,\"msg\":\"\",\"entity\":{\"version\":\"" + version + "\",\"constraint\":\"0\",\"title\":\"新版本\"}}";
        UpdateAppManager.Builder builder = new UpdateAppManager.Builder();
        builder.setActivity(activity);
        builder.setUpdateUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/app/data/getVersion");
        builder.setHttpManager(new OkGoUpdateHttpUtil());
        builder.build().checkNewApp(new UpdateParser(activity));
        // At most 500 rounds of 10 ms, about 5 s; idling the main looper lets callbacks queued by
        // the check run while the request travels on OkHttp's threads.
        for (int i = 0; i < 500 && answered.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // By this point the latch is either zero or gets one last second before the test fails.
        assertTrue("the version server was asked", answered.await(1, TimeUnit.SECONDS));
        // The server having answered does not mean the client has read the reply; waiting up to
        // about 1 s for OkHttp's dispatcher to empty lets the response callback be queued.
        for (int i = 0; i < 100 && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        // A fixed 20 rounds then run whatever the response posted to the main thread, such as
        // adding the dialog fragment.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<DialogFragment> dialogs = new ArrayList<>();
        // Only DialogFragments are counted; other fragments the activity holds are ignored.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) dialogs.add((DialogFragment) fragment);
        }
        return dialogs;
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        List<DialogFragment> dialogs = checkWithServerVersion(installed + 1);
        assertEquals(1, dialogs.size());
        // isShowing proves the fragment's dialog was actually shown, not just added.
        assertTrue(dialogs.get(0).getDialog().isShowing());
    }

    @Test
    public void installedVersionShowsNothing() throws Exception {
        // An equal version must add no fragment at all.
        assertEquals(0, checkWithServerVersion(installed).size());
    }
}
