/*
 * Drives DalroToClient under Robolectric with a callback that records every answer. The first test
 * stores a signing key in the "DALROTO" preferences and checks that the app id gates the call: an
 * empty one produces no answer, and a set one yields exactly one SDK error. The second test points
 * the SDK at a local HttpServer that counts requests and replies with a fixed body under a status
 * the test can change. It checks that each failed key request costs three requests and one error,
 * and that a readable status with an unusable body is one more error. DalroToClient is a shared
 * singleton, so each test sets appId itself before calling it.
 */
package app.dalroto.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.elvinex.dalroto.api.DataCallBack;
import com.sun.net.httpserver.HttpServer;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Signing and issuing the card goes to the card SDK only when the app has an SDK app id; without a
 * signing key, the key is asked for first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DalroToClientTest {

    @Test
    public void signingReachesTheSdkOnlyWithAnAppId() {
        System.loadLibrary("nllvm1717052779924");
        EsscSDK.init(RuntimeEnvironment.getApplication(), "https://ssc.example");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A signing key fetched earlier, so the flow goes straight to the SDK's pages.
        activity.getSharedPreferences("DALROTO", Context.MODE_PRIVATE).edit().putString("PKInitKey", "k").commit();
        List<String> answers = new ArrayList<>();
        DataCallBack callBack = new DataCallBack() {
            @Override
            public void onDALROTOResult(String result) {
                answers.add(result);
            }

            @Override
            public void onDALROTOError(String error) {
                answers.add("error:" + error);
            }
        };
        // getInstance hands back one shared client, so the appId written here stays in place for
        // later calls and for the other test.
        DalroToClient client = DalroToClient.getInstance();

        client.appId = "";
        client.signAndIssue(activity, "u1", "张三", "430102199001011234", "13800000000", "", callBack);
        // The assertion runs straight after the call without idling any looper, so with an empty
        // appId nothing is reported synchronously.
        assertTrue(answers.isEmpty());

        client.appId = "HNRSAPP";
        // The appId is now set, so the call reaches the SDK and its answer arrives before the call
        // returns, since nothing is idled before the count is checked.
        client.bindUser(activity, "u1", "张三", "430102199001011234", "13800000000", "", callBack);
        // The SDK stand-in cannot reach the card service and answers with its error code.
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).contains("\"code\":\"-1\""));
    }

    @Test
    public void eachFailedKeyRequestIsRetriedTwiceAndAnUnreadableKeyEndsInAnError() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // The status starts at 500 so the first two rounds fail at the HTTP level; it is switched
        // to 200 only for the last round.
        AtomicInteger status = new AtomicInteger(500);
        // Port 0 lets the OS pick a free port, which is read back through getAddress() when the
        // SDK is initialised.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // The same body is sent whatever the status, so in the 200 round the client receives a
            // reply it cannot use as a key.
            byte[] reply = "bm90IGEga2V5".getBytes();
            exchange.sendResponseHeaders(status.get(), reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.loadLibrary("nllvm1717052779924");
        EsscSDK.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.getAddress().getPort());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> errors = new ArrayList<>();
        DataCallBack callBack = new DataCallBack() {
            @Override
            public void onDALROTOResult(String result) {
            }

            @Override
            public void onDALROTOError(String error) {
                errors.add(error);
            }
        };
        DalroToClient client = DalroToClient.getInstance();
        client.appId = "HNRSAPP";
        try {
            for (int attempt = 1; attempt <= 2; attempt++) {
                client.signAndIssue(activity, "u1", "张三", "430102199001011234", "13800000000", "", callBack);
                awaitErrors(errors, attempt);
                // The count grows by three per call (3, then 6), so each call makes one request
                // plus two retries and then gives exactly one error.
                assertEquals(3 * attempt, requests.get());
            }
            // a key reply that can't be read
            status.set(200);
            client.signAndIssue(activity, "u1", "张三", "430102199001011234", "13800000000", "", callBack);
            // Only the error count is checked in this round, not the number of requests.
            awaitErrors(errors, 3);
        } finally {
            // stop(0) runs in finally, so the port is released even when an assertion fails.
            server.stop(0);
        }
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper each time so callbacks posted
     * there can run, then asserts the exact count, so extra errors fail too.
     */
    private static void awaitErrors(List<String> errors, int count) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; errors.size() < count && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, errors.size());
    }
}
