// Stand-in for Glide's SimpleTarget under its minified name (the code names it so): a real
// Glide 4 target whose onResourceReady is b() under the minified name.
package b.c.a.n.h;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b.c.a.n.i.b_2;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class g_2 extends CustomTarget<Drawable> {
    public abstract void b(Object resource, b_2 transition);

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        b(resource, transition == null ? null : (b_2) (current, adapter) -> ((Transition) transition).transition(current, adapter));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
