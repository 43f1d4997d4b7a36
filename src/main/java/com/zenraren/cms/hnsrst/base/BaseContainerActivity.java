/*
 * createIntent packs a fragment class name and an optional bundle. handleIntent unpacks them into
 * fields, and initView relies on those fields already being set: it builds the fragment by name
 * and puts it into the container view.
 */
package com.zenraren.cms.hnsrst.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.melvirio.afbase.activity.AfActivity;
import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.databinding.ActivityBaseContainerBinding;

/**
 * Hosts the fragment an event names: the event name is the fragment's canonical class name, the
 * bundle becomes its arguments.
 */
public class BaseContainerActivity extends AfActivity<ActivityBaseContainerBinding, BaseViewModel> {

    public static final String EXTRA_CANONICAL_NAME = "CANONICAL_NAME";
    public static final String EXTRA_BUNDLE = "BUNDLE";

    public String canonicalName;
    public Bundle arguments;

    public static Intent createIntent(Activity activity, String eventName, Bundle bundle) {
        Intent intent = new Intent(activity, BaseContainerActivity.class);
        intent.putExtra(EXTRA_CANONICAL_NAME, eventName);
        // Without a bundle no extra is set, so getBundleExtra later gives null and the fragment
        // gets no arguments.
        if (bundle != null) intent.putExtra(EXTRA_BUNDLE, bundle);
        return intent;
    }

    @Override
    public void handleIntent(Intent intent) {
        canonicalName = intent.getStringExtra(EXTRA_CANONICAL_NAME);
        arguments = intent.getBundleExtra(EXTRA_BUNDLE);
    }

    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_base_container;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new BaseViewModel<>(getApplication());
    }

    /**
     * After a restart the fragment manager brings the fragment back itself.
     */
    @Override
    public void initView() {
        // No name means there is nothing to show, so the activity closes at once.
        if (TextUtils.isEmpty(canonicalName)) {
            finish();
            return;
        }
        if (fragmentManager.findFragmentById(R.id.container) != null) return;
        // The factory loads the class with this activity's class loader and calls its no-argument
        // constructor. A name that is not a Fragment subclass throws
        // Fragment.InstantiationException.
        Fragment fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), canonicalName);
        if (arguments != null) fragment.setArguments(arguments);
        // commitNow adds the fragment before initView returns.
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow();
    }
}
