/*
 * Draws the drawable through baseMatrix, which fits it centred in the view, followed by
 * zoomMatrix, which holds the user's scale and pan. fit resets both whenever the drawable or the
 * view size changes. Pinch, double tap and drag change only zoomMatrix, and apply then centres or
 * clamps the image against the view before setting the combined matrix. Touch events reach the
 * gesture detector only while no pinch is running.
 */
package cn.melvirio.afui.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.photoview.OnViewTapListener;

/**
 * An ImageView for looking at a photo: the image is fitted to the view, pinched or double-tapped
 * between scale 1 and maximumScale and dragged while zoomed; a single tap goes to the tap
 * listener.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * Changing it does not re-clamp the current zoom; the new value takes effect on the next zoom
     * step.
     */
    public float maximumScale = 3f;
    public OnViewTapListener tapListener;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix zoomMatrix = new Matrix();
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) tapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1.01 margin absorbs float drift. At scale 2.5 the factor is 0.4, which goes
                // back to 1; a fitted image goes straight to maximumScale.
                float target = getScale() > 1.01f ? 1f / getScale() : maximumScale / getScale();
                zoomBy(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At the fitted size drags are not consumed. dx is positive when the finger moves
                // left, hence the negated translation.
                if (getScale() <= 1.01f) return false;
                zoomMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setOnPhotoTapListener(OnViewTapListener listener) {
        this.tapListener = listener;
    }

    public float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // This reads only zoomMatrix, so 1 means the fitted size whatever baseMatrix scaled by. X
        // alone is enough because every scale step here is uniform.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Zooms about (x, y), keeping the scale between 1 and maximumScale.
     */
    public void zoomBy(float factor, float x, float y) {
        float scale = getScale();
        float wanted = Math.max(1f, Math.min(maximumScale, scale * factor));
        // Scale 2 and factor 2 with maximum 3 give wanted 3, so the matrix scales by 1.5; at scale
        // 1 a factor of 0.5 gives ratio 1 and no change.
        zoomMatrix.postScale(wanted / scale, wanted / scale, x, y);
        apply();
    }

    /**
     * Keeps the zoomed image over the view, then shows it.
     */
    public void apply() {
        Drawable drawable = getDrawable();
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(zoomMatrix);
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The drawable's own bounds, mapped through both matrices, show where it would be
            // drawn.
            matrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            // A narrower image is centred: with view width 1000, an image 800 wide at left 50 gets
            // dx 50. A wider image is pulled back to close an edge gap, so left 20 gives dx -20.
            if (rect.width() <= getWidth()) dx = (getWidth() - rect.width()) / 2 - rect.left;
            else if (rect.left > 0) dx = -rect.left;
            else if (rect.right < getWidth()) dx = getWidth() - rect.right;
            if (rect.height() <= getHeight()) dy = (getHeight() - rect.height()) / 2 - rect.top;
            else if (rect.top > 0) dy = -rect.top;
            else if (rect.bottom < getHeight()) dy = getHeight() - rect.bottom;
            // The correction goes into zoomMatrix so that it lasts, and into the local matrix so
            // that it shows now.
            zoomMatrix.postTranslate(dx, dy);
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }

    /**
     * Fits a new or resized image to the view and resets the zoom.
     */
    public void fit() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        zoomMatrix.reset();
        // Before layout the size is 0, and a drawable without an intrinsic size reports -1; in
        // either case baseMatrix stays the identity.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // CENTER scales the image to fit inside the view, keeping its aspect ratio, and
            // centres it.
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can call this before the final fields are assigned, while
        // baseMatrix is still null.
        if (baseMatrix != null) fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change refits, so any zoom is lost.
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        // Always consuming keeps the whole gesture in this view, which tap and double-tap
        // detection need.
        return true;
    }
}
