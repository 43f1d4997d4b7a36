/*
 * Manages one android.hardware.Camera for a preview view: it opens and configures the camera, runs
 * the preview, and keeps the newest preview frame so it can be handed to a Handler on request.
 * Most public methods are synchronized on the manager and share the camera, initialized,
 * previewing and framing-rect fields. Callers open with one of the openDriver overloads, then call
 * startPreview, then requestPreviewFrame as needed; stopPreview and closeDriver undo these steps.
 * Orientation can be forced beforehand with setDisplayOrientation and setOrientation; otherwise it
 * is derived from the display rotation and the camera's mounting angle.
 */
package com.meldavik.phoneface.ui.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import com.meldavik.phoneface.ui.camera.open.GingerbreadOpenCameraInterface;
import com.meldavik.phoneface.ui.camera.open.OpenCameraManager;
import com.meldavik.utils.Logs;

import java.io.IOException;

public final class CameraManager {

    private static final String TAG = CameraManager.class.getSimpleName();

    /**
     * Bounds that getFramingRect passes to findDesiredDimensionInRange.
     */
    private static final int MIN_FRAME_WIDTH = 440;
    private static final int MIN_FRAME_HEIGHT = 360;
    private static final int MAX_FRAME_WIDTH = 960;
    private static final int MAX_FRAME_HEIGHT = 540;

    private Context context;
    private final CameraConfigurationManager configManager;
    private Camera camera;
    /**
     * The framing rect in screen coordinates. It is computed lazily by getFramingRect or set by
     * setManualFramingRect, and closeDriver clears it so the next request builds it again.
     */
    private RectF framingRect;
    private Rect framingRectInPreview;
    /**
     * Set on the first open and never reset by closeDriver, so initFromCameraParameters runs only
     * for the first camera this manager opens.
     */
    private boolean initialized;
    private boolean previewing;
    /**
     * A framing size requested before initialization, held until the first openDriver applies it;
     * zero means no request is pending.
     */
    private int requestedFramingRectWidth;
    private int requestedFramingRectHeight;
    /**
     * A value of -1 means unset. setCameraDisplayOrientation fills mDisplayOrientation, and it
     * fills mOrientation only while mOrientation is still -1.
     */
    private int mOrientation = -1;
    private int mDisplayOrientation = -1;
    /**
     * The newest preview frame, replaced by PreviewFrameCallback on every frame and passed on by
     * reference in requestPreviewFrame.
     */
    private byte[] mYuvBytes;

    //自动聚焦管理器
    private AutoFocusManager autoFocusManager;

    /**
     * Nothing is opened here; the camera is acquired lazily by openDriver.
     */
    public CameraManager(Context context, View previewView) {
        this.context = context;
        this.configManager = new CameraConfigurationManager(context, previewView);
    }

    public void destroy() {
        Logs.i(TAG, "destroy...");
    }

