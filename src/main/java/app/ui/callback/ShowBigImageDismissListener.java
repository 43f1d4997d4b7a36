/*
 * Tap listener for the image viewer: a tap anywhere on the image closes the
 * ShowBigImageListActivity that owns the adapter.
 */
package app.ui.callback;

import android.widget.ImageView;

import app.ui.photoview.OnViewTapListener;

import com.zenraren.cms.hnsrst.activity.ShowBigImageListActivity;

public final class ShowBigImageDismissListener implements OnViewTapListener {
    public final ShowBigImageListActivity.PhotoAdapter photoAdapter;

    public ShowBigImageDismissListener(ShowBigImageListActivity.PhotoAdapter photoAdapter) {
        this.photoAdapter = photoAdapter;
    }

    @Override
    public final void onViewTap(ImageView view, float x, float y) {
        // The tap position is not used, so every tap finishes the activity.
        photoAdapter.activity.finish();
    }
}
