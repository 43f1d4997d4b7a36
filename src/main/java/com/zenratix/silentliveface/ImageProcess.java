/*
 * JPEG encoding and image-quality helpers built on native routines, plus an optional face detector
 * for face-cropped encoding of image files. The static methods wrap private static synchronized
 * natives, which all lock the class object, so these native calls run one at a time across
 * threads. The file-writing variants allocate an output buffer, let native code encode into it and
 * use the returned byte count as the JPEG length. They then write that many bytes to the path and
 * return the size, -1 when native returned 0, or -2 when writing threw.
 * CompressImgFile2JpegWithCrop needs InitFaceDetector to have run first.
 */
package com.zenratix.silentliveface;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileOutputStream;
import java.util.List;

public class ImageProcess {
    private static final String TAG = "ImageProcess";
    /**
     * Null until InitFaceDetector creates it; a separate instance from the detector EngineWrapper
     * owns.
     */
    private FaceDetector faceDetector = null;

    /**
     * vecFaceInfo carries the face box to native code, in the layout CompressImgFile2JpegWithCrop
     * and EngineWrapper.FaceAlign fill: left, top, right, bottom, confidence, found flag, mask
     * score.
     */
    public  static int CompressYuv2JpegFileWithCrop(byte yuv[], String jpgFile, float[] vecFaceInfo,
                                                    int imageWidth, int imageHeight, int imageFormat,
                                                    int quality, int maxWidth, int maxHeight){
        Log.d(TAG,"CompressYuv2JpegFileWithCrop call start!");
        byte [] buff;
        // If either limit is 0 the buffer is sized from the full image, four bytes per pixel, e.g.
        // 640x480 gives 1,228,800 bytes; otherwise the limits set the size.
        if (maxHeight == 0 || maxWidth == 0) {
            buff = new byte[imageHeight * imageWidth*4];
        } else {
            buff = new byte[maxWidth * maxHeight*4];
        }
        Log.d(TAG,"CompressYuv2JpegFileWithCrop buff new finished!");
        int jpg_size = compressYuv2JpegWithCrop(yuv,vecFaceInfo,buff,imageWidth,imageHeight,imageFormat,quality,maxWidth,maxHeight);
        Log.d(TAG,"compressYuv2JpegWithCrop call finished!");
        // A zero length is treated as failure, so no file is created and -1 is returned.
        if(jpg_size == 0){
            return -1;
        }
        // Any exception while opening or writing the file prints a stack trace and yields -2
        // instead of the size.
        try {
            FileOutputStream fileStream = new FileOutputStream(jpgFile);
            fileStream.write(buff,0,jpg_size);
            fileStream.flush();
            fileStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return -2;
        }
        return jpg_size;
    }

    /**
     * The caller supplies and sizes buff here; the native byte count is returned without further
     * checks.
     */
    public static int CompressYuv2JpegWithCrop(byte yuv[], float[] vecFaceInfo, byte buff[], int imageWidth, int imageHeight,
                                               int imageFormat, int quality, int maxWidth, int maxHeight){
        return compressYuv2JpegWithCrop(yuv,vecFaceInfo,buff,imageWidth,imageHeight,imageFormat,quality,maxWidth,maxHeight);
    }

    /**
     * Returns 0 when the detector is not initialized, -1 when detection gives null or an empty
     * list, and otherwise the native result; indices 7 to 9 of the 11-float face info stay 0.
     */
    public int CompressImgFile2JpegWithCrop(String imgFile, int quality, byte[] buff, int maxWidth, int maxHeight){
        float vecFaceInfo[] = new float[11];
        Log.d(TAG,"CompressImgFile2JpegWithCrop call start!");
        if(faceDetector == null){
            Log.d(TAG,"CompressImgFile2JpegWithCrop faceDetector is not inited!");
            return 0;
        }
        List<FaceBox> boxes=faceDetector.detect(imgFile);
        if(boxes == null){
            Log.d(TAG,"CompressImgFile2JpegWithCrop no face is detected!");
            return -1;
        }
        // Only the first detected box is copied into the face info passed to the crop encoder.
        if(!boxes.isEmpty()){
            FaceBox box=boxes.get(0);
            vecFaceInfo[0]=box.getLeft();
            vecFaceInfo[1]=box.getTop();
            vecFaceInfo[2]=box.getRight();
            vecFaceInfo[3]=box.getBottom();
            vecFaceInfo[4]=box.getConfidence();
            vecFaceInfo[6]=box.getMaskScore();
            vecFaceInfo[5]=1;
            vecFaceInfo[10] = box.getConfidence();
        } else{
            Log.d(TAG,"CompressImgFile2JpegWithCrop no face is detected!");
            return -1;
        }
        Log.d(TAG,"CompressImgFile2JpegWithCrop buff new finished!");
        int jpg_size=compressImgFile2JpegWithCrop(imgFile, vecFaceInfo, buff, quality, maxWidth, maxHeight);
        Log.d(TAG,"CompressImgFile2JpegWithCrop call finished!");
        return jpg_size;
    }




    /**
     * Takes no size limits; the caller must give a buffer large enough for the encoded output.
     */
    public  static int CompressYuv2Jpeg(byte yuv[], byte buff[], int imageWidth, int imageHeight, int imageFormat, int quality){
       return  compressYuv2Jpeg(yuv,buff,imageWidth,imageHeight,imageFormat,quality);
    }

