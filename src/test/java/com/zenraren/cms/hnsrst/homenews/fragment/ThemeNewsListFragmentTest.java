/*
 * Checks pull-to-refresh paging of ThemeNewsListFragment, with every HTTP request answered inside
 * an interceptor. setUp swaps OkGo's client for one whose interceptor records each URL in asked
 * and builds a JSON page from the offset and limit query parameters. It then hosts the fragment
 * with cacid 7 in BaseContainerActivity. The test drags the refresh layout down and then up, and
 * checks the recorded URLs and the fragment's items after each drag. tearDown puts the original
 * client back so later tests in the same process get it.
 */
package com.zenraren.cms.hnsrst.homenews.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.base.BaseApplication;

import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseContainerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The news list of a topic's sub-channel, a pull-to-refresh list: pulling it down loads page 1
 * (offset 0) again and replaces the rows, pulling it up at its end loads page 2 (offset 10) and
 * adds its rows. The news server is answered inside the HTTP client: 25 news in the channel, paged by
 * offset and limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThemeNewsListFragmentTest {

    /**
     * Number of news the interceptor serves. With limit 10, offset 0 yields rows 0 to 9, offset 10
     * yields rows 10 to 19, and offset 20 yields rows 20 to 24.
     */
    private static final int NEWS = 25;
    /**
     * URLs seen by the interceptor, oldest first. They are guarded by the list's own monitor
     * because the interceptor runs on OkHttp's threads while the test reads on the main thread.
     */
    private final List<HttpUrl> asked = new ArrayList<>();
    /**
     * The client OkGo held before the swap, kept so tearDown can restore it.
     */
    private OkHttpClient appClient;
    private ThemeNewsListFragment fragment;
    private SmartRefreshLayout refreshLayout;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // BaseApplication.application is set by hand, because @Config runs the test with the plain
        // Application class.
        BaseApplication.application = app;
        // OkGo is initialised before its client is read, so appClient is the client the app would
        // use.
        OkGo.getInstance().init(app);
        appClient = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            synchronized (asked) {
                asked.add(url);
            }
            // parseInt throws NumberFormatException when offset or limit is missing, so every
            // request the fragment sends must carry both.
            int offset = Integer.parseInt(url.queryParameter("offset"));
            int limit = Integer.parseInt(url.queryParameter("limit"));
            StringBuilder rows = new StringBuilder("{\"rows\":[");
            // Math.min clamps the last page. For example, offset 20 with limit 10 stops at 25,
            // giving five rows; an offset of 25 or more gives an empty rows array.
            for (int i = offset; i < Math.min(NEWS, offset + limit); i++) {
                // A comma goes before every row except the first, which keeps the array valid
                // JSON.
                if (i > offset) rows.append(',');
                // Row i gets cimid i and cititle 新闻 followed by i, so index 19 holds 新闻19.
                rows.append("{\"cimid\":\"").append(i).append("\",\"cititle\":\"新闻").append(i).append("\"}");
            }
            // The response is built here and chain.proceed is never called, so no request leaves
            // the client.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), rows.append("]}").toString())).build();
        }).build());

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        // cacid travels in the fragment's arguments, and the test later expects it back as a query
        // parameter.
        bundle.putString("cacid", "7");
        Intent intent = BaseContainerActivity.createIntent(from, ThemeNewsListFragment.class.getCanonicalName(), bundle);
        BaseContainerActivity container = Robolectric.buildActivity(BaseContainerActivity.class, intent).setup().visible().get();
        fragment = (ThemeNewsListFragment) container.getSupportFragmentManager().findFragmentById(R.id.container);
        // The refresh layout is taken from the fragment's view because the drags act on it.
        refreshLayout = fragment.getView().findViewById(R.id.refreshLayout);
    }

    @After
    public void tearDown() {
        // Restores OkGo's original client, so the interceptor does not answer other tests.
        OkGo.getInstance().setOkHttpClient(appClient);
    }

    /** Lets the replies come back; the layout ends a refresh or load-more 500 ms after its data. */
    private void settle() throws InterruptedException {
        // Twenty rounds of 100 ms move the main looper 2 s ahead, well past the 500 ms finish
        // delay. The 10 ms real sleeps give the interceptor's thread time to post each reply.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** A finger drag on the refresh layout from its middle, by dy pixels. */
    private void drag(float dy) throws InterruptedException {
        // Reuses HomeNewsFragmentTest's drag helper, then settles so the request and the layout's
        // finish are both done before any assertion.
        HomeNewsFragmentTest.drag(refreshLayout, dy);
        settle();
    }

    /**
     * Offset of the most recent request; it throws if nothing has been recorded yet.
     */
    private String lastOffset() {
        synchronized (asked) {
            return asked.get(asked.size() - 1).queryParameter("offset");
        }
    }

    @Test
    public void pullDownLoadsPageOneAndPullUpLoadsPageTwo() throws Exception {
        // The first settle lets whatever the fragment requests on opening finish, so before counts
        // those requests and each drag is measured from there.
        settle();
        int before = asked.size();

        // A positive dy drags down. Exactly one new request must follow, at offset 0 with cacid 7,
        // and page 1's ten rows must replace the list.
        drag(1000);
        assertEquals(before + 1, asked.size());
        assertEquals("0", lastOffset());
        assertEquals("7", asked.get(asked.size() - 1).queryParameter("cacid"));
        assertEquals(10, fragment.items.size());

        // A negative dy drags up at the list's end. The one new request is at offset 10, its ten
        // rows are appended to make 20, and 新闻19 is last.
        drag(-1000);
        assertEquals(before + 2, asked.size());
        assertEquals("10", lastOffset());
        assertEquals(20, fragment.items.size());
        assertEquals("新闻19", fragment.items.get(19).getCititle());
    }
}
