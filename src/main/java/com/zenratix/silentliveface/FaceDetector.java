/*
 * Java front end for a native face detector. The constructor allocates a native instance with a
 * confidence threshold and keeps the returned handle. Every public method forwards to a
 * synchronized native method, so calls on one instance run one at a time under its monitor. The
 * expected order is construct, loadModel with the app's assets, then detect or FaceAlign, then
 * destroy. The detect overloads accept raw frame bytes with size and format, a Bitmap, or an image
 * file path.
 */
package com.zenratix.silentliveface;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.List;

public class FaceDetector {
    private static final String TAG = "FaceDetector";
    /**
     * Holds 0 until the constructor stores what allocate returns; exposed through
     * getNativeHandler.
     */
    private long nativeHandler = 0;

    public FaceDetector(float threshold) {
        Log.i("Engine","allocate start");
        nativeHandler = allocate(threshold);
    }

    public void FaceAlign(byte[] facedata, float landmarks[], float info[], int width, int height, int pixelFormat) {
        nFaceAlign(facedata, landmarks, info, width, height, pixelFormat);
    }


    public void  destroy(){
        deallocate();
    }

    /**
     * Only ARGB_8888 and RGB_565 bitmaps reach native code; any other config, including a null
     * one, throws IllegalArgumentException.
     */
    public List<FaceBox> detect(Bitmap bitmap) {
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888 || bitmap.getConfig() == Bitmap.Config.RGB_565) {
            return nativeDetectBitmap(bitmap);
        } else {
            throw new IllegalArgumentException("Invalid bitmap config value");
        }
    }

    public List<FaceBox> detect(String filename) {
        return nativeDetectImgFile(filename);
    }

    public List<FaceBox> detect(byte[] imageFrame, int w, int h, int format) {
        return nativeDetectYuv(imageFrame, w, h, format);
    }

    public float detectFaceAngle(byte[] imageFrame, int w, int h, int format) {
        return nativeDetectFaceAngleYuv(imageFrame, w, h, format);
    }

    public long getNativeHandler() {
        return nativeHandler;
    }

    /**
     * True only when the native expire time is positive; zero or a negative value gives false.
     */
    public boolean isExpire() {
        return detectionExpireTime() > 0;
    }

    public int loadModel(AssetManager assetManager) {
        return nativeLoadModel(assetManager);
    }

    /**
     * These lock the FaceDetector instance, so detectors held by EngineWrapper and ImageProcess,
     * being separate objects, do not block each other here.
     */
    private synchronized native List<FaceBox> nativeDetectBitmap(Bitmap bitmap);
    private synchronized native List<FaceBox> nativeDetectYuv(byte[] imageFrame, int w, int h, int format);
    private synchronized native float nativeDetectFaceAngleYuv(byte[] imageFrame, int w, int h, int format);
    private synchronized native List<FaceBox> nativeDetectImgFile(String filename);
    private synchronized native long allocate(float threshold);
    private synchronized native void deallocate();
    private synchronized native int nativeLoadModel(AssetManager assetManager);
    private synchronized native int detectionExpireTime();
    private synchronized native void nFaceAlign(byte[] faceData, float landmarks[], float info[], int width, int height, int pixelFormat);

}
