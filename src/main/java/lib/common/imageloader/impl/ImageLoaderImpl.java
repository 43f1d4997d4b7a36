/*
 * Loads images into views through Glide: options() builds request options from the default
 * resource ids the base class holds plus the chosen disk cache strategy, request() starts a Glide
 * load bound to the view, and the display and loadImage overloads combine the two.
 */
package lib.common.imageloader.impl;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import app.image.ImageLoader2;
import app.image.PhotoViewCallback;
import app.ui.photo.PhotoViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's image loader on Glide: loads a URL (or an empty one, which shows the fallback image)
 * into a view with the default images the application set.
 */
public class ImageLoaderImpl extends ImageLoader2 {

    /**
     * Glide's disk cache strategy for every load; none set keeps Glide's default.
     */
    public Object cacheStrategy;

    public static ImageLoader2 create() {
        return new ImageLoaderImpl();
    }

    public RequestOptions options() {
        RequestOptions options = new RequestOptions();
        // A resource id of 0 counts as unset, so Glide's own behaviour applies for that state.
        if (placeholderRes != 0) options = options.placeholder(placeholderRes);
        if (errorRes != 0) options = options.error(errorRes);
        if (fallbackRes != 0) options = options.fallback(fallbackRes);
        // Any value that is not a DiskCacheStrategy, null included, is ignored.
        if (cacheStrategy instanceof DiskCacheStrategy) {
            options = options.diskCacheStrategy((DiskCacheStrategy) cacheStrategy);
        }
        return options;
    }

    public RequestBuilder<Drawable> request(String url, ImageView imageView) {
        // An empty or null URL becomes a null model, which makes Glide show the fallback image
        // instead of attempting a load.
        return Glide.with(imageView).load(TextUtils.isEmpty(url) ? null : url);
    }

    @Override
    public void display(String url, ImageView imageView) {
        // A null view is ignored rather than passed to Glide.
        if (imageView == null) return;
        request(url, imageView).apply(options()).into(imageView);
    }

    @Override
    public void display(String url, ImageView imageView, Drawable placeholder, Drawable error, Drawable fallback) {
        if (imageView == null) return;
        RequestOptions options = options();
        // Drawables given here override the matching default resources; a null keeps the default.
        if (placeholder != null) options = options.placeholder(placeholder);
        if (error != null) options = options.error(error);
        if (fallback != null) options = options.fallback(fallback);
        request(url, imageView).apply(options).into(imageView);
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        display(url, imageView);
    }

    @Override
    public void loadImage(String url, PhotoViewCallback target) {
        // Only a PhotoViewHolder has a view to load into; other targets get nothing.
        if (target instanceof PhotoViewHolder) {
            display(url, ((PhotoViewHolder) target).photoView);
        }
    }
}
