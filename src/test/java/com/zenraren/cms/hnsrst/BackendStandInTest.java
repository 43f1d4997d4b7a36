/*
 * Sends a real profile request from ThirdLoginModel to the server that BackendTestCase provides.
 * The test first adds an account and opens a session in the server's store. It then passes that
 * session's tokens to fetchUserInfo as a UserLogin and polls the SingleLiveEvent until the reply
 * arrives. The store is shared with the server's request threads, so every access here holds its
 * monitor.
 */
package com.zenraren.cms.hnsrst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.app.MyApplication;
import com.zenraren.cms.hnsrst.bean.UserInfo;
import com.zenraren.cms.hnsrst.bean.UserLogin;
import com.zenraren.cms.hnsrst.model.ThirdLoginModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendTestCase;
import standin.backend.Store;

/**
 * The app's requests reach the backend stand-in: MyApplication's OkGo client resolves the
 * profile URL's host (portal.example:9190, https) through CustomDns to the stand-in's own
 * loopback address, trusts its build-time certificate, and the reply comes back as the bean.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendStandInTest extends BackendTestCase {


    @Test
    public void profileRequestComesBackAsUserInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // There is no @Config override here, so Robolectric builds the manifest's application, and
        // the request uses that application's client setup.
        assertTrue(app instanceof MyApplication);
        // an account logged in on the stand-in
        Store.Session session;
        // Holding the store's lock keeps the account insert and the session open together, without
        // requests the server handles at the same moment getting in between.
        synchronized (server.store) {
            Store.Account account = new Store.Account();
            account.userId = "u1";
            account.name = "张三";
            account.idNumber = "410105199001011234";
            account.mobile = "13800000001";
            account.realName = true;
            server.store.accounts.put(account.userId, account);
            // open issues the access and refresh tokens that the request will present; the reply's
            // access token is compared with them below.
            session = server.store.open(account);
        }
        UserLogin login = new UserLogin();
        login.setAccess_token(session.accessToken);
        login.setRefresh_token(session.refreshToken);
        // 7200 seconds is the token lifetime passed along with the tokens.
        login.setExpires_in(7200);
        // The model is obtained through a BaseViewModel built on the test application rather than
        // used on its own.
        ThirdLoginModel model = new BaseViewModel<>(app, new ThirdLoginModel()).getModel();
        SingleLiveEvent<UserInfo> result = new SingleLiveEvent<>();

        model.fetchUserInfo(1, login, result);

        // Up to 100 rounds, each advancing the looper clock by 100 ms and sleeping 50 ms, about 5
        // s in real time, for the network reply to be posted back to the main thread.
        for (int i = 0; i < 100 && result.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        UserInfo info = result.getValue();
        assertNotNull("no profile came back", info);
        assertEquals("张三", info.getUsername());
        assertEquals("410105199001011234", info.getUseridnumber());
        assertEquals("13800000001", info.getUsermobile());
        // The profile carries the session's own access token, which shows that the token passed in
        // reached the server.
        assertEquals(session.accessToken, info.getAccessToken());
    }
}
