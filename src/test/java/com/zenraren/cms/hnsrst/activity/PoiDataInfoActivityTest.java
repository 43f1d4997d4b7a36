/*
 * Drives the point-detail screen the way the app reaches it. The first service point is read from
 * the backend's data file, a list-row click listener builds the launch intent on a bare host
 * activity, and that recorded intent starts PoiDataInfoActivity. One test hands the activity a
 * location fix, then checks the name, address and distance texts and the photo's large-view
 * launch. The other taps 导航 with no map app present and checks the toast, the hidden map option
 * and that nothing is started.
 */
package com.zenraren.cms.hnsrst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.bean.PoiDataList;
import com.zenraren.cms.hnsrst.databinding.ActivityPoiDataInfoBinding;

import common.app.shared.ui.listener.PoiItemClickListener;

import support.common.app.tools.location.LocationEvent;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import org.junit.Test;

import standin.backend.BackendTestCase;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * D4: a service point opened from its list row shows its name, its address and its distance from
 * the location fix, and its photo opens large; without any map app installed, 导航 asks for one
 * instead of opening a sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiDataInfoActivityTest {

    /** The first point of the backend stand-in's data, 金水区人力资源和社会保障局 at 113.6865,34.7872. */
    private static PoiDataList firstPoint() throws Exception {
        // The path is relative, so it resolves against the JVM's working directory; the tests must
        // run from the directory that holds stubs/.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/service-points.json")), StandardCharsets.UTF_8);
        return JSON.parseArray(json, PoiDataList.class).get(0);
    }

    /** The view that shows the word, as text or as a picture's description. */
    /** Opens the detail screen the way a tap on the point's list row does. */
    private static PoiDataInfoActivity open(PoiDataList point) {
        // The listener only needs a view whose context can start activities; Robolectric records
        // the start instead of launching it, so the intent can be read back.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        new PoiItemClickListener(null, point).onClick(new View(list));
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Building from the recorded intent gives the detail screen exactly the extras a real tap
        // sends.
        return Robolectric.buildActivity(PoiDataInfoActivity.class, intent).setup().get();
    }

    @Test
    public void showsNameAddressDistanceAndPhoto() throws Exception {
        PoiDataInfoActivity activity = open(firstPoint());
        ActivityPoiDataInfoBinding binding = (ActivityPoiDataInfoBinding) activity.binding;

        // the fix as the location code hands it over (Robolectric's Geocoder resolves no address)
        LocationEvent here = new LocationEvent();
        here.locality = "郑州市";
        here.subLocality = "金水区";
        here.featureName = "河南省人力资源和社会保障厅";
        here.latitude = 34.767841;
        here.longitude = 113.752697;
        activity.saveLocation(here);
        // Runs whatever saveLocation posted to the main looper, so the texts are updated before
        // the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();

        // The distance check below also covers the unit change: 6417.7 m / 1000 = 6.4177 km, shown
        // to two decimals as 6.42.
        assertEquals("金水区人力资源和社会保障局", binding.nameText.getText().toString());
        assertEquals("河南省郑州市金水区经三路68号", binding.addressText.getText().toString());
        // great-circle distance between the two points: 6417.7 m
        assertEquals("距您6.42公里", binding.distanceText.getText().toString());
        // A filled text is not enough: the view carrying it must also be visible once the fix has
        // arrived.
        assertEquals(View.VISIBLE, binding.distanceText.getVisibility());

        // The photo is found by its label 网点照片; the large viewer must be started with a
        // one-element list holding the point's photo URL under the images extra.
        BackendTestCase.find(binding.getRoot(), "网点照片").performClick();
        Intent large = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowBigImageListActivity.class.getName(), large.getComponent().getClassName());
        assertEquals(Collections.singletonList("https://portal.example/upload/poi/poi0001.png"),
                large.getStringArrayListExtra("images"));
    }

    @Test
    public void directionsWithNoMapAppAskForOne() throws Exception {
        PoiDataInfoActivity activity = open(firstPoint());

        BackendTestCase.find(activity.binding.getRoot(), "导航").performClick();
        // Idling lets the click's posted work, including the toast, run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The test installs no package, so no map app can be found and the prompt toast is
        // expected.
        assertEquals("请先安装地图软件", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.navDialog.baiduMapView.getVisibility());
        // Nothing may be started, neither a map app nor any other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
