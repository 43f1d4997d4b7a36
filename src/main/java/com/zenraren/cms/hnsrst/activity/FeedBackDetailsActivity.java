/*
 * Shows one feedback entry with its reply and, when present, an attached image that can be opened
 * full screen. The text comes from intent extras, while the image arrives through the static
 * imageData, which callers set before starting the page and onDestroy clears. A value starting
 * with "http" is shown through the shared image loader. Anything else is decoded as Base64,
 * displayed and written to a JPEG file, and onDestroy deletes that file and recycles the bitmap.
 */
package com.zenraren.cms.hnsrst.activity;

import app.base.BaseApplication;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import app.ui.callback.FeedBackDetailsAddImageListener;
import app.ui.callback.FeedBackDetailsImageClickListener;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afui.titlebar.TitleBarModel;
import cn.melvirio.afui.titlebar.TitleBarViewModel;

import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseActivity;
import com.zenraren.cms.hnsrst.databinding.ActivityFeedBackDetailsBinding;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 反馈详情页面
 */
public class FeedBackDetailsActivity extends BaseActivity {

    public String info;
    public String reply;
    /**
     * Static, so it is shared by all instances and survives between launches; null or empty hides
     * the image row.
     */
    public static String imageData;

    public Bitmap bitmap;
    public File imageFile;

    @Override
    public void handleIntent(Intent intent) {
        info = intent.getStringExtra("info");
        reply = intent.getStringExtra("reply");
    }

    @Override
    public BaseViewModel createViewModel() {
        return new TitleBarViewModel<>(BaseApplication.application, new TitleBarModel());
    }

    /**
     * Opens the image viewer at page 0 with the given list; overridePendingTransition(0, 0)
     * removes the switch animation.
     */
    public final void showBigImageList(ArrayList<String> images) {
        startActivity(new Intent(activity, ShowBigImageListActivity.class)
                .putExtra("page", 0)
                .putStringArrayListExtra("images", images));
        overridePendingTransition(0, 0);
    }

    @Override
    public void initData() {
        ((ActivityFeedBackDetailsBinding) binding).tvInfo.setText(info);

        ((ActivityFeedBackDetailsBinding) binding).tvReply.setText(reply);
        if (TextUtils.isEmpty(imageData)) {
            ((ActivityFeedBackDetailsBinding) binding).llImage.setVisibility(View.GONE);
        } else {
            // Only the prefix is checked, so both http and https addresses go to the image loader.
            if (imageData.startsWith("http")) {
                BaseApplication.imageLoader.display(imageData, ((ActivityFeedBackDetailsBinding) binding).ivImage);
                ((ActivityFeedBackDetailsBinding) binding).ivImage.setOnClickListener(new FeedBackDetailsAddImageListener(this));
            } else {
                byte[] b = Base64.decode(imageData, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                // When the bytes do not decode to an image, bitmap is null. Then nothing is saved
                // and no click listener is set, but the image row is still made visible below.
                if (bitmap != null) {
                    ((ActivityFeedBackDetailsBinding) binding).ivImage.setImageBitmap(bitmap);
                    int quality = 100;
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
                    File file = new File(path, System.currentTimeMillis() + ".jpeg");
                    // mkdirs creates the folder if it is missing; its result is ignored, so a
                    // failure shows up as the FileNotFoundException caught below.
                    file.getParentFile().mkdirs();
                    BufferedOutputStream bos = null;
                    try {
                        bos = new BufferedOutputStream(new FileOutputStream(file));
                        // 最后一个参数是图像质量，0~100
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                        bos.flush();
                        bos.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (bos != null) {
                            try {
                                bos.flush();
                                bos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // imageFile is set even when writing failed, so onDestroy still attempts to
                    // delete it.
                    imageFile = file;
                    ((ActivityFeedBackDetailsBinding) binding).ivImage.setOnClickListener(new FeedBackDetailsImageClickListener(this));
                }
            }
            ((ActivityFeedBackDetailsBinding) binding).llImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset so that a later detail page opened without a fresh image does not show this one.
        imageData = "";
        if (bitmap != null) {
            // recycle releases the bitmap's pixel memory right away instead of waiting for garbage
            // collection.
            bitmap.recycle();
            bitmap = null;
        }
        if (imageFile != null) {
            imageFile.delete();
            imageFile = null;
        }
    }

    @Override
    public void initView() {
        ((TitleBarViewModel<?>) viewModel).initTitleBar(R.drawable.back, "反馈答复");
        ((TitleBarViewModel<?>) viewModel).setStatusBarHeight(0);

    }

    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_feed_back_details;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getSceneTag() {
        return 198372;
    }

}
