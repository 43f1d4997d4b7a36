// Part of the stand-in for the face engine's native library (stubs/native/engine.c): the image
// calls of ImageProcess, done on the bytes given (YUV frames, NV21 or YUY2, are turned into pixels
// here) and encoded with Android's Bitmap JPEG encoder. JPEG output goes
// into the caller's buffer; each returns the JPEG size, or 0 when it can't encode or the buffer is
// too small. A face box (faceInfo[5] == 1, box in faceInfo[0..3]) crops the image; a maximum size
// scales it down to fit.
package com.zenratix.silentliveface;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

final class EngineImages {
    /** Slots of the quality array that getImgQuality fills: mean brightness (0..255) and sharpness. */
    static final int QUALITY_BRIGHTNESS = 20;
    static final int QUALITY_SHARPNESS = 21;

    private EngineImages() {
    }

    static int compressBitmap(Bitmap bitmap, float[] faceInfo, byte[] buff, int quality, int maxWidth, int maxHeight) {
        if (bitmap == null || buff == null) {
            return 0;
        }
        Rect crop = faceRect(faceInfo, bitmap.getWidth(), bitmap.getHeight());
        Bitmap image = crop == null ? bitmap : Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        return encode(fit(image, maxWidth, maxHeight), buff, quality);
    }

    static int compressYuv(byte[] yuv, float[] faceInfo, byte[] buff, int width, int height, int format,
                           int quality, int maxWidth, int maxHeight) {
        if (yuv == null || buff == null || width <= 0 || height <= 0 || yuv.length < width * height * 3 / 2) {
            return 0;
        }
        Rect crop = faceRect(faceInfo, width, height);
        if (crop == null) {
            crop = new Rect(0, 0, width, height);
        }
        int[] argb = new int[crop.width() * crop.height()];
        boolean yuy2 = format == ImageFormat.YUY2 && yuv.length >= width * height * 2;
        for (int y = crop.top, k = 0; y < crop.bottom; y++) {
            for (int x = crop.left; x < crop.right; x++, k++) {
                int lum;
                int u;
                int v;
                if (yuy2) {
                    int pair = y * width * 2 + (x & ~1) * 2;
                    lum = yuv[pair + (x & 1) * 2] & 0xff;
                    u = (yuv[pair + 1] & 0xff) - 128;
                    v = (yuv[pair + 3] & 0xff) - 128;
                } else {
                    // NV21: the Y plane, then V and U interleaved for each 2x2 block.
                    int chroma = width * height + (y >> 1) * width + (x & ~1);
                    lum = yuv[y * width + x] & 0xff;
                    v = (yuv[chroma] & 0xff) - 128;
                    u = (yuv[chroma + 1] & 0xff) - 128;
                }
                argb[k] = 0xff000000 | clamp(lum + 1.402f * v) << 16
                        | clamp(lum - 0.344f * u - 0.714f * v) << 8 | clamp(lum + 1.772f * u);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, crop.width(), crop.height(), Bitmap.Config.ARGB_8888);
        return encode(fit(bitmap, maxWidth, maxHeight), buff, quality);
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    static int compressFile(String file, float[] faceInfo, byte[] buff, int quality, int maxWidth, int maxHeight) {
        return compressBitmap(BitmapFactory.decodeFile(file), faceInfo, buff, quality, maxWidth, maxHeight);
    }

    /** Mean brightness of the luminance plane, and sharpness as the mean horizontal luminance step. */
    static void yuvQuality(byte[] yuv, float[] quality, int width, int height) {
        if (yuv == null || quality == null || quality.length <= QUALITY_SHARPNESS || width <= 0 || height <= 0
                || yuv.length < width * height) {
            return;
        }
        long sum = 0;
        long steps = 0;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                int v = yuv[row + x] & 0xff;
                sum += v;
                if (x > 0) {
                    steps += Math.abs(v - (yuv[row + x - 1] & 0xff));
                }
            }
        }
        quality[QUALITY_BRIGHTNESS] = (float) sum / (width * height);
        quality[QUALITY_SHARPNESS] = width > 1 ? (float) steps / ((width - 1) * height) : 0f;
    }

    static void bitmapQuality(Bitmap bitmap, float[] quality) {
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] luma = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            luma[i] = (byte) ((299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000);
        }
        yuvQuality(luma, quality, width, height);
    }

    private static Rect faceRect(float[] faceInfo, int width, int height) {
        if (faceInfo == null || faceInfo.length < 6 || faceInfo[5] != 1) {
            return null;
        }
        int left = Math.max(0, (int) faceInfo[0]) & ~1;
        int top = Math.max(0, (int) faceInfo[1]) & ~1;
        int right = Math.min(width, (int) faceInfo[2]);
        int bottom = Math.min(height, (int) faceInfo[3]);
        return right - left < 2 || bottom - top < 2 ? null : new Rect(left, top, right, bottom);
    }

    private static boolean fits(int width, int height, int maxWidth, int maxHeight) {
        return maxWidth <= 0 || maxHeight <= 0 || (width <= maxWidth && height <= maxHeight);
    }

    private static Bitmap fit(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || fits(bitmap.getWidth(), bitmap.getHeight(), maxWidth, maxHeight)) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private static int encode(Bitmap bitmap, byte[] buff, int quality) {
        if (bitmap == null) {
            return 0;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
            return 0;
        }
        return copy(out.toByteArray(), buff);
    }

    private static int copy(byte[] jpeg, byte[] buff) {
        if (jpeg.length == 0 || jpeg.length > buff.length) {
            return 0;
        }
        System.arraycopy(jpeg, 0, buff, 0, jpeg.length);
        return jpeg.length;
    }
}
