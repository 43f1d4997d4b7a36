/*
 * Inflates the face-live layout inside TestPoiSearchActivity and checks that this package's R ids
 * resolve to views, that the return button shows the kk_live_return string, that two libraries'
 * app_name ids are equal, and that the raw resource opens.
 */
package com.zenratix.facelive;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.zenraren.cms.hnsrst.test.TestPoiSearchActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ids written as numbers in the hand-written R classes reach the app's own resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void faceLiveLayoutInflatesWithTheWrittenIds() {
        Activity a = Robolectric.buildActivity(TestPoiSearchActivity.class).setup().get();
        // setContentView replaces the host activity's own layout, so only the face-live views are
        // looked up.
        a.setContentView(R.layout.activity_kk_face_live);
        for (int id : new int[] {R.id.surfaceView, R.id.surfaceView_hint, R.id.switch_camera, R.id.ready_live_test_hint, R.id.civilbase_return}) {
            // The failure message is the id in hex, showing which id failed to resolve.
            assertNotNull(Integer.toHexString(id), a.findViewById(id));
        }
        assertEquals(a.getString(R.string.kk_live_return), ((TextView) a.findViewById(R.id.civilbase_return)).getText().toString());
        // Equal ids show that both R classes point at the same app_name resource.
        assertEquals(com.welveria.statusbar.R.string.app_name, com.zenraren.cms.hnsrst.R.string.app_name);
        assertNotNull(a.getResources().openRawResource(R.raw.play_fit));
        assertEquals(View.VISIBLE, a.findViewById(R.id.surfaceView).getVisibility());
    }
}
