/*
 * Converts between Base64 text and Bitmap using android.util.Base64 in DEFAULT mode.
 */
package com.zenraren.cms.hnsrst.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Image helpers of the older screens.
 */
public class ImageUtils {

    /**
     * Decodes a Base64 image; null when there is none or it is no image.
     */
    public static Bitmap base64ToBitmap(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        // Malformed Base64 throws IllegalArgumentException here rather than returning null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Encodes a picture as Base64 JPEG.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting; JPEG keeps no transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // DEFAULT breaks the text into lines with newlines.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
