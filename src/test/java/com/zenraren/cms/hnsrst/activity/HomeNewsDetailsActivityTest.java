/*
 * Drives the native article screen against the backend set up by BackendTestCase. open() starts an
 * article and blocks until its details have arrived, favourites() shows the favourites list in a
 * container activity and blocks until it has loaded, and tapLater() taps outside the click
 * throttle. One test stores a favourite, finds it in the list, removes it through the confirmation
 * dialog and finds the list empty. The other picks a larger font on one article and expects the
 * next article to open with it. Favourites and the font choice outlive a single screen, so each
 * test's steps depend on the ones before.
 */
package com.zenraren.cms.hnsrst.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseContainerActivity;
import com.zenraren.cms.hnsrst.fragment.UserCollectListFragment;
import com.zenraren.cms.hnsrst.viewmodel.HomeNewsDetailsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.backend.BackendTestCase;

/**
 * The native article view (HomeNewsDetailsActivity) against the backend stand-in: a favourite is
 * stored and shows in the favourites list (UserCollectListFragment), then is removed from both;
 * the font size chosen in its dialog is used again when an article is opened next.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsDetailsActivityTest extends BackendTestCase {

    private static final String ARTICLE = "ff8080818b0000000000000000000001";

    /**
     * The activity is made visible and the method waits until newsDetails is set, so callers can
     * read the title and the web settings straight away.
     */
    private static HomeNewsDetailsActivity open(String cimid) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeNewsDetailsActivity.class)
                .putExtra("articleId", cimid).putExtra("articleSummary", "");
        HomeNewsDetailsActivity activity = Robolectric.buildActivity(HomeNewsDetailsActivity.class, intent).setup().visible().get();
        waitFor(() -> activity.newsDetails != null);
        return activity;
    }

    /**
     * A plain Activity is built only to provide the context that
     * BaseContainerActivity.createIntent needs. Waiting for non-null items and loading false means
     * each call reflects what the server holds at that moment.
     */
    private static UserCollectListFragment favourites() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = BaseContainerActivity.createIntent(from, UserCollectListFragment.class.getCanonicalName(), new Bundle());
        BaseContainerActivity container = Robolectric.buildActivity(BaseContainerActivity.class, intent).setup().visible().get();
        UserCollectListFragment list = (UserCollectListFragment) container.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> list.items != null && !list.loading);
        return list;
    }

    /** The view that shows the word, as text or as a picture's description. */
    /** A tap later than the 500 ms in which taps count as one; what it posts is then run. */
    private static void tapLater(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFavouriteIsStoredListedAndRemoved() throws Exception {
        HomeNewsDetailsActivity article = open(ARTICLE);
        HomeNewsDetailsViewModel viewModel = (HomeNewsDetailsViewModel) article.viewModel;
        // shareEnabled is the flag the test follows for the favourite state: false before any tap,
        // true once the favourite has been stored.
        assertFalse(viewModel.shareEnabled.get());

        // The first tap finds the button on the top bar by its label. Storing happens
        // asynchronously, hence the wait on the flag.
        find(article.topBinding.getRoot(), "收藏").performClick();
        waitFor(() -> viewModel.shareEnabled.get());
        assertTrue(viewModel.shareEnabled.get());

        UserCollectListFragment list = favourites();
        // Exactly one entry is expected, the article just stored, matched by its id and its title.
        assertEquals(1, list.items.size());
        assertEquals(ARTICLE, list.items.get(0).getCimid());
        assertEquals(article.newsDetails.getCititle(), list.items.get(0).getCititle());

        // a second tap asks whether to remove it; confirming removes it
        tapLater(article.topBinding.collectIcon);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirm button comes from a library layout, hence that library's R class. It also
        // goes through tapLater, so it is not dropped as a repeat of the icon tap just before.
        tapLater(ask.findViewById(cn.melvirio.afui.R.id.tv_hint_confirm));
        waitFor(() -> !viewModel.shareEnabled.get());
        assertFalse(viewModel.shareEnabled.get());

        // A fresh favourites() call reloads from the server, so zero shows the removal reached the
        // backend and not just the screen.
        assertEquals(0, favourites().items.size());
    }

    @Test
    public void theChosenFontSizeIsRemembered() throws Exception {
        HomeNewsDetailsActivity first = open(ARTICLE);
        // 100 is the text zoom of an article opened with no font chosen yet.
        assertEquals(100, first.webSettings.getTextZoom());

        ((HomeNewsDetailsViewModel) first.viewModel).clickCommand.accept(2);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sizes = ShadowDialog.getLatestDialog();
        ((RadioButton) sizes.findViewById(R.id.btn_font_big)).setChecked(true);
        sizes.findViewById(R.id.tv_confirm).performClick();
        assertEquals(150, first.webSettings.getTextZoom());

        // A different article, opened as a new activity, must also start at 150, which shows the
        // choice is kept beyond the first screen.
        HomeNewsDetailsActivity next = open("ff8080818b0000000000000000000002");
        assertEquals(150, next.webSettings.getTextZoom());
    }
}
