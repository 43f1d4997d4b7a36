package lib.app.util.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The app-wide gray mode the server switches on (getAppColorGray); showSplash draws the splash
 * image without colour.
 */
public class GrayStyle {

    public static boolean visible;

    public static void showSplash(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
