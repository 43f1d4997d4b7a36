/*
 * Pager adapter that serves pre-built fragments, with an optional title list giving each tab's
 * label by position.
 */
package cn.melvirio.afbase.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over fragments, with the tab title of each page.
 */
public class AfPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;
    public final List<String> titles;

    public AfPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        // With this behaviour only the shown fragment reaches RESUMED; the other pages that are
        // kept are held at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Assumes position is within the list; a null list gives a count of 0, so the pager never
        // calls this for it.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments or missing entirely; such pages get no title.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