    /**
     * 打开摄像头，并设置摄像头参数
     *
     * @param surfaceTexture
     * @throws IOException
     */
    public synchronized void openDriver(SurfaceTexture surfaceTexture, int cameraId) throws IOException {
        // An already-open camera is reused, so a second call only rebinds the preview target and
        // reapplies orientation and parameters. A failed open throws IOException and leaves camera
        // null.
        Camera theCamera = camera;
        if (theCamera == null) {
            OpenCameraManager cameraManager = new OpenCameraManager();
            theCamera = cameraManager.build().open(cameraId);
            // After a fresh open, cameraId is replaced with
            // GingerbreadOpenCameraInterface.sCameraId; when the camera is reused, the argument is
            // used as given.
            cameraId = GingerbreadOpenCameraInterface.sCameraId;
            if (theCamera == null) {
                throw new IOException();
            }
            camera = theCamera;
        }
        theCamera.setPreviewTexture(surfaceTexture);

        // On the first open only, the camera parameters are read into configManager, then any
        // framing size requested early is applied and the pending request is cleared.
        if (!initialized) {
            initialized = true;
            configManager.initFromCameraParameters(theCamera);
            if (requestedFramingRectWidth > 0 && requestedFramingRectHeight > 0) {
                setManualFramingRect(requestedFramingRectWidth, requestedFramingRectHeight);
                requestedFramingRectWidth = 0;
                requestedFramingRectHeight = 0;
            }
        }

        Camera.Parameters parameters = theCamera.getParameters();
        // A flattened copy of the current parameters is kept so the camera can be restored if
        // applying the desired settings throws.
        String parametersFlattened = parameters == null ? null : parameters.flatten(); // Save these, temporarily
        try {
            Logs.e(TAG, "setDesiredCameraParameters cameraId:" + cameraId);
            // An orientation set through setDisplayOrientation, or computed by an earlier open,
            // takes precedence. Otherwise it is computed from the rotation and stored, so later
            // opens reuse it.
            if (mDisplayOrientation != -1) {
                theCamera.setDisplayOrientation(mDisplayOrientation);
                Logs.i(TAG, "displayOrientation:" + mDisplayOrientation);
            } else {
                setCameraDisplayOrientation(context, cameraId, theCamera);
            }
            configManager.setDesiredCameraParameters(theCamera, false, cameraId);
            Logs.e(TAG, "setDesiredCameraParameters");
        } catch (RuntimeException re) {
            Logs.d(TAG, "Camera rejected parameters. Setting only minimal safe-mode parameters");
            Logs.d(TAG, "Resetting to saved camera params: " + parametersFlattened);
            // Reset:
            if (parametersFlattened != null) {
                parameters = theCamera.getParameters();
                parameters.unflatten(parametersFlattened);
                try {
                    theCamera.setParameters(parameters);
                    configManager.setDesiredCameraParameters(theCamera, true, cameraId);
                } catch (RuntimeException re2) {
                    // Well, darn. Give up
                    Logs.d(TAG, "Camera rejected even safe-mode parameters! No configuration");
                }
            }
        }
    }

    /**
     * Follows the same sequence as the SurfaceTexture overload but binds the preview to a
     * SurfaceHolder; both overloads share the camera, initialized and orientation state.
     */
    public synchronized void openDriver(SurfaceHolder holder, int cameraId) throws IOException {
        Camera theCamera = camera;
        if (theCamera == null) {
            OpenCameraManager cameraManager = new OpenCameraManager();
            theCamera = cameraManager.build().open(cameraId);
            cameraId = GingerbreadOpenCameraInterface.sCameraId;
            if (theCamera == null) {
                throw new IOException();
            }
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);

        if (!initialized) {
            initialized = true;
            configManager.initFromCameraParameters(theCamera);
            if (requestedFramingRectWidth > 0 && requestedFramingRectHeight > 0) {
                setManualFramingRect(requestedFramingRectWidth, requestedFramingRectHeight);
                requestedFramingRectWidth = 0;
                requestedFramingRectHeight = 0;
            }
        }

        Camera.Parameters parameters = theCamera.getParameters();
        String parametersFlattened = parameters == null ? null : parameters.flatten(); // Save these, temporarily
        try {
            Logs.e(TAG, "setDesiredCameraParameters cameraId:" + cameraId);
            if (mDisplayOrientation != -1) {
                theCamera.setDisplayOrientation(mDisplayOrientation);
                Logs.i(TAG, "displayOrientation:" + mDisplayOrientation);
            } else {
                setCameraDisplayOrientation(context, cameraId, theCamera);
            }
            configManager.setDesiredCameraParameters(theCamera, false, cameraId);
            Logs.e(TAG, "setDesiredCameraParameters");
        } catch (RuntimeException re) {
            Logs.d(TAG, "Camera rejected parameters. Setting only minimal safe-mode parameters");
            Logs.d(TAG, "Resetting to saved camera params: " + parametersFlattened);
            // Reset:
            if (parametersFlattened != null) {
                parameters = theCamera.getParameters();
                parameters.unflatten(parametersFlattened);
                try {
                    theCamera.setParameters(parameters);
                    configManager.setDesiredCameraParameters(theCamera, true, cameraId);
                } catch (RuntimeException re2) {
                    // Well, darn. Give up
                    Logs.d(TAG, "Camera rejected even safe-mode parameters! No configuration");
                }
            }

        }

    }

