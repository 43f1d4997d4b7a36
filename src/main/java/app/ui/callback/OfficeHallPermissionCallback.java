/*
 * Permission callback that, once granted, starts a download of the hall activity's downloadUrl and
 * stores the returned id in MainActivity.downloadId.
 */
package app.ui.callback;

import android.text.TextUtils;

import app.access.PermissionRequest;
import app.cache.DownloadUtil;

import com.zenraren.cms.hnsrst.MainActivity;
import com.zenraren.cms.hnsrst.activity.OfficeHallActivity;

public final class OfficeHallPermissionCallback implements PermissionRequest.GrantedCallback {
    public final OfficeHallActivity.JsBridge pickListener;

    public OfficeHallPermissionCallback(OfficeHallActivity.JsBridge pickListener) {
        this.pickListener = pickListener;
    }

    @Override
    public final void onGranted() {
        OfficeHallActivity hall = pickListener.activity;
        // An empty or null downloadUrl skips the download and leaves the stored id unchanged.
        // Otherwise a new id replaces any previous one.
        if (!TextUtils.isEmpty(hall.downloadUrl)) {
            MainActivity.downloadId = DownloadUtil.enqueue(hall.activity, hall.downloadUrl);
        }
    }
}
