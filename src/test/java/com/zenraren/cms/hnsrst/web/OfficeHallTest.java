/*
 * Exercises OfficeHallFragment, CityListActivity and OfficeHallActivity against the local backend.
 * logIn creates an account and session directly in the server's store and writes the login prefs
 * the app reads, with the token's save time set back to make it fresh or old. openHall and
 * openService build the screens. Bridge calls go through onBridgeThread, which runs them off the
 * main thread while the main looper turns, so replies and main-thread posts can complete. Results
 * are read from the shadow WebView's last loaded URL, started intents, dialogs and the server's
 * stored logs.
 */
package com.zenraren.cms.hnsrst.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.webkit.JsResult;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.zenraren.cms.hnsrst.activity.CityListActivity;
import com.zenraren.cms.hnsrst.activity.LoginActivity;
import com.zenraren.cms.hnsrst.activity.OfficeHallActivity;
import com.zenraren.cms.hnsrst.databinding.RsWebViewBinding;
import com.zenraren.cms.hnsrst.fragment.OfficeHallFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import app.support.SharedPrefs2;
import standin.backend.BackendTestCase;
import standin.backend.Store;

/**
 * The office hall (Main tab 0), its city choice and the H5 service pages' "android" bridge,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeHallTest extends BackendTestCase {

    /**
     * The address the hall should load first, for the province-level area code in its query.
     */
    static final String PROVINCE_URL = "https://service.example:9190/hall/index.html?area=410000";
    /**
     * The first city's address: choosing that city should return it, and openService opens the
     * service screen on it.
     */
    static final String SERVICE_URL = "https://service.example:9190/hall/index.html?area=410100";
    /**
     * The alert text that makes OfficeHallActivity clear the login and go to the login screen, as
     * the last test shows.
     */
    static final String BROKEN_SESSION = "获取用户信息失败，请清除缓存后重新登录";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    static ShadowWebView web(RsWebViewBinding binding) {
        return shadowOf(binding.webView);
    }

    /** A user logged in on the stand-in, saved in the app's prefs as login does, token saved ageSeconds ago. */
    Store.Session logIn(long ageSeconds) {
        // The account and session are made while holding the store's lock, as every test here does
        // when it touches the store. The server's request threads work on the same store.
        Store.Session session;
        synchronized (server.store) {
            Store.Account account = new Store.Account();
            // nanoTime keeps the user id unique, so each call adds a new account rather than
            // replacing one.
            account.userId = "u" + System.nanoTime();
            account.name = "张三";
            account.idNumber = "410105199001011234";
            account.mobile = "13800000001";
            server.store.accounts.put(account.userId, account);
            session = server.store.open(account);
        }
        // These keys hold the login state the app reads. The tests use a save time 60 s back for a
        // token that is kept as it is, and 7000 s back for one that getAccessToken refreshes.
        SharedPrefs2.putPreference(app, "is_login", true);
        SharedPrefs2.putPreference(app, "user_id", "410105199001011234");
        SharedPrefs2.putPreference(app, "user_token", session.accessToken);
        SharedPrefs2.putPreference(app, "user_refresh_token", session.refreshToken);
        SharedPrefs2.putPreference(app, "user_save_token_time", System.currentTimeMillis() / 1000 - ageSeconds);
        return session;
    }

    OfficeHallFragment openHall() throws InterruptedException {
        // A bare FragmentActivity hosts the fragment, so the hall runs without MainActivity's
        // tabs; commitNow attaches it before returning.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OfficeHallFragment hall = new OfficeHallFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commitNow();
        return hall;
    }

    OfficeHallActivity openService() {
        // Opens the service screen on SERVICE_URL through its url extra.
        Intent intent = new Intent(app, OfficeHallActivity.class).putExtra("url", SERVICE_URL);
        return Robolectric.buildActivity(OfficeHallActivity.class, intent).setup().get();
    }

    /** Runs the bridge call on a thread of its own, as the WebView does, while the main looper turns. */
    static <T> T onBridgeThread(java.util.concurrent.Callable<T> call) throws Exception {
        // The worker's result or exception is kept in atomic references so the test thread sees
        // what the worker set.
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        thread.start();
        // waitFor turns the main looper while the worker runs, which a bridge call that posts to
        // the main thread and waits needs. join then allows up to 5 s more.
        waitFor(() -> !thread.isAlive());
        thread.join(5000);
        // An exception from the call is rethrown on the test thread, so the test fails with the
        // bridge's own exception.
        if (failure.get() != null) throw failure.get();
        return result.get();
    }

    @Test
    public void hallLoadsTheFirstCitysUrl() throws Exception {
        // The hall should load PROVINCE_URL, show the province as its city text and register the
        // "android" bridge on its WebView.
        OfficeHallFragment hall = openHall();
        RsWebViewBinding binding = (RsWebViewBinding) hall.binding;

        waitFor(() -> PROVINCE_URL.equals(web(binding).getLastLoadedUrl()));

        assertEquals(PROVINCE_URL, web(binding).getLastLoadedUrl());
        assertEquals("河南省", hall.cityText.getText().toString());
        assertNotNull(web(binding).getJavascriptInterface("android"));
    }

    @Test
    public void choosingACityReturnsItAndTheHallReloads() throws Exception {
        CityListActivity list = Robolectric.buildActivity(CityListActivity.class).setup().get();
        // CityListActivity loads its cities from the backend; the test waits for the cities field
        // to be set.
        waitFor(() -> list.cities != null);
        assertFalse(list.cities.isEmpty());
        assertTrue(list.counties.size() > 0);

        // Selecting the first city finishes the list with RESULT_OK, and its name and URL go out
        // as extras that are fed to the hall below.
        list.selectCity(list.cities.get(0));

        assertTrue(list.isFinishing());
        Intent chosen = shadowOf(list).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("郑州市", chosen.getStringExtra("cityName"));
        assertEquals(SERVICE_URL, chosen.getStringExtra("cityUrl"));

        OfficeHallFragment hall = openHall();
        RsWebViewBinding binding = (RsWebViewBinding) hall.binding;
        waitFor(() -> PROVINCE_URL.equals(web(binding).getLastLoadedUrl()));
        // The result is handed straight to the hall's onActivityResult with request code 11,
        // instead of the list being launched from the hall.
        hall.onActivityResult(11, Activity.RESULT_OK, chosen);
        waitFor(() -> SERVICE_URL.equals(web(binding).getLastLoadedUrl()));

        assertEquals(SERVICE_URL, web(binding).getLastLoadedUrl());
        assertEquals("郑州市", hall.cityText.getText().toString());
    }

    @Test
    public void getAccessTokenAnswersTheStoredToken() throws Exception {
        Store.Session session = logIn(60);
        OfficeHallActivity service = openService();
        // The bridge is taken from the shadow WebView under the name "android", which the H5 pages
        // call.
        OfficeHallActivity.JsBridge bridge = (OfficeHallActivity.JsBridge) shadowOf(service.binding.webView).getJavascriptInterface("android");

        // getAccessToken runs off the main thread, as a page's JavaScript call would, and its JSON
        // answer is parsed.
        JSONObject answer = JSON.parseObject(onBridgeThread(bridge::getAccessToken));

        assertEquals("1", answer.getString("isLogin"));
        assertEquals(session.accessToken, answer.getString("UserToken"));
    }

    @Test
    public void getAccessTokenRefreshesAnOldToken() throws Exception {
        Store.Session session = logIn(7000);
        OfficeHallActivity service = openService();
        OfficeHallActivity.JsBridge bridge = (OfficeHallActivity.JsBridge) shadowOf(service.binding.webView).getJavascriptInterface("android");

        JSONObject answer = JSON.parseObject(onBridgeThread(bridge::getAccessToken));

        String token = answer.getString("UserToken");
        assertEquals("1", answer.getString("isLogin"));
        assertNotNull(token);
        // A refreshed token differs from the session's, is written back to user_token, and gets a
        // save time within a minute of now.
        assertFalse(token.equals(session.accessToken));
        assertEquals(token, SharedPrefs2.getPreference(app, "user_token", ""));
        long saved = (long) SharedPrefs2.getPreference(app, "user_save_token_time", 0L);
        assertTrue(System.currentTimeMillis() / 1000 - saved < 60);
    }

    @Test
    public void getAccessTokenWaitsForARefreshSlowerThanASecond() throws Exception {
        logIn(7000);
        OfficeHallActivity service = openService();
        OfficeHallActivity.JsBridge bridge = (OfficeHallActivity.JsBridge) shadowOf(service.binding.webView).getJavascriptInterface("android");
        // The shared OkGo client is replaced with one built from it plus an interceptor. The
        // interceptor holds only the refresh-token request for 1.5 s.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            try {
                if (chain.request().url().toString().contains("grant_type=refresh_token")) Thread.sleep(1500);
            } catch (InterruptedException e) {
                // Raises the interrupt as an InterruptedIOException, because the interceptor may
                // only throw IO exceptions.
                throw new java.io.InterruptedIOException();
            }
            return chain.proceed(chain.request());
        }).build());

        JSONObject answer = JSON.parseObject(onBridgeThread(bridge::getAccessToken));

        assertEquals("1", answer.getString("isLogin"));
        assertEquals(answer.getString("UserToken"), SharedPrefs2.getPreference(app, "user_token", ""));
        // No started activity shows that the slow refresh did not send the user to login.
        assertNull(shadowOf(service).getNextStartedActivity());
    }

    @Test
    public void getAccessTokenSendsALoggedOutUserToLogin() throws Exception {
        OfficeHallActivity service = openService();
        OfficeHallActivity.JsBridge bridge = (OfficeHallActivity.JsBridge) shadowOf(service.binding.webView).getJavascriptInterface("android");

        // With no login saved, the answer is null and LoginActivity is started instead.
        assertNull(onBridgeThread(bridge::getAccessToken));

        Intent next = shadowOf(service).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void scanResultReachesScanBarcodeResponse() {
        OfficeHallActivity service = openService();

        // The scan result goes straight to onActivityResult. Its content has double quotes, which
        // the expected call shows escaped with backslashes inside the JavaScript string.
        service.onActivityResult(0x70, Activity.RESULT_OK, new Intent().putExtra("codedContent", "NO.\"42\""));
        // Idling the main looper lets posted work run before the last loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("javascript:scanBarcodeResponse(\"NO.\\\"42\\\"\")", web(service.binding).getLastLoadedUrl());
    }

    @Test
    public void h5ChooseFileOffersTheAlbumAndSendsThePictureCompressed() throws Exception {
        OfficeHallActivity service = openService();
        OfficeHallActivity.JsBridge bridge = (OfficeHallActivity.JsBridge) web(service.binding).getJavascriptInterface("android");
        // H5ChooseFile runs on a worker like any bridge call. The main looper is then idled so the
        // choice dialog is shown.
        onBridgeThread(() -> {
            bridge.H5ChooseFile();
            return null;
        });
        shadowOf(Looper.getMainLooper()).idle();
        ListView choice = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The camera item is checked at index 1, while the album item is found by scanning the
        // adapter.
        assertEquals("拍照", choice.getAdapter().getItem(1));
        // Storage permission is granted before the album item is clicked, and a pick intent is
        // then expected to start.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int album = 0;
        while (!"相册".equals(choice.getAdapter().getItem(album))) album++;
        choice.performItemClick(null, album, album);
        Intent pick = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(app.getCacheDir(), "photo.png");
        // a noisy photo, far over the 200 KB under which images are sent as they are
        int[] pixels = new int[1600 * 1200];
        java.util.Random random = new java.util.Random(7);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, 1600, 1200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The picked file's Uri comes back as the pick result, which should end in the
        // H5ChooseFileResponse call.
        shadowOf(service).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> String.valueOf(web(service.binding).getLastLoadedUrl()).startsWith("javascript:H5ChooseFileResponse("));

        String js = web(service.binding).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:H5ChooseFileResponse(") && js.endsWith(")"));
        // The text between the call's parentheses is parsed as JSON; its img field holds the
        // Base64 picture.
        JSONObject data = JSON.parseObject(js.substring("javascript:H5ChooseFileResponse(".length(), js.length() - 1));
        byte[] image = Base64.decode(data.getString("img"), Base64.DEFAULT);
        assertTrue(image.length > 0);
        // A result smaller than the PNG file shows it was compressed, and it must still decode as
        // a bitmap.
        assertTrue("not compressed: " + image.length + " of " + photo.length(), image.length < photo.length());
        assertNotNull(BitmapFactory.decodeByteArray(image, 0, image.length));
    }

    @Test
    public void brokenSessionAlertClearsTheSessionAndOpensLogin() throws Exception {
        logIn(60);
        OfficeHallActivity service = openService();
        // The log count is read before the alert, so waitFor can tell when the new log entry has
        // arrived.
        int logs;
        synchronized (server.store) {
            logs = server.store.appLogs.size();
        }
        boolean[] confirmed = new boolean[1];
        // The JsResult callback records whether the alert was confirmed.
        JsResult result = new JsResult(done -> confirmed[0] = done.getResult());

        // onJsAlert is called directly with the broken-session text. True means the activity
        // handles the alert with its own dialog.
        assertTrue(service.onJsAlert(service.binding.webView, SERVICE_URL, BROKEN_SESSION, result));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Clicking the dialog's confirm button starts the sign-out, whose log request is awaited
        // next.
        dialog.findViewById(cn.melvirio.afui.R.id.tv_hint_confirm).performClick();
        waitFor(() -> {
            synchronized (server.store) {
                return server.store.appLogs.size() > logs;
            }
        });

        // Afterwards the alert is confirmed, the login flag and token are cleared, LoginActivity
        // is started and this screen finishes. The newest server log carries the alert text.
        assertTrue(confirmed[0]);
        assertFalse((Boolean) SharedPrefs2.getPreference(app, "is_login", Boolean.FALSE));
        assertEquals("", SharedPrefs2.getPreference(app, "user_token", ""));
        Intent next = shadowOf(service).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(service.isFinishing());
        synchronized (server.store) {
            assertEquals(BROKEN_SESSION, server.store.appLogs.get(server.store.appLogs.size() - 1).get("message"));
        }
    }
}
