/*
 * Opens SearchPoiDataListFragment in the container, types 社会保障, taps search and waits for the
 * first page. It then calls the fragment's H with its refresh layout and waits for more rows. With
 * 21 matching points and pages of 20, the list must grow from 20 to 21 and reach page 2. Every row
 * must match the word, and no point may repeat.
 */
package com.zenraren.cms.hnsrst.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import cn.melvirio.afrefresh.databinding.FragmentPullToRefreshBaseBinding;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseContainerActivity;
import com.zenraren.cms.hnsrst.bean.PoiDataList;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendTestCase;

/**
 * D3: a keyword search shows the first 20 matching service points, and loading more adds the
 * second page (21 of the stand-in's points carry 社会保障).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPoiDataListFragmentTest extends BackendTestCase {


    /**
     * Waits for the condition, then runs what the loading code posted to the main looper, so the
     * fragment's state settles before the assertions.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        waitFor(done);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSearchPagesToItsSecondPage() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = BaseContainerActivity.createIntent(from, SearchPoiDataListFragment.class.getCanonicalName(), new Bundle());
        BaseContainerActivity container = Robolectric.buildActivity(BaseContainerActivity.class, intent).setup().visible().get();
        SearchPoiDataListFragment fragment = (SearchPoiDataListFragment) container.getSupportFragmentManager().findFragmentById(R.id.container);
        // The test types into searchEdit next, so it waits until that field is set.
        settle(() -> fragment.searchEdit != null);

        fragment.searchEdit.setText("社会保障");
        fragment.searchButton.performClick();
        // Waiting on both the size and the loading flag keeps a load that is still running from
        // passing.
        settle(() -> fragment.items.size() >= 20 && !fragment.loading);
        assertEquals(20, fragment.items.size());

        fragment.H(((FragmentPullToRefreshBaseBinding) fragment.binding).refreshLayout);
        settle(() -> fragment.items.size() > 20 && !fragment.loading);

        assertEquals(2, fragment.pageIndex);
        // The total is the 20 rows of page one plus the single remaining match from page two.
        assertEquals(21, fragment.items.size());
        Set<String> ids = new HashSet<>();
        for (PoiDataList poi : fragment.items) {
            assertTrue(poi.getAddressName(), poi.getAddressName().contains("社会保障"));
            ids.add(poi.getId());
        }
        // Distinct ids prove that page two did not repeat points from page one.
        assertEquals("the second page repeated points of the first", 21, ids.size());
    }
}
