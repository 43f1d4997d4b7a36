/*
 * Offers taking a photo or choosing one from the album and reports the choice to a
 * DialogResultCallback as a code: 2 for camera, 3 for album, and no result for cancel.
 */
package app.ui.dialog;

import app.dialog.BaseDialog;
import app.util.FastClickUtil;

import app.listener.DialogResultCallback;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.afui.R;

/**文件上传的弹窗 拍照和上传
 */
public class UploadImageDialog extends BaseDialog {

    public TextView cameraView, albumView, cancelView;

    public UploadImageDialog(Context context, DialogResultCallback presenter) {
        super(context, presenter);
    }

    @Override
    public Dialog buildDialog(Context context) {
        View dialogView = View.inflate(context, R.layout.dialog_default_upload_img, null);
        // A clickable root consumes touch events that land on it outside the three buttons.
        dialogView.setClickable(true);
        cameraView = dialogView.findViewById(R.id.tv_upload_from_camera);
        albumView = dialogView.findViewById(R.id.tv_upload_from_album);
        cancelView = dialogView.findViewById(R.id.tv_upload_cancel);
        cameraView.setOnClickListener(this);
        albumView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        return createDefaultDialog(dialogView, context);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (presenter != null) {
            if (view.getId() == R.id.tv_upload_from_camera) {
                presenter.onResult(2);
            }
            if (view.getId() == R.id.tv_upload_from_album) {
                presenter.onResult(3);
            }
            if (view.getId() == R.id.tv_upload_cancel) {

            }
        }
        // Dismissal follows every click that passes the fast-click check, whether or not a
        // callback is set.
        dismissDialog();
    }
}
