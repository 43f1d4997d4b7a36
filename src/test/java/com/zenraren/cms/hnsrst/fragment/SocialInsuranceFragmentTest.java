/*
 * Hosts SocialInsuranceFragment in a plain AppCompatActivity. With no saved login, the tab must
 * start LoginActivity. The second test seeds an account and session into the backend store, a
 * saved UserInfo, a fresh token time and the card SDK's settings. With those in place, the tab
 * must start nothing and must log exactly one reply under 电子社保卡, an answer carrying code -1.
 */
package com.zenraren.cms.hnsrst.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.log.AppLogger;
import app.support.SharedPrefs2;
import app.dalroto.core.DalroToClient;

import com.zenraren.cms.hnsrst.activity.LoginActivity;
import com.zenraren.cms.hnsrst.bean.UserInfo;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.backend.BackendTestCase;
import standin.backend.Store;

/** The e-social-security-card tab (Main tab 3). */
@RunWith(RobolectricTestRunner.class)
public class SocialInsuranceFragmentTest extends BackendTestCase {


    /**
     * commitNow adds the fragment synchronously, and idling the main looper runs what its start-up
     * posted, such as a redirect to login.
     */
    private static AppCompatActivity host(SocialInsuranceFragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        AppCompatActivity activity = host(new SocialInsuranceFragment());

        // getNextStartedActivity consumes the recorded intent; null here would mean no redirect
        // happened.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loggedInUserIsLookedUpAndTheCardSdkCalled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Store.Account account = new Store.Account();
        account.userId = "u7";
        account.name = "张三";
        account.idNumber = "410105199001011234";
        account.mobile = "13800000001";
        account.realName = true;
        Store.Session session;
        synchronized (server.store) {
            // The account must be in the store before open, whose returned session supplies the
            // tokens saved next.
            server.store.accounts.put(account.userId, account);
            session = server.store.open(account);
        }
        new UserInfo(session.accessToken, (int) Store.TOKEN_SECONDS, session.refreshToken, account.name,
                account.idNumber, account.mobile, session.tokenSNO).saveUserInfo(context);
        // The save time is stored in seconds, the same unit as the TOKEN_SECONDS lifetime passed
        // above.
        SharedPrefs2.putPreference(context, "user_save_token_time", System.currentTimeMillis() / 1000L);
        SharedPrefs2.putPreference(context, "is_login", true);
        // The card SDK as an app with an SDK app id and a signing key sets it up.
        System.loadLibrary("nllvm1717052779924");
        EsscSDK.init(RuntimeEnvironment.getApplication(), "https://ssc.example");
        DalroToClient.getInstance().appId = "HNRSAPP";
        context.getSharedPreferences("DALROTO", Context.MODE_PRIVATE).edit().putString("PKInitKey", "k").commit();
        AppLogger.debug = true;

        AppCompatActivity activity = host(new SocialInsuranceFragment());

        // The user id comes back from getUserId, then the tab's callback logs the answer of the
        // SDK stand-in (the card service can't be reached).
        long end = System.currentTimeMillis() + 15000;
        // Polls for up to 15 s. Each round advances the main looper's clock by 20 ms and sleeps 20
        // ms of real time, so work done off the main thread can post its result back.
        while (ShadowLog.getLogsForTag("电子社保卡").isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A logged-in user stays on the tab: no login screen or other activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Exactly one answer is logged, so the callback ran once.
        assertEquals(1, ShadowLog.getLogsForTag("电子社保卡").size());
        assertTrue(ShadowLog.getLogsForTag("电子社保卡").get(0).msg.contains("\"code\":\"-1\""));
    }
}
