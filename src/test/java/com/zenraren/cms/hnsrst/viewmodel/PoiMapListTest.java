package com.zenraren.cms.hnsrst.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenraren.cms.hnsrst.bean.PoiDataList;
import com.zenraren.cms.hnsrst.model.PoiMapModel;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendTestCase;

/**
 * D1: the service points of a city and county come from the backend stand-in, and a second load
 * of the same area within 7 days is answered from the disk cache.
 */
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
    public void areaListComesFromBackendThenFromCache() throws Exception {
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
}
