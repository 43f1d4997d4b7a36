/*
 * Makes a view render in grayscale by drawing it through a hardware layer whose paint filters out
 * all colour; showSplash applies the same filter to an image.
 */
package lib.app.util.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

/**
 * The app-wide gray mode the server switches on (getAppColorGray): while visible, the splash image
 * and each dialog's view are drawn without colour.
 */
public class GrayStyle {

    public static boolean visible;

    public static void apply(View view) {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps every colour to its gray level.
        matrix.setSaturation(0f);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public static void showSplash(ImageView imageView) {
        apply(imageView);
    }
}
