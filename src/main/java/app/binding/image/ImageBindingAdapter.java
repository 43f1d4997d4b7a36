/*
 * Data-binding adapter that loads an image URL into an ImageView through the application's shared
 * image loader.
 */
package app.binding.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import app.base.BaseApplication;

import cn.melvirio.afbase.R;

public final class ImageBindingAdapter {

    @BindingAdapter(value = {"imageUrl", "loadingImg", "errorImg", "defaultImg"}, requireAll = false)
    public static void bindImage(ImageView imageView, String imageString,
                                 Drawable loadingImg, Drawable errorImg, Drawable defaultImg) {
        // Without a bound defaultImg, the default_img resource is loaded from the view's context.
        if (null == defaultImg) {
            defaultImg = ContextCompat.getDrawable(imageView.getContext(), R.drawable.default_img);
        }
        // The one defaultImg fills all three placeholder slots; BaseApplication.imageLoader must
        // already have been created by the application.
        BaseApplication.imageLoader.display(imageString, imageView, defaultImg, defaultImg, defaultImg);
    }
}