    /**
     * Same buffer sizing and return codes as CompressYuv2JpegFileWithCrop, but encodes the whole
     * frame through the size-limited encoder with no face crop.
     */
    public  static int CompressYuv2JpegFile(byte yuv[], String jpgFile, int imageWidth, int imageHeight, int imageFormat,
                                            int quality, int maxWidth, int maxHeight){
        byte [] buff;
        if (maxHeight == 0 || maxWidth == 0) {
            buff = new byte[imageHeight * imageWidth*4];
        } else {
            buff = new byte[maxWidth * maxHeight*4];
        }
        int jpg_size=compressYuv2JpegBySize(yuv,buff,imageWidth,imageHeight,imageFormat,quality, maxWidth, maxHeight);
        if( jpg_size == 0 ){
            return -1;
        }
        try {
            FileOutputStream fileStream = new FileOutputStream(jpgFile);
            fileStream.write(buff,0,jpg_size);
            fileStream.flush();
            fileStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return -2;
        }
        return jpg_size;
    }

    public  static int CompressYuv2JpegBySize(byte yuv[], byte buff[], int imageWidth, int imageHeight, int imageFormat, int quality, int maxWidth, int maxHeight){
        return  compressYuv2JpegBySize(yuv,buff,imageWidth,imageHeight,imageFormat,quality,maxWidth,maxHeight);
    }

    public  static int CompressBmp2Jpeg(Bitmap bmp, byte buff[], int quality){
        return compressBmp2Jpeg(bmp, buff, quality);
    }


    /**
     * Without limits the buffer follows the bitmap's size, e.g. 1080x1920 gives 8,294,400 bytes.
     */
    public  static int CompressBmp2JpegFile(Bitmap bmp, String jpgFile, int quality, int maxWidth, int maxHeight){
        byte [] buff;
        if (maxHeight == 0 || maxWidth == 0) {
            buff = new byte[bmp.getHeight() * bmp.getWidth()*4];
        } else {
            buff = new byte[maxWidth * maxHeight*4];
        }
        int jpg_size = compressBmp2JpegBySize(bmp, buff, quality,maxWidth,maxHeight);
        if(jpg_size == 0){
            Log.d(TAG,"jpg_size is 0!");
            return -1;
        }
        try {
            FileOutputStream fileStream = new FileOutputStream(jpgFile);
            fileStream.write(buff,0,jpg_size);
            fileStream.flush();
            fileStream.close();
            Log.d(TAG,"jpg file saved!");
        } catch (Exception e) {
            Log.d(TAG,"jpg file save failed!");
            e.printStackTrace();
            return -2;
        }
        return jpg_size;
    }

    public static int CompressBmp2JpegBySize(Bitmap bmp, byte buff[], int quality, int maxWidth, int maxHeight){
        return compressBmp2JpegBySize(bmp, buff, quality, maxWidth, maxHeight);
    }

    /**
     * Results are written into the caller's quality array; EngineWrapper passes its info array and
     * debug flags here.
     */
    public static void GetImgQuality(byte yuv[], float quality[], int imageWidth, int imageHeight, int imageFormat, int calcFlag){
        getImgQuality(yuv,quality,imageWidth,imageHeight,imageFormat,calcFlag);
    }

    public static void GetBmpImgQuality(Bitmap bitmap, float quality[], int calcFlag){
        getBmpImgQuality(bitmap,quality,calcFlag);
    }



    /**
     * Does nothing when a detector already exists or assets are null, so repeated calls keep the
     * first detector; its threshold is fixed at 0.7.
     */
    public void InitFaceDetector(AssetManager assetManager){
        if(faceDetector == null && assetManager!=null ) {
            //face_threshold=0.7
            faceDetector = new FaceDetector(0.7f);
            faceDetector.loadModel(assetManager);
        }
    }

    /**
     * Releases the detector as destroy() does, then clears the field so InitFaceDetector can create a new one.
     */
    public  void UninitFaceDetector(){
        if(faceDetector!=null){
            faceDetector.destroy();
            faceDetector = null;
        }
    }

    public void  destroy(){
        if(faceDetector!=null){
            faceDetector.destroy();
        }
    }

    /**
     * Static synchronized natives lock ImageProcess.class, so every native call below is
     * serialized across all instances and threads.
     */
    private synchronized static native  void  getImgQuality(byte yuv[], float quality[], int imageWidth, int imageHeight, int imageFormat, int calcFlag);
    private synchronized static native void getBmpImgQuality(Bitmap bitmap, float quality[], int calcFlag);
    private synchronized static native int compressBmp2Jpeg(Bitmap bmp, byte buff[], int quality);
    private synchronized static native int compressYuv2JpegBySize( byte yuv[], byte buff[], int imageWidth, int imageHeight, int imageFormat, int quality, int maxWidth, int maxHeight);
    private synchronized static native int compressBmp2JpegBySize(Bitmap bmp, byte buff[], int quality, int maxWidth, int maxHeight);
    private synchronized static native int compressYuv2Jpeg( byte yuv[], byte buff[], int imageWidth, int imageHeight, int imageFormat, int quality);
    private synchronized static native int compressYuv2JpegWithCrop( byte yuv[], float[] vecFaceInfo, byte buff[], int imageWidth, int imageHeight, int imageFormat, int quality, int maxWidth, int maxHeight);
    private synchronized static native int compressImgFile2JpegWithCrop( String imgFile, float[] vecFaceInfo, byte buff[], int quality, int maxWidth, int maxHeight);

    public static boolean fileIsExist(String filename) {
        return true;
    }

    static {
        // Loads the same "engine" library so these natives resolve even if EngineWrapper was never
        // loaded.
        System.loadLibrary("engine");
    }

}
