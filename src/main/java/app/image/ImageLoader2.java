/*
 * Abstract image-loading contract whose subclasses supply the actual loading. The default images
 * and default URL live in mutable public fields, and setDefaults or its alias setDefaultImages
 * fills them. Until then, the ids are 0 and defaultUrl is null.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The app's image loader. The application sets the default images (placeholder, error, fallback)
 * and a default URL once at start-up.
 */
public abstract class ImageLoader2 {

    public int placeholderRes;
    public int errorRes;
    public int fallbackRes;
    public String defaultUrl;

    /**
     * Overwrites all four defaults at once; a later call replaces earlier values completely.
     */
    public void setDefaults(int placeholderRes, int errorRes, int fallbackRes, String defaultUrl) {
        this.placeholderRes = placeholderRes;
        this.errorRes = errorRes;
        this.fallbackRes = fallbackRes;
        this.defaultUrl = defaultUrl;
    }

    /**
     * Alias that only forwards to setDefaults.
     */
    public void setDefaultImages(int placeholderRes, int errorRes, int fallbackRes, String defaultUrl) {
        setDefaults(placeholderRes, errorRes, fallbackRes, defaultUrl);
    }

    public abstract void display(String url, ImageView imageView);

    /**
     * Overload that takes per-call drawables instead of the stored default resource ids.
     */
    public abstract void display(String url, ImageView imageView, Drawable placeholder, Drawable error, Drawable fallback);

    public abstract void loadImage(String url, ImageView imageView);

    /**
     * Loads into a PhotoViewCallback target rather than an ImageView.
     */
    public abstract void loadImage(String url, PhotoViewCallback target);
}
