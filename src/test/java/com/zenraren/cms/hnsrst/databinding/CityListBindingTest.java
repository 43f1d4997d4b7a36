/*
 * Checks a city row's binding by hand and the city picker end to end. The first test builds
 * ItemCityListBindingImpl directly on an inflated row and changes CityList properties to see which
 * ones schedule a rebind. The second adds OfficeHallFragment to a host, taps its city text and
 * starts CityListActivity from the recorded for-result intent. It then finds each city and county
 * cell in the two grids, taps a county and hands the picker's result back to the host, so the
 * hall's text can be checked.
 */
package com.zenraren.cms.hnsrst.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.activity.CityListActivity;
import com.zenraren.cms.hnsrst.bean.CityList;
import com.zenraren.cms.hnsrst.fragment.OfficeHallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendTestCase;

/**
 * A city row bound to its CityList: a change of the bound name reaches the row's text view after
 * executePendingBindings; a change of a property the row does not show schedules nothing. The
 * office hall's city switch opens the picker, whose grids draw a cell per city and county.
 */
@RunWith(RobolectricTestRunner.class)
public class CityListBindingTest extends BackendTestCase {

    /** The cell of the grid, laid out and taking room, that shows the name; null when none is drawn. */
    private static View cell(RecyclerView grid, String name) {
        // Only children the grid has laid out are searched, so a name scrolled out of view is not
        // found.
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each cell is taken to be a group whose first child is the name's TextView; a cell of
            // another shape makes this cast throw.
            TextView text = (TextView) ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
            // A cell with zero height is laid out but takes no room, so it does not count as
            // drawn.
            if (text.getHeight() > 0 && name.contentEquals(text.getText())) return grid.getChildAt(i);
        }
        return null;
    }

    @Test
    public void boundNameChangeReachesTheRowAndOtherPropertiesDoNot() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        ItemCityListBinding binding = new ItemCityListBindingImpl(null,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_list, parent, false));
        CityList city = new CityList();
        city.setName("长沙市");
        binding.setCityList(city);
        binding.executePendingBindings();
        assertEquals("长沙市", binding.cityNameText.getText().toString());

        // The row does not show the code, so changing it schedules no rebind.
        city.setCode("430100");
        assertFalse(binding.hasPendingBindings());

        city.setName("株洲市");
        assertTrue(binding.hasPendingBindings());
        // A pending rebind leaves the text unchanged until executePendingBindings runs.
        assertEquals("长沙市", binding.cityNameText.getText().toString());
        binding.executePendingBindings();
        assertEquals("株洲市", binding.cityNameText.getText().toString());
    }

    @Test
    public void theHallsCitySwitchShowsTheCellsAndATapSwitchesTheHall() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OfficeHallFragment hall = new OfficeHallFragment();
        // commitNow adds the fragment synchronously, so its views such as cityText exist at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commitNow();
        hall.cityText.performClick();
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;

        // visible() attaches the window, so the grids lay out their cells and the heights that
        // cell() checks are non-zero.
        CityListActivity picker = Robolectric.buildActivity(CityListActivity.class, open).setup().visible().get();
        ActivityCityListBinding binding = (ActivityCityListBinding) picker.binding;
        waitFor(() -> binding.countyRecyclerView.getChildCount() > 0);
        // The picker holds seven cities, and every city and county it holds must have a drawn
        // cell.
        assertEquals(7, picker.cities.size());
        for (CityList city : picker.cities) assertNotNull(city.getName(), cell(binding.cityRecyclerView, city.getName()));
        for (CityList county : picker.counties) assertNotNull(county.getName(), cell(binding.countyRecyclerView, county.getName()));

        String county = picker.counties.get(0).getName();
        cell(binding.countyRecyclerView, county).performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver the result by itself, so it is passed back with the request
        // intent, the picker's result code and its data.
        shadowOf(host).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(county, hall.cityText.getText().toString());
    }
}
