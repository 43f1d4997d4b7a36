/*
 * Positions are 0-based, so the indicator adds one: position 2 of 5 images shows "3/5". The
 * activity's fields are read on every change, so a new imageCount shows up on the next page turn.
 */
package app.client.module.core.listener;

import androidx.viewpager.widget.ViewPager;

import com.zenraren.cms.hnsrst.activity.ShowBigImageListActivity;

/**
 * Keeps the image viewer's "page/count" indicator on the page shown.
 */
public class ShowBigImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final ShowBigImageListActivity activity;

    public ShowBigImagePageChangeListener(ShowBigImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.pageIndicator.setText((position + 1) + "/" + activity.imageCount);
    }
}
