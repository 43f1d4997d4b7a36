/*
 * Initialises EsscSDK, sets its title and text colours, then opens ESSCScanCodeActivity and checks
 * that the colours reached the toolbar and title. A scan reported through the capture fragment's
 * callback must finish the screen with a ScanCodeReultBean result, and closeSDK must finish a
 * second open scan screen. The Config annotation runs the plain Application, so the app's own
 * application class is not created.
 */
package hc.mhis.paic.com.essclibrary;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import essclib.pingan.ai.request.biap.bean.ScanCodeReultBean;

import hc.mhis.paic.com.essclibrary.activity.ESSCScanCodeActivity;
import hc.mhis.paic.com.essclibrary.scancode.activity.CaptureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The e-social-security-card SDK loads its native libraries and its scan screen returns what it scans. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsscSDKTest {
    @Test
    public void initialisedSdkColoursTheScanScreenWhichReturnsTheScannedText() {
        // As DALROTO.init does: the card SDK's library first, then EsscSDK.init, which builds the
        // instance (its constructor loads face_detect and face_nllvm).
        System.loadLibrary("nllvm1717052779924");
        EsscSDK.init(RuntimeEnvironment.getApplication(), "https://ssc.example");
        EsscSDK sdk = EsscSDK.getInstance();
        // After init, getInstance keeps answering the same object.
        assertSame(sdk, EsscSDK.getInstance());
        // getStateLight is then expected to be false, matching the flag passed here.
        sdk.setTitleColor("#336699", false);
        sdk.setTextColor("#ffeeddcc");
        assertFalse(sdk.getStateLight());

        ActivityController<ESSCScanCodeActivity> controller = Robolectric.buildActivity(ESSCScanCodeActivity.class).setup();
        ESSCScanCodeActivity activity = controller.get();
        // The six-digit colour comes back with full alpha, 0xff336699, while the eight-digit one
        // keeps its own alpha byte ff.
        assertEquals(0xff336699, ((ColorDrawable) activity.findViewById(R.id.sc_toolbar).getBackground()).getColor());
        assertEquals(0xffeeddcc, ((TextView) activity.findViewById(R.id.tv_sctitle)).getCurrentTextColor());

        CaptureFragment fragment = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // Calling the fragment's analyze callback directly reports a scan without a camera, and
        // the screen finishes within this call.
        fragment.getAnalyzeCallback().onAnalyzeSuccess(null, "card-42");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ScanCodeReultBean bean = (ScanCodeReultBean) shadowOf(activity).getResultIntent().getSerializableExtra("scanresult");
        // The bean carries the code "001" and the scanned text unchanged.
        assertEquals("001", bean.getCode());
        assertEquals("card-42", bean.getContent());

        // Closing the SDK finishes the screens it registered.
        ESSCScanCodeActivity second = Robolectric.buildActivity(ESSCScanCodeActivity.class).setup().get();
        sdk.closeSDK();
        assertTrue(second.isFinishing());
    }

    /**
     * Narrows Shadows.shadowOf to ShadowActivity, so getResultCode and getResultIntent need no
     * cast; the class has no static shadowOf import.
     */
    private static org.robolectric.shadows.ShadowActivity shadowOf(Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity);
    }
}
