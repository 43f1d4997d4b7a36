package com.zenraren.cms.hnsrst.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.bean.CityList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A city row bound to its CityList: a change of the bound name reaches the row's text view after
 * executePendingBindings; a change of a property the row does not show schedules nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CityListBindingTest {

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

        city.setCode("430100");
        assertFalse(binding.hasPendingBindings());

        city.setName("株洲市");
        assertTrue(binding.hasPendingBindings());
        assertEquals("长沙市", binding.cityNameText.getText().toString());
        binding.executePendingBindings();
        assertEquals("株洲市", binding.cityNameText.getText().toString());
    }
}
