/*
 * Uses the same page/count logic as the other viewer's listener, but is bound to the afui activity
 * and its pageText view; position 0 of 4 shows "1/4".
 */
package app.common.ui.photo;

import androidx.viewpager.widget.ViewPager;

import cn.melvirio.afui.activity.ShowBigImageListActivity;

/**
 * Keeps the image viewer's "page/count" text on the page shown.
 */
public class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final ShowBigImageListActivity activity;

    public PhotoPageChangeListener(ShowBigImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.pageText.setText((position + 1) + "/" + activity.imageCount);
    }
}
