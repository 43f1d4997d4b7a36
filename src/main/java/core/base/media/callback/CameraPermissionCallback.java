/*
 * Permission result for the office hall screen's take-photo action. A grant opens the camera
 * through the activity's imagePicker. A denial only shows a toast asking the user to turn the
 * permission on.
 */
package core.base.media.callback;

import com.zenraren.cms.hnsrst.activity.OfficeHallActivity;

import app.permission.PermissionAction;
import app.toast.ToastUtils;

/**
 * 拍照: with the camera and storage permissions the camera opens; the photo comes back in
 * onImageSelected.
 */
public class CameraPermissionCallback extends PermissionAction {
    public final OfficeHallActivity activity;

    public CameraPermissionCallback(OfficeHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.imagePicker.openCamera();
    }

    @Override
    public void onDenied(String permission) {
        ToastUtils.show(activity, "请开启拍照所需权限", false);
    }
}
