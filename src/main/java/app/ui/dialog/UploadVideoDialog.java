/*
 * Offers recording a video or picking one from the album, reporting code 4 for camera and 5 for
 * album to a DialogResultCallback; cancel sends no result.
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

/**
 *  录视频的拍照和从相册上传
 */

public class UploadVideoDialog extends BaseDialog {


    public TextView cameraView, albumView, cancelView;

    public UploadVideoDialog(Context context, DialogResultCallback presenter) {
        super(context, presenter);
    }

    @Override
    public Dialog buildDialog(Context context) {
        View dialogView = View.inflate(context, R.layout.dialog_default_upload_video, null);
        cameraView = dialogView.findViewById(R.id.tv_upload_video_camera);
        albumView =  dialogView.findViewById(R.id.tv_upload_video_album);
        cancelView =  dialogView.findViewById(R.id.tv_upload_cancel);
        cameraView.setOnClickListener(this);
        albumView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        return createDefaultDialog(dialogView,context);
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
            int viewId = view.getId();
            if (viewId == R.id.tv_upload_video_camera) {
                presenter.onResult(4);
            }
            if (viewId == R.id.tv_upload_video_album) {
                presenter.onResult(5);
            }
            // Dismissal sits inside the callback check, so with no callback set a click leaves the
            // dialog open.
            dismissDialog();
        }
    }

}
