/*
 * Starts BaseContainerActivity from an intent built by its createIntent and checks what it does
 * with the named fragment. A known canonical name is shown in R.id.container with the given bundle
 * as its arguments. An empty name makes the container finish during setup.
 */
package com.zenraren.cms.hnsrst.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zenraren.cms.hnsrst.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * BaseContainerActivity, which the screens' onEventStart / onNavigateTo open, shows the fragment
 * the event names with the event's bundle as its arguments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseContainerActivityTest {

    @Test
    public void showsTheFragmentTheEventNamesWithItsBundle() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("cacid", "42");
        Intent intent = BaseContainerActivity.createIntent(from, ContainerTestFragment.class.getCanonicalName(), bundle);

        BaseContainerActivity container = Robolectric.buildActivity(BaseContainerActivity.class, intent).setup().get();

        // After setup has run the lifecycle, the fragment the container placed is looked up by the
        // container's view id.
        Fragment shown = container.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof ContainerTestFragment);
        // The arguments carry the same key and value that were put into the bundle passed to
        // createIntent.
        assertEquals("42", shown.getArguments().getString("cacid"));
    }

    @Test
    public void eventWithoutANameClosesTheContainer() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty name with a null bundle leaves no fragment to show.
        Intent intent = BaseContainerActivity.createIntent(from, "", null);

        BaseContainerActivity container = Robolectric.buildActivity(BaseContainerActivity.class, intent).setup().get();

        // Setup completes and the activity is already finishing, so an empty name closes the
        // container instead of leaving it blank.
        assertTrue(container.isFinishing());
    }
}
