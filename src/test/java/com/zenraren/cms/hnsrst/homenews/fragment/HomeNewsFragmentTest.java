/*
 * Opens HomeNewsFragment inside BaseContainerActivity and tests it against the backend of
 * BackendTestCase. Channel titles and tabs must match the root channels in NewsData, and each page
 * must list its own channel's news. ChannelListAdapter.moveItem must reorder what the editor
 * binds, the search icon must open SearchNewsListFragment, and tapping a news row must open
 * PolicyStatuteActivity with the article URL. Pulling up at the end must add the next page and
 * leave the main looper idle. openTab runs before each test and waits for the channels, and page()
 * selects a tab and waits for that page's items. drag() feeds synthetic touch events, and
 * shownTexts() collects the visible text for the final check.
 */
package com.zenraren.cms.hnsrst.homenews.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.activity.PolicyStatuteActivity;
import com.zenraren.cms.hnsrst.base.BaseContainerActivity;
import com.zenraren.cms.hnsrst.databinding.FragmentHomeNewsBinding;
import com.zenraren.cms.hnsrst.homenews.NewsData;
import com.zenraren.cms.hnsrst.homenews.adapter.ChannelListAdapter;
import com.zenraren.cms.hnsrst.homenews.bean.HomeNewsList;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.backend.BackendTestCase;

