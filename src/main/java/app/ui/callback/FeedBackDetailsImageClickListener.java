package app.ui.callback;

import android.view.View;

import com.zenraren.cms.hnsrst.activity.FeedBackDetailsActivity;

import java.util.ArrayList;

public final class FeedBackDetailsImageClickListener implements View.OnClickListener {
    public final FeedBackDetailsActivity activity;

    public FeedBackDetailsImageClickListener(FeedBackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Does nothing until an image file has been chosen. After that, it opens the image viewer
        // with that file's absolute path.
        if (activity.imageFile != null) {
            ArrayList<String> images = new ArrayList<>();
            images.add(activity.imageFile.getAbsolutePath());
            activity.showBigImageList(images);
        }
    }
}
