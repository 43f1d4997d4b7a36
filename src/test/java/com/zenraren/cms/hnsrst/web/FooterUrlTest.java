/*
 * Checks WebViewModel.requestFooterUrl against the local backend. It asks for one footer page
 * type, then polls urlEvent while turning the main looper until a value arrives or 100 rounds
 * pass, and compares the address on the expected host.
 */
package com.zenraren.cms.hnsrst.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zenraren.cms.hnsrst.model.WebModel;
import com.zenraren.cms.hnsrst.viewmodel.WebViewModel;

import java.time.Duration;

import standin.backend.BackendTestCase;

/**
 * The agreement and privacy pages' address: getFooterUrl answers with the service's old
 * http://203.0.113.10:9099 host, which HomeUrlCallback moves to https://service.example:9190.
 */
@RunWith(RobolectricTestRunner.class)
public class FooterUrlTest extends BackendTestCase {


    @Test
    public void footerUrlComesBackOnTheNewHost() throws Exception {
        WebViewModel<WebModel> viewModel = new WebViewModel<>(RuntimeEnvironment.getApplication(), new WebModel());

        // The type key selects which page's address the backend returns, here the privacy page.
        viewModel.requestFooterUrl("yszc", null);

        // Written out like BackendTestCase.waitFor, ending early once urlEvent holds a value; a
        // timeout leaves null for the assert to report.
        for (int i = 0; i < 100 && viewModel.urlEvent.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals("https://service.example:9190/sitesources/hnrsapp/rstapp/yszc.html", viewModel.urlEvent.getValue());
    }
}
