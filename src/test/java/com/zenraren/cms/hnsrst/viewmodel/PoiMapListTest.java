package com.zenraren.cms.hnsrst.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.PoiMapCallback;

import com.zenraren.cms.hnsrst.MainActivity;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.bean.AreaList;
import com.zenraren.cms.hnsrst.bean.PoiDataList;
import com.zenraren.cms.hnsrst.databinding.ActivityMainBinding;
import com.zenraren.cms.hnsrst.databinding.FragmentPoiMap2Binding;
import com.zenraren.cms.hnsrst.fragment.PoiMapFragment2;
import com.zenraren.cms.hnsrst.model.PoiMapModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.common.app.tools.location.LocationEvent;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendTestCase;

/**
 * D1: the service points of a city and county come from the backend stand-in, and a second load
 * of the same area within 7 days is answered from the disk cache; the map tab draws a row per
 * point of the home area when it opens, then of the located area after a fix.
 */
// by name: the cache test stops the stand-in, so it runs last
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class PoiMapListTest extends BackendTestCase {


    private static List<PoiDataList> await(PoiMapViewModel viewModel) throws InterruptedException {
        for (int i = 0; i < 100 && viewModel.poiListEvent.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return viewModel.poiListEvent.getValue();
    }

    @Test
    public void theSameAreaLoadsFromTheBackendThenFromTheCache() throws Exception {
        PoiMapViewModel viewModel = new PoiMapViewModel(RuntimeEnvironment.getApplication(), new PoiMapModel());

        viewModel.loadPoiList("郑州市", "金水区");
        List<PoiDataList> first = await(viewModel);

        assertNotNull("no service points came back", first);
        assertEquals(3, first.size());
        for (PoiDataList poi : first) {
            assertEquals("郑州市", poi.getCityName());
            assertEquals("金水区", poi.getCountyName());
        }

        // with the backend gone, the same area still loads: from the 7-day cache
        server.stop();
        viewModel.poiListEvent.setValue(null);
        viewModel.loadPoiList("郑州市", "金水区");
        List<PoiDataList> second = await(viewModel);

        assertNotNull("the second load did not come from the cache", second);
        assertEquals(3, second.size());
        assertEquals(first.get(0).getAddressName(), second.get(0).getAddressName());
    }

    /** The names of the rows the list has laid out with room. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (list.isShown() && name.getHeight() > 0) rows.add(name.getText().toString());
        }
        return rows;
    }

    @Test
    public void theMapTabListsTheHomeAreaOnOpeningThenTheLocatedArea() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // it opens on the news tab
        ((View) find(((ActivityMainBinding) main.binding).indexView, "人社电子地图").getParent()).performClick();
        PoiMapFragment2 map = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof PoiMapFragment2) map = (PoiMapFragment2) f;
        RecyclerView list = ((FragmentPoiMap2Binding) map.binding).recyclerView;

        waitFor(() -> rows(list).size() == 3);
        assertEquals(Arrays.asList("金水区人力资源和社会保障局", "金水区社会保险服务中心", "金水区就业创业服务中心"), rows(list));

        LocationEvent fix = new LocationEvent();
        fix.locality = "开封市";
        fix.subLocality = "龙亭区";
        main.saveLocation(fix);
        waitFor(() -> rows(list).size() == 1);
        assertEquals(Arrays.asList("开封市人力资源和社会保障局"), rows(list));

        // picking the home area again in the area dialog lists its own points
        new PoiMapCallback(map).onResult(1, new Object[]{new AreaList(3, "金水区", "郑州市", "金水区")});
        waitFor(() -> rows(list).size() == 3);
        assertEquals(Arrays.asList("金水区人力资源和社会保障局", "金水区社会保险服务中心", "金水区就业创业服务中心"), rows(list));
    }
}