    /**
     * 摄像头是否开了
     *
     * @return
     */
    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * 关闭摄像头
     */
    public synchronized void closeDriver() {
        Logs.i(TAG, "closeDriver...");
        if (camera != null) {
            // The preview callback is cleared before stopping and releasing. Clearing previewing
            // lets startPreview run again after the next open.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
            // Make sure to clear these each time we close the camera, so that any scanning rect
            // requested by intent is forgotten.
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    /**
     * 开始相机预览
     */
    public synchronized void startPreview() {
        // Does nothing when no camera is open or preview is already running, so repeated calls add
        // no extra callback or AutoFocusManager.
        Camera theCamera = camera;
        if (theCamera != null && !previewing) {
            theCamera.startPreview();//开始预览

            // The callback is installed right after the preview starts and overwrites mYuvBytes on
            // every frame.
            theCamera.setPreviewCallback(new PreviewFrameCallback());//预览回调
            previewing = true;

            // A new AutoFocusManager is created on each preview start; stopPreview stops it and
            // drops the reference.
            autoFocusManager = new AutoFocusManager(context, camera);
        }
    }

    /**
     * The private constructor lets only this manager create the callback. Each frame replaces the
     * stored buffer, so readers see only the newest frame.
     */
    public class PreviewFrameCallback implements Camera.PreviewCallback {
        private PreviewFrameCallback() {
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            mYuvBytes = data;
        }
    }

    /**
     * Tells the camera to stop drawing preview frames.
     */
    public synchronized void stopPreview() {
        Logs.i(TAG, "stopPreview...");
        // Autofocus is stopped even when no preview is running, but camera.stopPreview is called
        // only while previewing is true.
        if (autoFocusManager != null) {
            autoFocusManager.stop();
            autoFocusManager = null;
        }
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 打开或关闭手电筒
     *
     * @param newSetting
     */
    public synchronized void setTorch(boolean newSetting) {
        // When the requested torch state already matches the current one, nothing is done.
        // Otherwise autofocus is stopped, the flash setting is changed, and autofocus is started
        // again.
        boolean currentSetting = configManager.isTorchOn(camera);//获取当前闪光灯是否开启
        if (newSetting != currentSetting) {//设置的和当前的相反则执行修改操作
            if (camera != null) {
                if (autoFocusManager != null) {
                    autoFocusManager.stop();
                }
                configManager.setTorch(camera, newSetting);//修改闪光灯状态
                if (autoFocusManager != null) {
                    autoFocusManager.start();
                }
            }
        }
    }

    /**
     * Returns -1 until setOrientation or setCameraDisplayOrientation assigns a value.
     */
    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
    }

    /**
     * A value set here before openDriver makes it skip the rotation calculation.
     */
    public void setDisplayOrientation(int displayOrientation) {
        this.mDisplayOrientation = displayOrientation;
    }

    /**
     * Combines the display rotation with the sensor mounting angle, applies the result to the
     * camera and stores it in mDisplayOrientation.
     */
    public void setCameraDisplayOrientation(Context context, int cameraId, android.hardware.Camera camera) {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        int degrees = 0;
        // Each rotation constant maps to its degrees; any other value leaves degrees at 0.
        switch (rotation) {
            case Surface.ROTATION_0: {
                degrees = 0;
                break;
            }
            case Surface.ROTATION_90: {
                degrees = 90;
                break;
            }
            case Surface.ROTATION_180: {
                degrees = 180;
                break;
            }
            case Surface.ROTATION_270: {
                degrees = 270;
                break;
            }
        }
        int result;
        // Front camera mounted at 270 with the display at 90: (270+90)%360 = 0, then (360-0)%360 =
        // 0 for the mirror. Back camera mounted at 90 with the display at 0: (90-0+360)%360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
        mDisplayOrientation = result;
        Logs.d(TAG, "result:" + result);
        Logs.d(TAG, "CameraInfo.orientation:" + info.orientation);
        String model = Build.MODEL;
        Logs.d(TAG, "MODEL:" + model);
        // An mOrientation already set by setOrientation is kept. Otherwise it takes the computed
        // display orientation, except that one device model is forced to 90.
        if (mOrientation != -1) {
            return;
        }
        mOrientation = result;
        // Device-specific orientation override
        if ("SK600".equals(model)) {
            mOrientation = 90;
        }
    }

    /**
     * Calculates the framing rect, centred on the screen resolution.
     *
     * @return The framing rectangle, or null if the camera or screen resolution is not available yet.
     */
    public synchronized RectF getFramingRect() {
        // The result is cached once computed. While no camera is open or the screen resolution is
        // unknown, the method returns null without caching.
        if (framingRect == null) {
            if (camera == null) {
                return null;
            }
            Point screenResolution = configManager.getScreenResolution();
            Logs.d(TAG, "打印screenResolution : " + screenResolution);
            if (screenResolution == null) {
                // Called early, before init even finished
                return null;
            }

            // Each side is three quarters of the screen dimension, centred. A 1920x1080 screen
            // gives a 1440x810 rect at offset 240,135.
            int width = findDesiredDimensionInRange(screenResolution.x, MIN_FRAME_WIDTH, MAX_FRAME_WIDTH);
            int height = findDesiredDimensionInRange(screenResolution.y, MAX_FRAME_HEIGHT, MIN_FRAME_HEIGHT);
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = (screenResolution.y - height) / 2;
            framingRect = new RectF(leftOffset, topOffset, leftOffset + width, topOffset + height);
            Logs.d(TAG, "Calculated framing rect: " + framingRect);
        }
        return framingRect;
    }

    /**
     * Integer division truncates, so a resolution of 1001 gives 750.
     */
    private static int findDesiredDimensionInRange(int resolution, int hardMin, int hardMax) {
        return resolution * 3 / 4; // Target 3/4 of the dimension
    }

    /**
     * Sets a framing rect of the given size centred in the preview; if the camera is not
     * initialized yet, the size is kept and applied once it is.
     *
     * @param framingRectWidth
     * @param framingRectHeight
     */
    public synchronized void setManualFramingRect(int framingRectWidth, int framingRectHeight) {
        // The sizes are clamped to getPreviewResolution, not the screen, then centred. For
        // example, 800x800 on a 640x480 preview becomes the full 0,0,640,480 rect, and
        // framingRectInPreview is cleared.
        if (initialized) {//是否初始化成功
            Point screenResolution = configManager.getPreviewResolution();
            if (framingRectWidth > screenResolution.x) {
                framingRectWidth = screenResolution.x;
            }
            if (framingRectHeight > screenResolution.y) {
                framingRectHeight = screenResolution.y;
            }
            int leftOffset = (screenResolution.x - framingRectWidth) / 2;
            int topOffset = (screenResolution.y - framingRectHeight) / 2;
            framingRect = new RectF(leftOffset, topOffset, leftOffset + framingRectWidth, topOffset + framingRectHeight);
            Logs.d(TAG, "Calculated manual framing rect: " + framingRect);
            framingRectInPreview = null;
        } else {
            // Before initialization only the size is stored, and the first openDriver applies it.
            requestedFramingRectWidth = framingRectWidth;
            requestedFramingRectHeight = framingRectHeight;
        }
    }

    /**
     * Sends the latest preview frame to the handler.
     *
     * @param handler      The handler to send the message to.
     * @param message      The what field of the message to be sent.
     */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        // Sends only while previewing. The message carries the camera resolution width in arg1,
        // the height in arg2 and the stored frame as obj; obj is null if no frame has arrived
        // since the manager was created.
        Camera theCamera = camera;
        if (theCamera != null && previewing) {
            byte[] rawBytes = mYuvBytes;
            Point cameraResolution = configManager.getCameraResolution();
            Message messageNew = handler.obtainMessage(message, cameraResolution.x, cameraResolution.y, rawBytes);
            messageNew.sendToTarget();
        }
    }

}
