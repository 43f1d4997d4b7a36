/*
 * Feeds a ViewPager from a list of fragments, with the tab title taken from the same index. As a
 * FragmentStatePagerAdapter, it lets pages that leave the window be destroyed with their state
 * saved. getItemPosition marks every page as changed, so notifyDataSetChanged rebuilds the pages
 * from the current lists.
 */
package com.zenraren.cms.hnsrst.homenews.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 新闻模块 - 频道首页[动态]分屏 ViewPager适配器
 */

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public List<String> titles;

    public ChannelPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);

        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages, so nothing is ever looked up in it.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    /**
     * super is called, so the base class saves the fragment's state and removes the
     * fragment.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 交由父类销毁fragment
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager drop and request again every page on notifyDataSetChanged,
        // so a replaced fragments list takes effect.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have an entry at every fragment position; a null list gives empty titles
        // instead.
        return titles == null ? "" : titles.get(position);
    }
}
