// Stand-in for the MeldaVik liveness SDK's camera settings: reads the preview view's (else the
// screen's) size, picks the camera preview size closest to it in shape, and sets it, with the torch
// on request.
package com.meldavik.phoneface.ui.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.List;

public final class CameraConfigurationManager {
    private final Context context;
    private final View previewView;
    private Point screenResolution;
    private Point cameraResolution;
    private Point previewResolution;

    public CameraConfigurationManager(Context context, View previewView) {
        this.context = context;
        this.previewView = previewView;
    }

    public void initFromCameraParameters(Camera camera) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = previewView != null && previewView.getWidth() > 0 ? previewView.getWidth() : dm.widthPixels;
        int height = previewView != null && previewView.getHeight() > 0 ? previewView.getHeight() : dm.heightPixels;
        screenResolution = new Point(width, height);
        cameraResolution = bestPreviewSize(camera.getParameters(), screenResolution);
        // The camera's sizes are landscape; a portrait preview shows them turned.
        previewResolution = width < height ? new Point(cameraResolution.y, cameraResolution.x) : new Point(cameraResolution);
    }

    private static Point bestPreviewSize(Camera.Parameters parameters, Point screen) {
        float screenRatio = (float) Math.max(screen.x, screen.y) / Math.min(screen.x, screen.y);
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                float diff = Math.abs((float) Math.max(size.width, size.height) / Math.min(size.width, size.height) - screenRatio);
                if (best == null || diff < bestDiff || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        if (best == null) {
            Camera.Size current = parameters.getPreviewSize();
            return new Point(current.width, current.height);
        }
        return new Point(best.width, best.height);
    }

    public void setDesiredCameraParameters(Camera camera, boolean safeMode, int cameraId) {
        Camera.Parameters parameters = camera.getParameters();
        if (cameraResolution != null) {
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        }
        if (!safeMode) {
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        camera.setParameters(parameters);
    }

    public boolean isTorchOn(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        String mode = parameters == null ? null : parameters.getFlashMode();
        return Camera.Parameters.FLASH_MODE_ON.equals(mode) || Camera.Parameters.FLASH_MODE_TORCH.equals(mode);
    }

    public void setTorch(Camera camera, boolean on) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public Point getScreenResolution() {
        return screenResolution;
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    public Point getPreviewResolution() {
        return previewResolution;
    }
}
