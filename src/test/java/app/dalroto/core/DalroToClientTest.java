/*
 * Calls the shared DalroToClient twice, without and with an app id, and records every answer the
 * callback gets, results and errors alike, in one list.
 */
package app.dalroto.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.elvinex.dalroto.api.DataCallBack;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Signing and issuing the card goes to the card SDK only when the app has an SDK app id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DalroToClientTest {

    @Test
    public void signingReachesTheSdkOnlyWithAnAppId() {
        // The native library is loaded before EsscSDK.init, and both precede any card call.
        System.loadLibrary("nllvm1717052779924");
        EsscSDK.init(RuntimeEnvironment.getApplication(), "https://ssc.example");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A signing key fetched earlier, so the flow goes straight to the SDK's pages.
        activity.getSharedPreferences("DALROTO", Context.MODE_PRIVATE).edit().putString("PKInitKey", "k").commit();
        // Errors are stored with an "error:" prefix so both kinds can be counted together.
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
        DalroToClient client = DalroToClient.getInstance();

        // With appId cleared, the call must return before the callback is touched.
        client.appId = "";
        client.signAndIssue(activity, "u1", "张三", "430102199001011234", "13800000000", "", callBack);
        assertTrue(answers.isEmpty());

        // With an app id, binding the user reaches the SDK and yields exactly one answer.
        client.appId = "HNRSAPP";
        client.bindUser(activity, "u1", "张三", "430102199001011234", "13800000000", "", callBack);
        // The SDK stand-in cannot reach the card service and answers with its error code.
        assertEquals(1, answers.size());
        // The answer is a JSON text whose code field is the string "-1".
        assertTrue(answers.get(0).contains("\"code\":\"-1\""));
    }
}
