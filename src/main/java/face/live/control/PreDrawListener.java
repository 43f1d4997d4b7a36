/*
 * Copies the surface view's measured size into the activity before each draw.
 */
package face.live.control;

import android.view.ViewTreeObserver;

import com.zenratix.facelive.face.FaceliveActivity;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FaceliveActivity activity;

    public PreDrawListener(FaceliveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Width and height are crossed: viewWidth receives the measured height, and viewHeight the
        // measured width.
        this.activity.viewWidth = this.activity.surfaceView.getMeasuredHeight();
        this.activity.viewHeight = this.activity.surfaceView.getMeasuredWidth();
        // Returning true lets every draw go ahead.
        return true;
    }
}
