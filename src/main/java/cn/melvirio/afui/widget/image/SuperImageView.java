/*
 * ImageView that clips its drawing to a rounded rectangle covering the whole view before the image
 * is drawn.
 */
package cn.melvirio.afui.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The list rows' cover image: an ImageView whose corners are rounded by cornerRadius.
 */
public class SuperImageView extends AppCompatImageView {

    /**
     * It has no setter; after changing it, call invalidate() for the change to show. A value of
     * zero or less turns clipping off.
     */
    public float cornerRadius;
    /**
     * Reused on every draw so that onDraw allocates nothing.
     */
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();

    public SuperImageView(Context context) {
        this(context, null);
    }

    public SuperImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults to 4 dp in pixels, for example 8 px at density 2.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            // The clip must come before super.onDraw so the image is drawn inside it; bounds
            // include the padding.
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
