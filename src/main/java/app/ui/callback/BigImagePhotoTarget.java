/*
 * Subclass of g_2 that puts a delivered resource into a PhotoView. The method b casts the resource
 * to Drawable and sets it on the view given at construction.
 */
package app.ui.callback;

import android.graphics.drawable.Drawable;

import b.c.a.n.h.g_2;
import b.c.a.n.i.b_2;
import cn.melvirio.afui.widget.photoview.PhotoView;

import com.zenraren.cms.hnsrst.activity.ShowBigImageListActivity;

public class BigImagePhotoTarget extends g_2 {
    public final PhotoView photoView;

    public BigImagePhotoTarget(ShowBigImageListActivity.PhotoAdapter adapter, PhotoView photoView) {
        super();
        this.photoView = photoView;
    }

    @Override
    public void b(Object resource, b_2 transition) {
        // Every resource passed here must be a Drawable or the cast throws. A null one leaves the
        // current image unchanged.
        Drawable drawable = (Drawable) resource;
        if (drawable != null) {
            photoView.setImageDrawable(drawable);
        }
    }
}