/**
 * The news tab (HomeNewsFragment) against the backend stand-in: its channels, each channel's list,
 * reordering channels in the channel editor, pulling up for the next page, and opening an article.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsFragmentTest extends BackendTestCase {

    private BaseContainerActivity container;
    private HomeNewsFragment fragment;

    @Before
    public void openTab() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent carries the fragment's canonical name, which the container uses to create the
        // fragment in R.id.container.
        Intent intent = BaseContainerActivity.createIntent(from, HomeNewsFragment.class.getCanonicalName(), new Bundle());
        // visible() attaches and lays out the window, which the search-icon test relies on when it
        // checks the icon's width.
        container = Robolectric.buildActivity(BaseContainerActivity.class, intent).setup().visible().get();
        fragment = (HomeNewsFragment) container.getSupportFragmentManager().findFragmentById(R.id.container);
        // Every test starts only once the channel titles have arrived, so pageTitles and
        // pageFragments are filled.
        waitFor(() -> fragment.pageTitles != null && !fragment.pageTitles.isEmpty());
    }

    /**
     * Selects the tab through the ViewPager, takes the matching page fragment, and returns once
     * its items list is filled; page(1) in two tests relies on this wait.
     */
    private HomeNewsListFragment page(int index) throws Exception {
        ((FragmentHomeNewsBinding) fragment.binding).viewPager.setCurrentItem(index);
        HomeNewsListFragment page = (HomeNewsListFragment) fragment.pageFragments.get(index);
        waitFor(() -> page.items != null && !page.items.isEmpty());
        return page;
    }

    private static List<String> titles(List<HomeNewsList> items) {
        List<String> titles = new ArrayList<>();
        for (HomeNewsList item : items) titles.add(item.getCititle());
        return titles;
    }

    /** A finger drag on the view from its middle, by dy pixels. */
    static void drag(View view, float dy) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The gesture is one DOWN, ten MOVEs 16 ms apart each covering a tenth of dy, and an UP at
        // 200 ms. For example, dy = 1000 moves through y+100 to y+1000, and a negative dy drags
        // upward.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The texts the view shows (its own and its shown children's). */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also checks ancestors, so text inside a hidden parent is skipped even though the
        // recursion still visits it.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void channelsComeFromTheServerAndEachListShowsItsOwnNews() throws Exception {
        List<String> roots = new ArrayList<>();
        // Root channels are those with an empty cacparentid, taken in NewsData order; the titles
        // and the tab count must match them in that order.
        for (JSONObject c : NewsData.channels()) {
            if (c.getString("cacparentid").isEmpty()) roots.add(c.getString("cacname"));
        }
        assertEquals(roots, fragment.pageTitles);
        assertEquals(roots.size(), ((FragmentHomeNewsBinding) fragment.binding).tabLayout.getTabCount());

        // Pages 0 and 2 are each compared with the news titles of their own channel id, so a page
        // showing another channel's list fails.
        assertEquals(NewsData.titlesOf("4aef140825e3728f01261bdbf06e012f"), titles(page(0).items));
        assertEquals(NewsData.titlesOf("ff8080818a0000000000000000000003"), titles(page(2).items));
    }

    @Test
    public void movingAChannelChangesTheOrderTheEditorShows() throws Exception {
        RecyclerView list = ((FragmentHomeNewsBinding) fragment.binding).recyclerView;
        ChannelListAdapter adapter = (ChannelListAdapter) list.getAdapter();
        assertNotNull(adapter);
        String first = fragment.pageTitles.get(0), second = fragment.pageTitles.get(1), third = fragment.pageTitles.get(2);

        // dragging the first of my channels (position 1, below the title) onto the third
        adapter.moveItem(1, 3);

        List<String> shown = new ArrayList<>();
        for (int position = 1; position <= 3; position++) {
            // Holders are created and bound by hand rather than through a RecyclerView layout,
            // which reads the exact text the adapter gives each position.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            shown.add(((TextView) holder.itemView.findViewById(R.id.tv_channel_name)).getText().toString());
        }
        List<String> expected = new ArrayList<>();
        expected.add(second);
        expected.add(third);
        expected.add(first);
        assertEquals(expected, shown);
    }

    @Test
    public void aChannelDroppedAmongTheOtherChannelsIsShownWhereItWasDropped() throws Exception {
        RecyclerView list = ((FragmentHomeNewsBinding) fragment.binding).recyclerView;
        ChannelListAdapter adapter = (ChannelListAdapter) list.getAdapter();
        // the first of my channels dropped on the other channels' title becomes the first of them
        adapter.moveItem(1, adapter.selectedChannels.size() + 1);
        String first = adapter.selectedChannels.get(0).cacname;
        int to = adapter.selectedChannels.size() + 2;

        // dragging the next one onto it
        adapter.moveItem(1, to);

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(to));
        adapter.onBindViewHolder(holder, to);
        assertEquals(first, ((TextView) holder.itemView.findViewById(R.id.tv_channel_name)).getText().toString());
    }

    @Test
    public void theSearchIconOpensNewsSearch() throws Exception {
        ArrayList<View> icons = new ArrayList<>();
        container.getWindow().getDecorView().findViewsWithText(icons, "搜索", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // Being shown with a non-zero width proves the icon is laid out on screen, not just
        // present in the tree.
        assertTrue(icons.get(0).isShown() && icons.get(0).getWidth() > 0);

        icons.get(0).performClick();
        waitFor(() -> shadowOf(container).peekNextStartedActivity() != null);
        // The search screen is opened as a container activity, identified by the fragment name in
        // EXTRA_CANONICAL_NAME.
        assertEquals(SearchNewsListFragment.class.getCanonicalName(), shadowOf(container).getNextStartedActivity()
                .getStringExtra(BaseContainerActivity.EXTRA_CANONICAL_NAME));
    }

    @Test
    public void aNewsItemOpensItsArticleUrl() throws Exception {
        HomeNewsListFragment page = page(1);
        HomeNewsList item = page.items.get(0);
        RecyclerView rows = page.contentView;
        // The list is measured and laid out by hand at 1080x1920 so that it creates view holders;
        // without that, findViewHolderForAdapterPosition finds nothing.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Adapter positions count header rows first, so the first news item sits at
        // getHeaderLayoutCount().
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(page.adapter.getHeaderLayoutCount());
        assertNotNull(holder);

        holder.itemView.performClick();
        waitFor(() -> shadowOf(container).peekNextStartedActivity() != null);

        Intent started = shadowOf(container).getNextStartedActivity();
        assertNotNull("no article opened", started);
        assertEquals(PolicyStatuteActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isHome", false));
        // The expected URL is built from the item's cimid with an empty arthref.
        assertEquals("https://portal.example:9190/sitesources/hnrsapp/rstapp/articledetail.html?artId="
                + item.getCimid() + "&arthref=", started.getStringExtra("url"));
    }

    @Test
    public void pullingUpAtTheEndShowsTheNextPageAndTheAppGoesIdle() throws Exception {
        HomeNewsListFragment page = page(1);
        List<String> news = NewsData.titlesOf("ff8080818a0000000000000000000002");
        // With a page size of 2, refreshing loads news 0 and 1, and pulling up loads news 2, so
        // the items grow from 2 to 3.
        page.pageSize = 2; // the stand-in's channels hold fewer news than a page of 10
        View pull = page.getView().findViewById(R.id.refreshLayout);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // A downward drag of 1000 pixels triggers a refresh, which loads the first page.
        drag(pull, 1000);
        waitFor(() -> page.items.size() == 2 && !page.loading);
        main.idleFor(Duration.ofSeconds(1)); // the layout ends a refresh or load-more 500 ms after its data
        // The list is scrolled to its end first so that the upward drag counts as load-more, not a
        // scroll.
        page.contentView.scrollBy(0, 10000);
        drag(pull, -1000);
        waitFor(() -> page.items.size() == 3 && !page.loading);

        // rows told of a change while they bind are bound again a frame later, not in place: the looper gets idle
        main.idleFor(Duration.ofSeconds(1));
        // isIdle shows no task is still queued after one second, so rebinding does not keep
        // posting work to the main looper.
        assertTrue(main.isIdle());
        assertEquals("the list is back in place, the footer out of view", 0f, page.contentView.getTranslationY(), 0f);
        page.contentView.scrollBy(0, 10000);
        // The second scroll to the end is idled so the last row is laid out before its texts are
        // collected; news index 2 is the item the second page added.
        main.idle();
        List<String> shown = shownTexts(page.contentView);
        assertTrue(shown.toString(), shown.contains(news.get(2)));
    }
}
