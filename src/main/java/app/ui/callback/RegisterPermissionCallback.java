/*
 * Permission callback that, once granted, starts a face live detection for RegisterActivity. The
 * results go to RegisterPhotoCallback, which stores the photo path and then registers.
 */
package app.ui.callback;

import android.text.TextUtils;

import app.access.PermissionRequest;
import app.cache.PathUtils;
import face.live.control.FaceLiveLauncher;

import com.zenraren.cms.hnsrst.activity.RegisterActivity;

import java.util.Random;

public final class RegisterPermissionCallback implements PermissionRequest.GrantedCallback {
    public final RegisterActivity activity;

    public RegisterPermissionCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        if (!TextUtils.isEmpty(activity.sessionToken)) {
            // Deletes the file at the path left in sessionToken by an earlier run. Nothing is
            // deleted when it is empty or null.
            PathUtils.deleteFile(activity.sessionToken);
        }
        // 随机选择检测类型
        String[] actions = new String[]{"0", "3"};
        // nextInt(2) returns 0 or 1, so each of the two action strings is picked with equal
        // chance.
        FaceLiveLauncher.getInstance().startDetection(activity.activity, actions[new Random().nextInt(2)], new RegisterPhotoCallback(activity));
    }
}
