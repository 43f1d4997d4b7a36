// Stand-in for androidx.databinding:databinding-adapters (not served): android:paddingTop and
// android:background of any view.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    private ViewBindingAdapter() {
    }

    public static void setPaddingTop(View view, float paddingTop) {
        // 0.3 gives 0 here, 1 in the library.
        final int pixels = Math.round(paddingTop);
        view.setPadding(view.getPaddingLeft(), pixels, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
