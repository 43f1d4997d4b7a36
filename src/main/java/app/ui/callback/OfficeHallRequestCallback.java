/*
 * Permission callback that, once granted, starts a face live detection for OfficeHallActivity and
 * sends the results to OfficeHallPhotoCallback.
 */
package app.ui.callback;

import android.text.TextUtils;

import app.access.PermissionRequest;
import app.cache.PathUtils;
import face.live.control.FaceLiveLauncher;

import com.zenraren.cms.hnsrst.activity.OfficeHallActivity;

import java.util.Random;

public final class OfficeHallRequestCallback implements PermissionRequest.GrantedCallback {
    public final OfficeHallActivity activity;

    public OfficeHallRequestCallback(OfficeHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        if (!TextUtils.isEmpty(activity.tempFilePath)) {
            // Deletes the file left at tempFilePath by an earlier run. Nothing is deleted when the
            // path is empty or null.
            PathUtils.deleteFile(activity.tempFilePath);
        }
        // 随机选择检测类型
        String[] actions = new String[]{"0", "3"};
        // nextInt(2) returns 0 or 1, so each of the two action strings is picked with equal
        // chance.
        FaceLiveLauncher.getInstance().startDetection(activity.activity, actions[new Random().nextInt(2)], new OfficeHallPhotoCallback(activity));
    }
}
