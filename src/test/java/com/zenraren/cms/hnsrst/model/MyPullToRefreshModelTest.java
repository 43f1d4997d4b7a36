/*
 * Runs MyPullToRefreshModel.request against a JDK HttpServer on a free local port and collects
 * what arrives in a SingleLiveEvent. The handler answers every request with the status and body
 * the test set last, so one server covers all three cases. request() makes one call, pumps the
 * main looper until a new reply lands, and requires exactly one. tearDown resets OkGo to NO_CACHE
 * and stops the server, so neither the cache mode nor the port carries over to other tests.
 */
package com.zenraren.cms.hnsrst.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import app.config.CacheConfig;
import app.json.JsonUtils;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A list page requested through OkGo by the pull-to-refresh model, against a local server: the
 * reply body reaches the list, a server error reaches it as a failure reply, and under the app's
 * cache mode a failed request falls back to the last reply of the same URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyPullToRefreshModelTest {

    private HttpServer server;
    /**
     * volatile, because the server's handler thread reads status and body that the test thread
     * writes.
     */
    private volatile int status;
    private volatile String body;
    private String url;
    private MyPullToRefreshModel model;
    private SingleLiveEvent<String> result;
    private final List<String> replies = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which url reads back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/getCmsInfoJSONArray.do", exchange -> {
            // The length comes from the UTF-8 bytes rather than the char count, because the
            // Chinese bodies take more bytes than chars.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The path matches the server context. The query never changes, so every call in a test
        // goes to the same URL.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/getCmsInfoJSONArray.do?cacid=12&offset=0&limit=10";
        Application app = RuntimeEnvironment.getApplication();
        OkGo.getInstance().init(app);
        model = new MyPullToRefreshModel();
        // The model's viewModel is set directly to a plain BaseViewModel on the test Application.
        model.viewModel = new BaseViewModel(app);
        result = new SingleLiveEvent<>();
        // observeForever needs no lifecycle owner, so every value delivered to result is appended
        // to replies.
        result.observeForever(replies::add);
    }

    @After
    public void tearDown() {
        OkGo.getInstance().setCacheMode(CacheMode.NO_CACHE);
        server.stop(0);
    }

    private String request() throws InterruptedException {
        int before = replies.size();
        model.request(url, null, null, result);
        // Up to 500 rounds of 10 ms, about 5 s in all. Each round idles the main looper so that
        // replies posted to it are delivered.
        for (int i = 0; i < 500 && replies.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails with "one reply" when nothing arrived in time, or when more than one reply landed
        // in the same round.
        assertEquals("one reply", before + 1, replies.size());
        return replies.get(before);
    }

    @Test
    public void replyBodyReachesTheList() throws Exception {
        status = 200;
        body = "[{\"cititle\":\"社保卡申领\"}]";
        // A 200 body must reach the list unchanged.
        assertEquals(body, request());
    }

    @Test
    public void serverErrorReachesTheListAsFailure() throws Exception {
        status = 500;
        body = "down";
        JSONObject failure = new JSONObject(request());
        // A 500 reply arrives as a JSON object with JsonUtils.failCode under codeKey and a message
        // containing 500.
        assertEquals(JsonUtils.failCode, failure.getInt(JsonUtils.codeKey));
        assertTrue(failure.getString(JsonUtils.msgKey), failure.getString(JsonUtils.msgKey).contains("500"));
    }

    @Test
    public void underTheAppCacheModeAFailedRequestGetsTheLastReply() throws Exception {
        // CacheConfig.cacheMode is set on OkGo globally, which is why tearDown resets it.
        OkGo.getInstance().setCacheMode(CacheConfig.cacheMode);
        status = 200;
        body = "[{\"cititle\":\"养老保险\"}]";
        String first = request();
        status = 500;
        body = "down";
        // The first call stores the 200 reply. The second call gets a 500 on the same URL and must
        // receive that stored body instead of a failure.
        assertEquals(first, request());
    }
}
