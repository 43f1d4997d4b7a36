/*
 * Click listener that saves the image shown on the current page of ShowBigImageListActivity. It
 * requests write-storage permission and hands the image URL and the activity to
 * SaveToAlbumCallback.
 */
package app.ui.callback;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import app.util.SaveToAlbumCallback;
import app.permission.PermissionHelper;

import com.zenraren.cms.hnsrst.activity.ShowBigImageListActivity;

public final class ShowBigImageSaveClickListener implements View.OnClickListener {
    public final ShowBigImageListActivity activity;

    public ShowBigImageSaveClickListener(ShowBigImageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Saves the image on the current pager page, so images must follow the pager's order.
        String imageUrl = activity.images.get(activity.viewPager.getCurrentItem());
        // An empty or null URL does nothing. The pager's current index must lie within images, or
        // get throws before this check.
        if (!TextUtils.isEmpty(imageUrl)) {
            // Only WRITE_EXTERNAL_STORAGE is requested, and the save runs through the callback
            // once the permission request is answered.
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionHelper.getInstance().requestPermissions(activity, permissions, new SaveToAlbumCallback(imageUrl, activity));
        }
    }
}
