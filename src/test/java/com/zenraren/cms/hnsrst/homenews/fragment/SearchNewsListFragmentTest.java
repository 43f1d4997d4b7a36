/*
 * Drives the news search screen inside BaseContainerActivity and checks what it lists and what a
 * result opens. Each test hosts SearchNewsListFragment in the container, types a keyword into the
 * fragment's searchInput and clicks searchButton. It then compares the fragment's items with
 * NewsData.titlesMatching for the same keyword, in order. The tests read the fragment's fields
 * directly (items, loading, pageIndex, adapter, binding), so those fields must stay reachable from
 * this package. The last test follows a result row to the started article screen and fetches that
 * page through OkGo's client.
 */
package com.zenraren.cms.hnsrst.homenews.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.activity.PolicyStatuteActivity;
import com.zenraren.cms.hnsrst.base.BaseContainerActivity;
import com.zenraren.cms.hnsrst.homenews.NewsData;
import com.zenraren.cms.hnsrst.homenews.bean.SearchNewsList;

import cn.melvirio.afrefresh.databinding.FragmentPullToRefreshBaseBinding;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;

import standin.backend.BackendTestCase;

/**
 * News search (SearchNewsListFragment) against the backend stand-in: a keyword shows the matching
 * news only, and loading more asks for the next rows by offset.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchNewsListFragmentTest extends BackendTestCase {

    private BaseContainerActivity container;
    private SearchNewsListFragment fragment;

    @Before
    public void openSearch() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The fragment is passed by canonical class name, with an empty Bundle as its arguments.
        Intent intent = BaseContainerActivity.createIntent(from, SearchNewsListFragment.class.getCanonicalName(), new Bundle());
        container = Robolectric.buildActivity(BaseContainerActivity.class, intent).setup().visible().get();
        fragment = (SearchNewsListFragment) container.getSupportFragmentManager().findFragmentById(R.id.container);
        // Setup ends only once searchInput is non-null, because search() writes to it straight
        // away.
        waitFor(() -> fragment.searchInput != null);
    }

    /**
     * expected is a lower bound on the row count, and the wait also needs loading to be false. A
     * search that returns more rows than expected therefore still settles before the assertions
     * run.
     */
    private void search(String word, int expected) throws Exception {
        fragment.searchInput.setText(word);
        fragment.searchButton.performClick();
        waitFor(() -> fragment.items.size() >= expected && !fragment.loading);
    }

    /**
     * Collects the article titles of the current items in list order, so they can be compared with
     * NewsData's ordered list.
     */
    private List<String> shown() {
        List<String> titles = new ArrayList<>();
        for (SearchNewsList item : fragment.items) titles.add(item.getArticleTitle());
        return titles;
    }

    @Test
    public void aSearchShowsTheMatchingNewsOnly() throws Exception {
        // The full matching list is both the wait target and the expected value. Every match must
        // therefore arrive in the first load, in NewsData's order.
        List<String> matching = NewsData.titlesMatching("社保");
        search("社保", matching.size());

        assertEquals(matching, shown());
        // The adapter is cast to SearchNewsListAdapter to read the keyword it holds, which must
        // equal the searched word.
        assertEquals("社保", ((com.zenraren.cms.hnsrst.homenews.adapter.SearchNewsListAdapter) fragment.adapter).keyword);
    }

    @Test
    public void loadingMoreAsksForTheNextRowsByOffset() throws Exception {
        List<String> matching = NewsData.titlesMatching("人社");
        // This waits for 10 rows only. The keyword must match at least twenty news, or subList(0,
        // 20) below throws.
        search("人社", 10);
        assertEquals(matching.subList(0, 10), shown());

        // Calls H with the refresh layout from the binding. After that the test expects at least
        // 20 rows, pageIndex 2, and the first twenty matches in order, with the second ten
        // following the first.
        fragment.H(((FragmentPullToRefreshBaseBinding) fragment.binding).refreshLayout);
        waitFor(() -> fragment.items.size() >= 20 && !fragment.loading);

        assertEquals(2, fragment.pageIndex);
        assertEquals(matching.subList(0, 20), shown());
    }

    @Test
    public void aResultOpensItsArticlePage() throws Exception {
        String title = NewsData.titlesMatching("社保").get(0);
        search("社保", 1);

        // The loop climbs from the view that find returns up to the RecyclerView's direct child,
        // so the click lands on the whole row.
        View row = find(fragment.getView(), title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // The wait uses peek so that it does not consume the started intent;
        // getNextStartedActivity takes it on the next line.
        waitFor(() -> shadowOf(container).peekNextStartedActivity() != null);

        Intent opened = shadowOf(container).getNextStartedActivity();
        assertEquals(PolicyStatuteActivity.class.getName(), opened.getComponent().getClassName());
        String url = opened.getStringExtra("url");
        // The url extra must be the article detail page, with artId equal to the first item's id.
        assertEquals("https://portal.example:9190/sitesources/hnrsapp/rstapp/articledetail.html?artId=" + fragment.items.get(0).getId(), url);
        // The page is fetched synchronously with OkGo's OkHttpClient, and try-with-resources
        // closes the response. Its body must contain the clicked title.
        try (okhttp3.Response page = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains(title));
        }
    }
}
