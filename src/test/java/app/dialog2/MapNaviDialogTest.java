/*
 * Fills the dialog's route ends directly, shows it, taps the Amap row and inspects the intent the
 * activity would start; no map app is installed under Robolectric, so the web route is expected.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * D4 directions: a map listed in the sheet whose app is not installed opens that map's web route,
 * from the current location to the service point.
 */
@RunWith(RobolectricTestRunner.class)
public class MapNaviDialogTest {

    @Test
    public void aMapWithoutItsAppOpensTheWebRoute() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapNaviDialog dialog = new MapNaviDialog(activity);
        // filled as PoiDataInfoActivity fills it: from the location fix to the point
        dialog.fromLat = 34.767841;
        dialog.fromLng = 113.752697;
        dialog.fromName = "河南省人力资源和社会保障厅";
        dialog.toLat = 34.7872;
        dialog.toLng = 113.6865;
        dialog.toName = "金水区人力资源和社会保障局";
        dialog.showDialog();

        dialog.gaodeMapView.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // With no package set, the intent is left to whatever handles the link.
        assertNull("the web route must not go to the missing app", intent.getPackage());
        Uri route = intent.getData();
        assertEquals("uri.amap.com", route.getHost());
        // Each end is written longitude first, then latitude, then name: fromLng 113.752697 and
        // fromLat 34.767841 give "113.752697,34.767841,…".
        assertEquals("113.752697,34.767841,河南省人力资源和社会保障厅", route.getQueryParameter("from"));
        assertEquals("113.6865,34.7872,金水区人力资源和社会保障局", route.getQueryParameter("to"));
        // Picking a map dismisses the sheet.
        assertFalse(dialog.dialog.isShowing());
    }
}
