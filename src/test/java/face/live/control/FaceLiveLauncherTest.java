/*
 * Runs FaceLiveLauncher.startDetection on a plain Robolectric activity with
 * DalroToHelper.sdkConfig cleared. After idling the main looper it checks only the side effects:
 * the latest toast text, no started activity, sdkConfig still null and no result passed to the
 * callback.
 */
package face.live.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.dalroto.DalroToHelper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaceLiveLauncherTest {

    // The engine stand-in has no model or licence, so the capture stops at the engine check: the
    // caller sees the expiry toast, no capture screen opens and its listener is never kept.
    @Test
    public void captureWithoutEngineEndsWithExpiryToast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<List<String>> results = new ArrayList<>();
        // Clearing the static config first keeps another test's state out. The assertNull
        // afterwards shows the launcher did not set it.
        DalroToHelper.sdkConfig = null;

        // Each result the callback receives is added to results, so an empty list means it never
        // fired.
        FaceLiveLauncher.getInstance().startDetection(activity, "0", results::add);
        // Runs the main-thread work the launcher posted, such as showing the toast.
        ShadowLooper.idleMainLooper();

        assertEquals("活体检测已过期!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(DalroToHelper.sdkConfig);
        assertEquals(0, results.size());
    }
}
