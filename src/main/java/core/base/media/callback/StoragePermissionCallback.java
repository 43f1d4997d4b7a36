/*
 * Permission result for the office hall screen's album action. A grant opens the album through the
 * activity's imagePicker. A denial only shows a toast asking the user to allow picking images.
 */
package core.base.media.callback;

import com.zenraren.cms.hnsrst.activity.OfficeHallActivity;

import app.permission.PermissionAction;
import app.toast.ToastUtils;

/**
 * 相册: with the storage permission the album opens; the picked image comes back in
 * onImageSelected.
 */
public class StoragePermissionCallback extends PermissionAction {
    public final OfficeHallActivity activity;

    public StoragePermissionCallback(OfficeHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        activity.imagePicker.openAlbum();
    }

    @Override
    public void onDenied(String permission) {
        ToastUtils.show(activity, "请开启选择图片所需权限", false);
    }
}
