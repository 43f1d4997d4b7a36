/*
 * Opens PoiMapFragment2 inside BaseContainerActivity, opens its area dialog, taps a city and then
 * a county, and checks the points, the dialog state and the saved history. Work on other threads
 * is waited for before the main looper is drained, and rows are tapped by name after a forced
 * layout.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.support.SharedPrefs2;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseContainerActivity;
import com.zenraren.cms.hnsrst.bean.AreaList;
import com.zenraren.cms.hnsrst.bean.PoiDataList;
import com.zenraren.cms.hnsrst.databinding.FragmentPoiMap2BindingImpl;
import com.zenraren.cms.hnsrst.fragment.PoiMapFragment2;

import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendTestCase;

/**
 * D2: in the service-point tab, the area dialog lists the backend's cities, a city opens its
 * counties, and choosing a county reloads that county's points and records it first in the
 * saved history, which the dialog shows the next time.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaChooseDialogTest extends BackendTestCase {


    /**
     * waitFor comes from the base class; draining the main looper afterwards runs whatever tasks
     * were posted to it.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        waitFor(done);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the list that shows the area of that name. */
    private static void tap(RecyclerView list, List<AreaList> areas, String name) {
        // Stays -1 if no row has the name; findViewHolderForAdapterPosition then gives null and
        // the tap throws.
        int position = -1;
        for (int i = 0; i < areas.size(); i++) {
            // With duplicate names the last match wins.
            if (name.equals(areas.get(i).getAreaName())) position = i;
        }
        // The list is measured and laid out at a fixed 1080 by 1920 so its view holders exist;
        // only rows within that height can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The view that shows the word, as text or as a picture's description. */
    @Test
    public void choosingACountyReloadsItsPointsAndRecordsHistory() throws Exception {
        // a choice from an earlier run, saved where the dialog keeps its history
        SharedPrefs2.putPreference(RuntimeEnvironment.getApplication(), "history_area",
                JSON.toJSONString(Collections.singletonList(new AreaList(2, "开封市", "开封市", ""))));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The container is told which fragment class to host by its canonical name.
        Intent intent = BaseContainerActivity.createIntent(from, PoiMapFragment2.class.getCanonicalName(), new Bundle());
        // visible() attaches the window, as for a screen that is shown.
        BaseContainerActivity container = Robolectric.buildActivity(BaseContainerActivity.class, intent).setup().visible().get();
        PoiMapFragment2 fragment = (PoiMapFragment2) container.getSupportFragmentManager().findFragmentById(R.id.container);

        find(fragment.binding.getRoot(), "选择区域").performClick();
        // Waits until the dialog exists and its city list has arrived.
        settle(() -> fragment.areaPicker != null && fragment.areaPicker.provinceAreas != null);
        AreaChooseDialog dialog = fragment.areaPicker;
        // The saved choice appears as the first history entry, and the history row is shown.
        assertEquals("开封市", dialog.historyAreas.get(0).getAreaName());
        assertEquals(View.VISIBLE, dialog.historyLayout.getVisibility());

        tap(dialog.provinceList, dialog.provinceAreas, "郑州市");
        // Tapping a city loads its counties.
        settle(() -> dialog.countyAreas != null);
        tap(dialog.cityList, dialog.countyAreas, "二七区");
        // The county choice reloads points; the wait ends once any arrive.
        settle(() -> fragment.poiDataList.size() > 0);

        // Two points come back, each in the chosen city and county.
        assertEquals(2, fragment.poiDataList.size());
        for (PoiDataList poi : fragment.poiDataList) {
            assertEquals("郑州市", poi.getCityName());
            assertEquals("二七区", poi.getCountyName());
        }
        // Choosing a county closes the dialog.
        assertFalse(dialog.dialog.isShowing());
        List<AreaList> history = JSON.parseArray(
                (String) SharedPrefs2.getPreference(RuntimeEnvironment.getApplication(), "history_area", ""), AreaList.class);
        // The new choice goes first and the earlier one is kept behind it.
        assertEquals(2, history.size());
        assertEquals("二七区", history.get(0).getCountyName());
        assertEquals("郑州市", history.get(0).getCityName());
        assertEquals("开封市", history.get(1).getAreaName());
    }
}
