/*
 * Image-pick base activity built on AfActivity. An ImagePicker offers a choice between the gallery
 * and the camera, and the camera path first asks for camera permission. Both paths end in
 * onActivityResult, which writes the image into a new file under the cache "images" folder and
 * then calls onImageSelected. Gallery picks are byte-copied and get a thumbnail decoded from the
 * copy. Camera results carry only the small bitmap the camera app returns, which is saved as JPEG
 * and also passed on as the thumbnail.
 */
package cn.melvirio.afimage.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;

import app.permission.PermissionAction;

import cn.melvirio.afbase.activity.AfActivity;
import cn.melvirio.afbase.mvvm.BaseViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * AfActivity that lets the user pick one image from the album or take one with the camera.
 * The picked image is copied to the cache folder and handed to onImageSelected with a thumbnail.
 */
public abstract class AfImageActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AfActivity<V, VM> {

    /**
     * Request codes tell gallery and camera results apart in onActivityResult.
     */
    public static final int REQUEST_ALBUM = 0x1101;
    public static final int REQUEST_CAMERA = 0x1102;
    /**
     * Target length in pixels for the thumbnail's longer side.
     */
    public static final int THUMBNAIL_SIZE = 300;

    public ImagePicker imagePicker;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, so the init hooks that run inside it can already use the
        // picker.
        imagePicker = new ImagePicker();
        super.onCreate(savedInstanceState);
    }

    /**
     * Called with the content uri (null for a camera shot), the path of the image's copy and a
     * thumbnail.
     */
    public void onImageSelected(Uri uri, String path, Bitmap thumbnail) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without an intent are ignored, and onImageSelected is not
        // called.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        try {
            if (requestCode == REQUEST_ALBUM && data.getData() != null) {
                Uri uri = data.getData();
                // Every pick gets a new cache file; earlier copies are not deleted here.
                File file = newImageFile();
                InputStream in = getContentResolver().openInputStream(uri);
                // A content provider that gives no stream ends the pick without a callback.
                if (in == null) return;
                // Both streams close when the copy finishes, even on error, before the thumbnail
                // is decoded from the file.
                try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = input.read(buffer)) > 0) out.write(buffer, 0, n);
                }
                onImageSelected(uri, file.getAbsolutePath(), thumbnail(file.getAbsolutePath()));
            } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
                // Without an output URI the capture intent returns only a small preview bitmap in
                // the "data" extra, so the saved file is small too.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                if (bitmap == null) return;
                File file = newImageFile();
                try (OutputStream out = new FileOutputStream(file)) {
                    // JPEG at quality 100, so the saved copy adds as little compression loss as
                    // the format allows.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                onImageSelected(null, file.getAbsolutePath(), bitmap);
            }
        } catch (Exception e) {
            // Any failure, whether I/O or decoding, is only logged, and onImageSelected is not
            // called.
            e.printStackTrace();
        }
    }

    public File newImageFile() {
        File dir = new File(getCacheDir(), "images");
        dir.mkdirs();
        // The file is named from the current time in milliseconds, with a .jpg extension.
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    /**
     * Decodes the file scaled down so its longer side is near THUMBNAIL_SIZE.
     */
    public static Bitmap thumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first decode only fills in width and height; no pixels are loaded.
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        // Doubles the sample while the longer side divided by twice the sample is still at least
        // THUMBNAIL_SIZE. Example: 4000 px goes 1, 2, 4, 8 and stops because 4000/16 = 250, giving
        // about 500 px. An unreadable file gives sizes of -1, sample stays 1, and the decode below
        // returns null.
        int sample = 1;
        while (longer / (sample * 2) >= THUMBNAIL_SIZE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The album-or-camera choice.
     */
    public class ImagePicker {

        /**
         * Dialog with two items: index 0 opens the gallery, any other index opens the camera, and
         * the negative button only closes the dialog.
         */
        public void show() {
            new AlertDialog.Builder(AfImageActivity.this)
                    .setItems(new String[]{"从相册选择", "拍照"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) openAlbum();
                            else openCamera();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }

        public void openAlbum() {
            Intent intent = new Intent(Intent.ACTION_PICK);
            // Picks from the external images collection; the result arrives as REQUEST_ALBUM with
            // a content URI.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_ALBUM);
        }

        public void openCamera() {
            // The camera starts only after CAMERA is held; if it was already granted, onGranted
            // runs at once.
            requestPermissionsWithCallback(new String[]{Manifest.permission.CAMERA}, new PermissionAction() {
                @Override
                public void onGranted() {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                }

                // A refusal does nothing, so the dialog just closes with no message.
                @Override
                public void onDenied(String permission) {
                }
            });
        }
    }
}
