/*
 * Static factory for GradientDrawable backgrounds.
 */
package ui.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * 构造图形工具类
 */
public class DrawableUtils {

    private DrawableUtils() {
        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }


    /**
     * 构造圆形shape
     *
     * @param radius 半径
     * @param color  颜色
     * @return drawable
     */
    public static GradientDrawable createRoundDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // The shape stays a rectangle with rounded corners. It looks round when the radius is half
        // the side, for example 20 on a 40x40 view.
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        return drawable;
    }

}
