/*
 * Overriding onViewTap skips onTap entirely; overriding neither leaves taps ignored.
 */
package app.ui.photoview;

import android.widget.ImageView;

/**
 * A tap on a photo view at x, y. The view calls onViewTap; listeners override either form.
 */
public interface OnViewTapListener {

    default void onViewTap(ImageView view, float x, float y) {
        onTap(view, x, y);
    }

    default void onTap(ImageView view, float x, float y) {
    }
}
