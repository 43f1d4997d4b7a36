/*
 * Tests the feedback list screens against the backend of BackendTestCase, whose store the tests
 * fill directly. The first test seeds one entry for the device's IMEI and one for another device.
 * It grants READ_PHONE_STATE and sets the device id, then checks that only the matching entry is
 * listed, that tapping it opens FeedBackDetailActivity with its question and reply, and that the
 * back button finishes that screen. The second test replaces OkGo's client with one that holds
 * every request on a latch and forces status 500. This shows that activity setup returns before
 * any reply and that a failed reply leaves an empty list. shownAdapter waits until an adapter has
 * been set on the main thread.
 */
package com.zenraren.cms.hnsrst.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.zenraren.cms.hnsrst.R;

import java.io.InterruptedIOException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendTestCase;

/** The older feedback list reads this device's feedback and replies, and a row opens its reply. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackDetailListActivityTest extends BackendTestCase {

    /**
     * The device id given to TelephonyManager; only feedback whose mobileId equals it is expected
     * in the list.
     */
    private static final String IMEI = "860000000000017";

    /**
     * Builds one record in the shape the server stores; the id joins mobileId and info, so every
     * seeded entry gets its own id.
     */
    private static void feedback(String mobileId, String info, String reply) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", mobileId + info);
        f.put("info", info);
        f.put("reply", reply);
        f.put("fileBase", "");
        f.put("mobileId", mobileId);
        f.put("createTime", "2026-12-01 10:00:00");
        // Adds under the lock of server.store, so the insert does not interleave with other code
        // synchronizing on the same store.
        synchronized (server.store) {
            server.store.feedback.add(f);
        }
    }

    @Test
    public void listsThisDevicesRepliesAndOpensOne() throws Exception {
        feedback(IMEI, "社保卡挂失后怎么补办", "请带身份证到就近网点补办");
        // An entry for another device, which must not be listed, so the expected count is 1 rather
        // than 2.
        feedback("860000000000099", "别的手机的反馈", "");
        Application app = RuntimeEnvironment.getApplication();
        // The permission and the device id are both set before the activity is built, so anything
        // it reads during setup() already sees them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);

        FeedBackDetailListActivity list = Robolectric.buildActivity(FeedBackDetailListActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.feedbackdetail_list);
        ListAdapter adapter = shownAdapter(listView);
        assertEquals(1, adapter.getCount());
        // A null convertView makes the adapter inflate and bind a fresh row for position 0.
        View row = adapter.getView(0, null, listView);
        assertEquals("请带身份证到就近网点补办", ((TextView) row.findViewById(R.id.feedback_item_reply)).getText().toString());

        row.performClick();
        // getNextStartedActivity pops the intent the row click fired, and that same intent builds
        // the detail screen, so the detail screen reads the extras the list put there.
        Intent opened = shadowOf(list).getNextStartedActivity();
        FeedBackDetailActivity detail = Robolectric.buildActivity(FeedBackDetailActivity.class, opened).setup().get();
        assertEquals("社保卡挂失后怎么补办", ((TextView) detail.findViewById(R.id.feedbackdetail_info)).getText().toString());
        assertEquals("请带身份证到就近网点补办", ((TextView) detail.findViewById(R.id.feedbackdetail_reply)).getText().toString());

        ArrayList<View> back = new ArrayList<>();
        // The back control is looked up by its content description "返回", not by id.
        detail.getWindow().getDecorView().findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        assertEquals(true, detail.isFinishing());
    }

    @Test
    public void theScreenOpensBeforeASlowReplyAndAFailedReplyListsNothing() throws Exception {
        CountDownLatch reply = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        // The interceptor blocks each request for up to 10 seconds until the latch opens, then
        // lets it through but rewrites the status to 500. An interrupt is turned into
        // InterruptedIOException, which the interceptor chain can throw.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            try {
                reply.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
            answered.set(true);
            return chain.proceed(chain.request()).newBuilder().code(500).build();
        }).build());

        FeedBackDetailListActivity list = Robolectric.buildActivity(FeedBackDetailListActivity.class).setup().get();
        // The flag is still false, so setup() returned while the request was still waiting on the
        // latch.
        assertFalse(answered.get());
        reply.countDown();
        // After release, an adapter is set but has no rows, so a 500 reply still installs an empty
        // adapter.
        assertEquals(0, shownAdapter(list.findViewById(R.id.feedbackdetail_list)).getCount());
    }

    /** The list's adapter, once the reply has reached the main thread. */
    private static ListAdapter shownAdapter(ListView listView) throws InterruptedException {
        // waitFor keeps polling until the reply has reached the main thread and set an adapter.
        waitFor(() -> listView.getAdapter() != null);
        assertNotNull(listView.getAdapter());
        return listView.getAdapter();
    }
}
