/*
 * Opens PolicyActivity and EsscAuthActivity against the local backend and reads their WebViews
 * through the shadow WebView. The policy test waits for the first load and checks its host. The
 * e-SSC test puts a filled sign-in session straight into the server's store under a fresh state
 * key. It then opens the sign-in page for that state and calls the page's returnURL bridge, as the
 * page's confirm script would, and checks the result the activity returns.
 */
package com.zenraren.cms.hnsrst.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import com.zenraren.cms.hnsrst.activity.EsscAuthActivity;
import com.zenraren.cms.hnsrst.activity.PolicyActivity;
import com.zenraren.cms.hnsrst.databinding.RsWebViewBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.backend.BackendTestCase;

/**
 * The agreement page and the e-SSC sign-in page, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest extends BackendTestCase {


    /**
     * Both activities are WebViewActivity subclasses whose binding is an RsWebViewBinding; the
     * cast relies on that.
     */
    static ShadowWebView webOf(WebViewActivity activity) {
        return shadowOf(((RsWebViewBinding) activity.binding).webView);
    }

    @Test
    public void policyPageLoadsTheFooterUrlOnTheNewHost() throws Exception {
        // The type extra picks which footer page the activity asks the backend for, here the user
        // agreement.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolicyActivity.class).putExtra("type", "yhxy");
        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();

        waitFor(() -> webOf(activity).getLastLoadedUrl() != null);

        // the stand-in answers with the old http://203.0.113.10:9099 address, as the service does
        assertEquals("https://service.example:9190/sitesources/hnrsapp/rstapp/yhxy.html",
                webOf(activity).getLastLoadedUrl());
    }

    @Test
    public void esscReturnUrlGivesCardAndNameToTheCaller() throws Exception {
        // A state unique to this run keys the session. Filling it with the card number and name
        // skips the form that the sign-in page would post.
        String state = "state-" + System.nanoTime();
        synchronized (server.store) {
            Map<String, String> session = new LinkedHashMap<>();
            session.put("aac002", "410105199001011234");
            session.put("aac003", "张三");
            server.store.esscSessions.put(state, session);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsscAuthActivity.class)
                .putExtra("url", "https://portal.example:9190/essc/login?state=" + state);
        ActivityController<EsscAuthActivity> controller = Robolectric.buildActivity(EsscAuthActivity.class, intent).setup();
        EsscAuthActivity activity = controller.get();
        // The activity loads its url extra unchanged.
        assertEquals("https://portal.example:9190/essc/login?state=" + state, webOf(activity).getLastLoadedUrl());

        EsscAuthActivity.JsBridge bridge = (EsscAuthActivity.JsBridge) webOf(activity).getJavascriptInterface("android");
        assertNotNull(bridge);
        // After returnURL gets the state, the activity is expected to fetch the result and finish,
        // so waitFor turns the looper until it does.
        bridge.returnURL(state);
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("410105199001011234", result.getStringExtra("esscCard"));
        assertEquals("张三", result.getStringExtra("esscName"));
        // The open id is only checked to be present.
        assertNotNull(result.getStringExtra("esscOpenId"));
    }
}
