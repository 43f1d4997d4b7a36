// Stand-in for the face engine's FaceBox: one detected face (box, confidence, mask score). The
// engine stand-in (stubs/native/engine.c) detects no face, so none is made there.
package com.zenratix.silentliveface;

public class FaceBox {
    private final float left;
    private final float top;
    private final float right;
    private final float bottom;
    private final float confidence;
    private final float maskScore;

    public FaceBox(float left, float top, float right, float bottom, float confidence, float maskScore) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.confidence = confidence;
        this.maskScore = maskScore;
    }

    public float getLeft() { return left; }
    public float getTop() { return top; }
    public float getRight() { return right; }
    public float getBottom() { return bottom; }
    public float getConfidence() { return confidence; }
    public float getMaskScore() { return maskScore; }
}
