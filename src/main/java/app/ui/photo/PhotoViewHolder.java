/*
 * Holds one PhotoView and acts as a PhotoViewCallback; the constructor stores only the view.
 */
package app.ui.photo;

import app.image.PhotoViewCallback;

import cn.melvirio.afui.activity.ShowBigImageListActivity;
import cn.melvirio.afui.widget.photoview.PhotoView;

public class PhotoViewHolder implements PhotoViewCallback {
	
	public final PhotoView photoView;
	
	public PhotoViewHolder(ShowBigImageListActivity.PhotoAdapter adapter, PhotoView photoView) {
		this.photoView = photoView;
	}

}
