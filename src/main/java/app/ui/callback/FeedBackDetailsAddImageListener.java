package app.ui.callback;

import android.view.View;

import com.zenraren.cms.hnsrst.activity.FeedBackDetailsActivity;

import java.util.ArrayList;

/**
 * Opens the image viewer with a one-item list holding FeedBackDetailsActivity.imageData. The image
 * click listener passes the chosen file's path instead.
 */
public final class FeedBackDetailsAddImageListener implements View.OnClickListener {
    public final FeedBackDetailsActivity activity;

    public FeedBackDetailsAddImageListener(FeedBackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<String> images = new ArrayList<>();
        images.add(FeedBackDetailsActivity.imageData);
        activity.showBigImageList(images);
    }
}
