/*
 * Lets the user write feedback, optionally attach one compressed image and submit it, then reports
 * the outcome in a dialog. The view model's four events are mapped in initView to handleEvent
 * codes 1 to 4: open the picker, submit, show the result and clear the image. onImageSelected
 * shows the thumbnail at once, but imagePath is filled only when compression reports back.
 * onDestroy deletes whatever file imagePath names at that moment.
 */
package com.zenraren.cms.hnsrst.activity;

import app.base.BaseApplication;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.support.FileCallback2;
import app.ui.callback.FeedBackFocusRunnable;
import app.ui.callback.FeedBackBackAction;
import app.dialog2.MaterialHintDialog;
import app.util2.AppUtils;
import app.cache.PathUtils;
import app.common.utils.text.MaxLengthTextWatcher;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseImageActivity;
import com.zenraren.cms.hnsrst.databinding.ActivityFeedBackBinding;
import com.zenraren.cms.hnsrst.model.FeedBackModel;
import com.zenraren.cms.hnsrst.viewmodel.FeedBackViewModel;

import java.io.File;

/**
 * 反馈页面
 */
public class FeedBackActivity extends BaseImageActivity {

    public boolean closeImage;
    /**
     * Filled with the device id in initData and sent along with every submission.
     */
    public String sourceTag = "";
    /**
     * Holds the compressed copy of the picked image, or the picked path itself when compression
     * fails; null before any selection and after code 4 clears it.
     */
    public String imagePath;

    @Override
    public BaseViewModel createViewModel() {
        return new FeedBackViewModel(BaseApplication.application, new FeedBackModel());
    }

    @Override
    public void onImageSelected(Uri uri, String path, Bitmap thumbnail) {
        ((ActivityFeedBackBinding) binding).ivImage2.setImageBitmap(thumbnail);
        ((FeedBackViewModel) viewModel).submitEnabled.set(true);
        // Compression is asynchronous, so a submit that arrives before either callback runs finds
        // imagePath empty and sends no image.
        AppUtils.compressImage(activity, path, new FileCallback2() {
            @Override
            public void onFailure(Throwable e) {
                imagePath = path;
            }

            @Override
            public void onSuccess(File file) {
                imagePath = file.getAbsolutePath();
            }
        });
    }

    @Override
    public void initData() {
        sourceTag = AppUtils.getDeviceId();
    }

    @Override
    public void handleEvent(int msgCode, Object msgObj) {
        if (msgCode == 1) {
            imagePicker.show();
        } else if (msgCode == 2) {
            // Without an image an empty string is sent; otherwise the file is read and
            // Base64-encoded only at submit time.
            if (TextUtils.isEmpty(imagePath)) {
                ((FeedBackViewModel) viewModel).submitFeedback("", sourceTag);
            } else {
                ((FeedBackViewModel) viewModel).submitFeedback(AppUtils.fileToBase64(imagePath), sourceTag);
            }
        } else if (msgCode == 3) {
            String content = (String) msgObj;
            String title = "反馈成功";
            // Only the exact text "反馈成功" counts as success and is replaced by the longer thank-you
            // message; any other text becomes the body of a dialog titled as a failure.
            if (TextUtils.equals("反馈成功", content)) {
                closeImage = true;
                content = "感谢您的反馈，我们会尽快核实处理，您可在【我的反馈】中查看答复！";
            } else {
                closeImage = true;
                title = "反馈失败";
            }
            MaterialHintDialog dialog = new MaterialHintDialog(activity);
            // The dialog cannot be dismissed by back or an outside tap; only its button, handled
            // by FeedBackBackAction, closes it.
            dialog.setDialogCancelable(false);
            dialog.bindContent(false, null, "我知道了", title, content, new FeedBackBackAction(this));
        } else if (msgCode == 4) {
            // Clearing the path also resets the thumbnail to the upload placeholder and turns
            // submit off until another image is picked.
            imagePath = null;
            ((ActivityFeedBackBinding) binding).ivImage2.setImageResource(R.drawable.image_upload);
            ((FeedBackViewModel) viewModel).submitEnabled.set(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!TextUtils.isEmpty(imagePath)) {
            PathUtils.deleteFile(imagePath);
        }
    }

    /**
     * The text watcher receives tvHint2 and a limit of 800; FeedBackFocusRunnable is posted on
     * etContent with a 300 ms delay rather than run immediately.
     */
    @Override
    public void initView() {
        ((FeedBackViewModel) viewModel).initTitleBar(R.drawable.back, "新增反馈");
        ((FeedBackViewModel) viewModel).setStatusBarHeight(0);
        ((ActivityFeedBackBinding) binding).etContent.addTextChangedListener(new MaxLengthTextWatcher(((ActivityFeedBackBinding) binding).tvHint2, 800));
        ((FeedBackViewModel) viewModel).submitEvent.observe(this, new AfObserver(1, this));
        ((FeedBackViewModel) viewModel).resultEvent.observe(this, new AfObserver(2, this));
        ((FeedBackViewModel) viewModel).submitResultEvent.observe(this, new AfObserver(3, this));
        ((FeedBackViewModel) viewModel).closeEvent.observe(this, new AfObserver(4, this));
        ((ActivityFeedBackBinding) binding).etContent.postDelayed(new FeedBackFocusRunnable(this), 300L);

    }

    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getSceneTag() {
        return 198371;
    }

}
