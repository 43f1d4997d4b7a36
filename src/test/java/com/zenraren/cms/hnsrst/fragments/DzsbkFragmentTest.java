/*
 * Seeds an account in the backend store and puts the token, name and id number in the app's
 * preferences. It adds DzsbkFragment to a plain activity through the platform fragment manager and
 * calls its JsInteration bridge's calldzsbk directly, as the page's button would. The SDK must end
 * up initialised and no activity may start. The fragment's log must show the initial false state,
 * then an answer with code -1.
 */
package com.zenraren.cms.hnsrst.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.elvinex.dalroto.api.DALROTO;
import com.zenraren.cms.hnsrst.util.SharedPreferencesUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.backend.BackendTestCase;
import standin.backend.Store;

/** The older card tab: its page's button looks the user up on the backend, sets the card SDK up and calls it. */
@RunWith(RobolectricTestRunner.class)
public class DzsbkFragmentTest extends BackendTestCase {


    @Test
    public void loggedInUserIsLookedUpAndTheCardSdkSetUpAndCalled() {
        Store.Account account = new Store.Account();
        account.userId = "u8";
        account.name = "李四";
        account.idNumber = "410105199202021234";
        account.mobile = "13800000002";
        // This account gets no session; the fragment is given its token only through preferences.
        synchronized (server.store) {
            server.store.accounts.put(account.userId, account);
        }
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.setParam(context, "token", "t8");
        SharedPreferencesUtils.setParam(context, "username", account.name);
        SharedPreferencesUtils.setParam(context, "idNumber", account.idNumber);
        context.getSharedPreferences("DALROTO", Context.MODE_PRIVATE).edit().putString("PKInitKey", "k").commit();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DzsbkFragment fragment = new DzsbkFragment();
        // DzsbkFragment is added with getFragmentManager, the platform manager, not the support
        // one; commitNow attaches it before the bridge call.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // JsInteration is an inner class, so it is created on the fragment instance.
        fragment.new JsInteration().calldzsbk();
        shadowOf(Looper.getMainLooper()).idle();

        // Not set up at first, so initSignKey sets the SDK up; then the SDK stand-in answers
        // (the card service can't be reached).
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(DALROTO.isInitSuccess());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DzsbkFragment");
        // The first line reports false, the state before set-up; the second holds the SDK's
        // answer.
        assertEquals("初始化结果：false", logs.get(0).msg);
        assertTrue(logs.get(1).msg.contains("\"code\":\"-1\""));
    }
}
