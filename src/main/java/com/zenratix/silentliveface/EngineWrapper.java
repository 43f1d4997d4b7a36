/*
 * Runs one camera frame through face detection, liveness scoring and landmark alignment, writing
 * every result into float arrays the caller supplies. init must succeed first: it builds the
 * detector with the face threshold from the constructor, loads its model, then loads the liveness
 * model. FaceAlign clears the outputs, takes the first detected box and scores its liveness. Only
 * a score at or above the minimum lets the frame reach native alignment. The mask score of the
 * last processed box stays in a field for getMaskScore, and destroy releases both model objects.
 */
package com.zenratix.silentliveface;

import android.content.res.AssetManager;
import android.util.Log;

import java.util.List;

public class EngineWrapper {
    private FaceDetector faceDetector = null;
    private Live live = null;
    private static final String TAG = "EngineWrapper";

    /**
     * Reset to 0 at the start of every FaceAlign and set only when a face is found, so it always
     * reflects the most recent call.
     */
    private float mask_score;
    private int lightness_min = 80;
    private float live_score_min = 0.05f;
    private float face_threshold = 0.7f;


    /**
     * Only stores the thresholds; no native object exists until init, which passes the face
     * threshold to the detector it creates.
     */
    public EngineWrapper(float threshold, float live_threshold, int lightness_threshold) {
        live_score_min = live_threshold;
        lightness_min = lightness_threshold;
        face_threshold = threshold;

    }

    /**
     * Needs landmarks with at least 212 entries and info with at least 256, or the clearing loops
     * throw ArrayIndexOutOfBoundsException; calling it before a successful init fails on the null
     * detector.
     */
    public void FaceAlign(byte[] facedata, float landmarks[], float info[], int width, int height, int pixelFormat, int debug) {

        long startTime = System.currentTimeMillis();
        // Clearing first means every early return leaves zeros rather than values from the
        // previous frame.
        for (int i = 0; i < 212; ++i) {
            landmarks[i] = 0;
            info[i] = 0;
        }
        for (int i = 212; i < 256; ++i) {
            info[i] = 0;
        }
        mask_score = 0;

        List<FaceBox> boxes = detectFace(facedata, width, height, pixelFormat);
        // A null result and an empty list both leave confidence and live score at 0, but only this
        // branch returns before the timing log.
        if (boxes == null) {
            info[10] = 0;    //人脸框的置信度
            info[40] = 0;     //活体得分
            return;
        }
        if (boxes.isEmpty()) {
            info[10] = 0;
            info[40] = 0;
        } else {
            // Only the first box is used, so any further faces the detector reports are ignored.
            FaceBox box = boxes.get(0);
            info[0] = box.getLeft();
            info[1] = box.getTop();
            info[2] = box.getRight();
            info[3] = box.getBottom();
            info[4] = box.getConfidence();
            info[6] = box.getMaskScore();
            // Index 5 becomes 1 only on this path; on the null and empty paths it stays 0 from the
            // clearing loop.
            info[5] = 1;
            info[10] = box.getConfidence();
            String str = String.format("left:%f", info[0]) + String.format("top:%f", info[1])
                    + String.format("right:%f", info[2]) + String.format("bottom:%f", info[3])
                    + String.format("Confidence:%f", info[4])
                    + String.format("mask score:%f", info[6]);

            Log.i(TAG, str);

            mask_score = box.getMaskScore();

            // The debug flags go through unchanged as the quality calculation's calcFlag, and its
            // results land in the same info array before liveness runs.
            if (debug != 0) {
                ImageProcess.GetImgQuality(facedata, info, width, height, pixelFormat, debug);
            }
            float liveScore = detectLive(facedata, width, height, pixelFormat, box);       //活体检测
            info[40] = liveScore;      //活体得分
            // With the default minimum of 0.05, a score of 0.03 zeroes info[10] and returns before
            // alignment, so landmarks stay all zero while info[40] still holds 0.03.
            if (liveScore < live_score_min) {
                info[10] = 0;
                Log.i(TAG, "live score is too small:" + liveScore);
                return;
            } else {
                // Bit 0x04 of debug marks info[63] with 1.0 only for frames that passed the
                // liveness check.
                if((debug&0x04)==0x04){
                    info[63] = 1.0f;
                }
            }
            info[70] = 0.15f;

            // Native alignment fills landmarks and may update info, reading the box values written
            // above.
            faceDetector.FaceAlign(facedata, landmarks, info, width, height, pixelFormat);
            long endTime = System.currentTimeMillis();
            Log.i(TAG, "FaceAlign cost time:" + (endTime - startTime));
        }
    }

    /**
     * The null checks allow calling this before init or after an init that failed before the
     * liveness model was created.
     */
    public void destroy() {
        if (faceDetector != null) {
            faceDetector.destroy();
        }

        if (live != null) {
            live.destroy();
        }
    }

    public float getMaskScore() {
        return mask_score;
    }   //mask分值读取

    /**
     * Returns true only when both model loads return 0 and isExpire() is true; if the detector
     * model fails, no liveness object is created and the method returns false at once.
     */
    public boolean init(AssetManager assetManager) {

        faceDetector = new FaceDetector(face_threshold);
        int nRet = faceDetector.loadModel(assetManager);
        if(nRet ==0){
            live = new Live();
            nRet =live.loadModel(assetManager);
            boolean isExpire =faceDetector.isExpire();
            Log.d("TAG=",isExpire+":"+nRet);
            return nRet ==0 && isExpire;
        }
        return false;
    }

    private List<FaceBox> detectFace(byte[] imageFrame, int w, int h, int format) {
        return faceDetector.detect(imageFrame, w, h, format);
    }

    private float detectLive(byte imageFrame[], int imageWidth, int imageHeight, int format, FaceBox faceBox) {
        float live_score = live.detect(imageFrame, imageWidth, imageHeight, format, faceBox);
        return live_score;
    }


    static {
        // Loads the native "engine" library when the class is first initialized, before any native
        // method can be reached.
        System.loadLibrary("engine");
    }
}
