/*
 * Opens a topic channel by id and name and compares what it draws with the channel data from
 * NewsData. The expected tab titles are the topic's name followed by the name of every channel
 * whose cacparentid is the topic, in the order NewsData lists them. The first page must add one
 * section per sub-channel in that same order, and each section's list must show exactly that
 * sub-channel's news titles. Tabs and sections come from backend requests, so each is polled with
 * waitFor before it is checked.
 */
package com.zenraren.cms.hnsrst.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSONObject;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.databinding.ActivityHomeNewsThemeBinding;
import com.zenraren.cms.hnsrst.homenews.NewsData;
import com.zenraren.cms.hnsrst.homenews.fragment.HomeNewsThemeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendTestCase;

/**
 * A topic channel (HomeNewsThemeActivity) against the backend stand-in: its tabs are the topic
 * itself followed by its sub-channels, and the first tab shows one section per sub-channel, which
 * draws a row per news of that sub-channel.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsThemeActivityTest extends BackendTestCase {

    private static final String TOPIC = "ff8080815c7cc895015c854d42101739";

    @Test
    public void aTopicChannelShowsItsSubChannels() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeNewsThemeActivity.class)
                .putExtra("themeId", TOPIC).putExtra("themeName", "脱贫攻坚");
        HomeNewsThemeActivity activity = Robolectric.buildActivity(HomeNewsThemeActivity.class, intent).setup().visible().get();
        ActivityHomeNewsThemeBinding binding = (ActivityHomeNewsThemeBinding) activity.binding;
        waitFor(() -> binding.viewPager.getAdapter() != null);

        // Both lists are filled in one loop, so subChannels.get(i) is the channel behind tab i + 1
        // and behind section i. For a topic with two children, expected holds three titles with
        // the topic first, and subChannels holds two ids.
        List<String> expected = new ArrayList<>(), subChannels = new ArrayList<>();
        expected.add("脱贫攻坚");
        for (JSONObject c : NewsData.channels()) {
            if (TOPIC.equals(c.getString("cacparentid"))) expected.add(c.getString("cacname"));
            if (TOPIC.equals(c.getString("cacparentid"))) subChannels.add(c.getString("cacid"));
        }
        PagerAdapter pages = binding.viewPager.getAdapter();
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) tabs.add(String.valueOf(pages.getPageTitle(i)));
        assertEquals(expected, tabs);

        // The first fragment is the topic's own overview page. Its sections hold one child per
        // sub-channel, hence expected.size() - 1, since the first tab is the topic itself.
        HomeNewsThemeFragment overview = (HomeNewsThemeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        LinearLayout sections = overview.binding2.linearLayout;
        waitFor(() -> sections.getChildCount() == expected.size() - 1);
        assertEquals(expected.size() - 1, sections.getChildCount());
        for (int i = 0; i < sections.getChildCount(); i++) {
            RecyclerView list = sections.getChildAt(i).findViewById(R.id.recyclerView);
            List<String> rows = new ArrayList<>();
            for (int r = 0; r < list.getChildCount(); r++) {
                // Each row's first child is read as its title. Titles whose height is 0 are left
                // out of the comparison.
                View title = ((ViewGroup) list.getChildAt(r)).getChildAt(0);
                if (title.getHeight() > 0) rows.add(((TextView) title).getText().toString());
            }
            assertEquals(NewsData.titlesOf(subChannels.get(i)), rows);
        }
    }
}
