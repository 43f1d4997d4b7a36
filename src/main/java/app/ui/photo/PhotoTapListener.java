/*
 * Closes the big-image viewer: a tap anywhere on the photo finishes the activity held by the photo
 * adapter.
 */
package app.ui.photo;

import app.ui.photoview.OnViewTapListener;

import android.widget.ImageView;

import cn.melvirio.afui.activity.ShowBigImageListActivity;

public class PhotoTapListener implements OnViewTapListener {
	
	public final ShowBigImageListActivity.PhotoAdapter adapter;
	
	public PhotoTapListener(ShowBigImageListActivity.PhotoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onTap(ImageView imageView, float x, float y) {
		adapter.activity.finish();
	}

}
