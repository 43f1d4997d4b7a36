/*
 * A SurfaceView that runs face liveness detection. On construction it initialises and authorises
 * the SsDuck SDK and reads the licence expiry from an asset file. When a surface exists,
 * initCamera checks permissions, the licence and the config, then opens the camera through
 * CameraManager and starts detection through BaseCameraHandler. The host must call onResume and
 * onPause from its own lifecycle, and set a CameraFaceConfig before the surface appears. onMeasure
 * keeps the view at a 3:4 (portrait) or 4:3 (landscape) ratio, and licence failures are reported
 * through CameraFaceCallback.onLivingError.
 */
package com.meldavik.phoneface.ui.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Toast;

import com.meldavik.phoneface.model.LiveCode;
import com.meldavik.phoneface.ui.camera.CameraManager;
import com.meldavik.phoneface.ui.config.BaseCameraHandler;
import com.meldavik.phoneface.ui.config.CameraFaceCallback;
import com.meldavik.phoneface.ui.config.CameraFaceConfig;
import com.meldavik.utils.CustomUtil;
import com.meldavik.utils.Logs;
import com.smartshino.face.SsDuck;

import java.io.IOException;
import java.io.InputStream;

/*
 * 此SurfaceView打开摄像头进行活体检测，默认自动回调。
 */

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback, ICameraView {
    private static final String TAG = CameraSurfaceView.class.getSimpleName();
    private CameraManager mCameraManager;
    //授权相关
    private int mLicStatus = 0;
    /**
     * These fix the aspect ratio used by onMeasure, and the default size when the measure spec
     * leaves it open; they are swapped in landscape.
     */
    private static final int sWidth = 480;
    private static final int sHeight = 640;
    /**
     * Gates every showToast call, so licence and trial messages stay silent unless enabled.
     */
    private boolean isShowToast = false;
    /**
     * Second space-separated token of the licence's LicenseTime value; stays empty if the asset or
     * field cannot be read.
     */
    private String mLicenseTime = "";
    /**
     * True only when the expiry token is exactly "Permanent"; otherwise initCamera shows a trial
     * toast on each camera start.
     */
    private boolean isPermanent = false;
    /**
     * A null value means detection is not running: startLiveDetect creates one only when null, and
     * onPause and onResume clear it.
     */
    private BaseCameraHandler mBaseCameraHandler;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; onResume uses it to choose between
     * opening the camera now and waiting for the callback.
     */
    private boolean hasSurface;
    private CameraFaceConfig mFaceConfig;
    private CameraFaceCallback mFaceCallback;
    private boolean isAutoDetect = true; //是否自动回调
    private boolean isPortrait = true;
    private Context mContext;

    public CameraSurfaceView(Context context) {
        super(context);
        init(context);

    }

    /**
     * mContext is assigned first because readLicenseTime opens the asset through it.
     */
    private void init(Context context) {
        mContext = context;
        mSurfaceHolder = getHolder();
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);//设置背景为透明
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceHolder.addCallback(this);

        // The SDK is initialised before authorize, whose return code becomes mLicStatus.
        SsDuck.getInstance().init(getContext().getApplicationContext());

        mLicStatus = SsDuck.getInstance().authorize();
        mCameraManager = new CameraManager(getContext().getApplicationContext(), this);

        isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        readLicenseTime();

    }


    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraSurfaceView(Context context, boolean isPortrait) {
        super(context);
        init(context);
        // Assigned after init so it overrides the orientation that init read from the
        // configuration.
        this.isPortrait = isPortrait;
    }

    //按预览宽高比计算显示区域
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Logs.i(TAG, "获取显示区域参数");
        int Width = sWidth;
        int Height = sHeight;
        if (!isPortrait) {
            Width = sHeight;
            Height = sWidth;
        }
        // Portrait gives 480 / 640 = 0.75; landscape gives 640 / 480 ≈ 1.33.
        float radio = (float) Width / Height;
        Logs.d(TAG, "获取显示区域参数 radio:" + radio);

        // 返回该View的宽度和高度测量模式。
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // 获取屏幕参数（EXACTLY AT_MOST(有最大限制) UNSPECIFIED）
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 设定的宽高默认值和测量的值
        if (widthMode == MeasureSpec.EXACTLY) {
            Width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            Width = Math.min(Width, widthSize);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            Height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            Height = Math.min(Height, heightSize);
        }

        Logs.i(TAG, "CSV选择宽度:" + Width + "  设定高度:" + Height);


        int realW;
        int realH;
        // One side is grown to keep the ratio, so the result can exceed the parent. Example:
        // portrait with EXACTLY 1080×1920 gives 0.5625 < 0.75, so realH = 1920 and realW = 1440.
        if (((float) Width / Height) > radio) {
            realW = Width;
            realH = (int) ((float) realW / radio);
        } else {
            realH = Height;
            realW = (int) ((float) realH * radio);
        }

        setMeasuredDimension(realW, realH);

        Logs.i(TAG, "CSV设定宽度:" + widthSize + "  设定高度:" + heightSize);
        Logs.i(TAG, "CSV实际宽度:" + realW + "  实际高度:" + realH);

        Logs.i(TAG, "显示比例：" + (float) realW / (float) realH);
    }

    /**
     * 摄像头转向
     */
    @Override
    public int getOrientation() {
        // Returns 0 after onDestroy has nulled the manager.
        return mCameraManager == null ? 0 : mCameraManager.getOrientation();
    }

    @Override
    public CameraManager getCameraManager() {
        return mCameraManager;
    }

    //授权状态
    public int getLicStatus() {
        return mLicStatus;
    }

    public void setShowToast(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    public String getLicenseTime() {
        return mLicenseTime;
    }

    public boolean isPermanent() {
        return isPermanent;
    }

    /**
     * 停止活体检测，SurfaceView执行了onPause 一定要调用该方法。
     */
    public void onPause() {
        // Detection is stopped before the preview stops and the driver closes, so the handler no
        // longer works on a closed camera.
        if (mBaseCameraHandler != null) {
            mBaseCameraHandler.stopDetect();
            mBaseCameraHandler = null;
        }

        if (mCameraManager != null) {
            mCameraManager.stopPreview();
            mCameraManager.closeDriver();
        }
        Logs.i(TAG, "onPause..." + hasSurface);

        // If the surface is already gone, the callback is removed; onResume adds it back.
        if (!hasSurface) {
            mSurfaceHolder.removeCallback(CameraSurfaceView.this);
        }
    }



    /**
     * 启动活体检测，SurfaceView执行了onResume 一定要调用该方法。
     */
    public void onResume() {
        Logs.i(TAG, "onResume..." + hasSurface);
        // Dropping the handler lets startLiveDetect build a fresh one when the camera reopens.
        mBaseCameraHandler = null;
        if (hasSurface) {
            initCamera(mSurfaceHolder);
        } else {
            mSurfaceHolder.addCallback(this);
            mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

    }



    /**
     * Releases the manager and the callback; getCameraManager returns null afterwards.
     */
    public void onDestroy() {
        mFaceCallback = null;
        if (mCameraManager != null) {
            mCameraManager.destroy();
            mCameraManager = null;
        }
    }

    /**
     * 开始活体检测（如果关闭自动回调，则需在onResume方法后主动启动活体检测）
     */
    public void startLiveDetect() {
        // Guards against starting a second handler while one is running.
        if (mBaseCameraHandler == null) {
            mBaseCameraHandler = new BaseCameraHandler(this);
            mBaseCameraHandler.startDetect();
        }
    }

    @Override
    public BaseCameraHandler getBaseCameraHandler() {
        return mBaseCameraHandler;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logs.i(TAG, "surfaceCreated..." + hasSurface);

        // Only the first creation after a destroy opens the camera.
        if (!hasSurface && holder != null) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        // Only closes the driver; stopping the preview and detection is left to onPause.
        if (mCameraManager != null) {
            mCameraManager.closeDriver();
        }
        hasSurface = false;
        Logs.i(TAG, "surfaceDestroyed..." + hasSurface);
    }



    //设置拍摄配置
    public void setFaceConfig(CameraFaceConfig config) {

        // Must be set before the surface is created or onResume runs, because initCamera returns
        // early while it is null.
        mFaceConfig = config;
    }

    @Override
    public CameraFaceConfig getFaceConfig() {
        return mFaceConfig;
    }

    //设置拍摄回调
    public void setFaceCallback(CameraFaceCallback faceCallback) {

        // A null argument is ignored, so the callback cannot be cleared here; only onDestroy
        // clears it.
        if (faceCallback != null) {
            mFaceCallback = faceCallback;
        }

    }

    /**
     * When false, the caller must call startLiveDetect after the camera has opened.
     */
    public void setAutoDetect(boolean isAutoDetect) {
        this.isAutoDetect = isAutoDetect;
    }

    @Override
    public CameraFaceCallback getFaceCallback() {
        return mFaceCallback;
    }

    /**
     * Checks run in order: permissions, licence, config, holder, already open. Each failure
     * returns quietly, except a null holder, which throws.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {

        if (mContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || mContext.checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            Logs.e(TAG, "camera未授权...");
            return;
        }

        // A failing licence has already been reported to the callback inside isLicOk.
        if (!isLicOk()) {
            return;
        }

        if (!isPermanent) {
            showToast("测试版，到期：" + mLicenseTime);
        }

        if (getFaceConfig() == null) {
            Logs.e(TAG, "CameraFaceConfig is null!");
            return;
        }

        if (surfaceHolder == null) {
            throw new IllegalStateException("SurfaceHolder is null");
        }
        // onResume and surfaceCreated can both reach here, so an open camera is left alone.
        if (getCameraManager().isOpen()) {
            Logs.w(TAG, "Camera is opened！");
            return;
        }
        try {
            // 打开摄像头，开始预览，并抛出一系列异常
            getCameraManager().openDriver(surfaceHolder, getFaceConfig().getCameraId());
            // The preview starts after the driver is bound to the holder with the configured
            // camera id.
            getCameraManager().startPreview();
            // 开始活体检测
            if (isAutoDetect) {
                startLiveDetect();
            }
        } catch (IOException ioe) {
            Logs.e(TAG, ioe);
        } catch (RuntimeException e) {
            Logs.e(TAG, "摄像头初始化失败", e);
            Toast.makeText(mContext, "请检查Camera权限", Toast.LENGTH_SHORT).show();
        }


    }

    //授权检查
    private boolean isLicOk() {

        // Maps each known negative status to a LiveCode and any other negative to
        // ERROR_LICENSE_NOT_EXIST. Zero or positive passes; -21, -23 and -20 all map to
        // ERROR_LICENSE_TIMEOUT.
        boolean r;

        LiveCode code = null;
        if (getLicStatus() == -18) {//授权失败，授权文件不存在
            code = LiveCode.ERROR_LICENSE_NOT_EXIST;
            r = false;
            showToast("授权失败，授权文件不存在");
        } else if (getLicStatus() == -188) {//授权失败，授权文件不匹配
            code = LiveCode.ERROR_LICENSE_NOT_MATCH;
            r = false;
            showToast("授权失败，授权文件不匹配");
        } else if (getLicStatus() == -21) {//授权失败，日期回调
            code = LiveCode.ERROR_LICENSE_TIMEOUT;
            r = false;
            showToast("授权失败，日期回调");
        } else if (getLicStatus() == -23) {

            showToast("授权失败，系统时间不正确");
            code = LiveCode.ERROR_LICENSE_TIMEOUT;
            r = false;
        } else if (getLicStatus() == -20) {
            showToast("授权失败，过期" + mLicenseTime);
            code = LiveCode.ERROR_LICENSE_TIMEOUT;
            r = false;
        } else if (getLicStatus() == -7) {
            showToast("授权失败，包名不匹配");
            code = LiveCode.ERROR_LICENSE_PACKAGE_NOT_MATCH;
            r = false;
        } else if (getLicStatus() < 0) {
            showToast("授权失败 " + mLicStatus);
            code = LiveCode.ERROR_LICENSE_NOT_EXIST;
            r = false;
        } else {
            r = true;
        }

        // code is non-null on every failing branch, so the callback always receives a specific
        // reason.
        if (!r) {
            livingError(code);
        }

        return r;
    }

    /**
     * Without a callback the error is dropped.
     */
    private void livingError(LiveCode code) {
        if (mFaceCallback != null) {
            mFaceCallback.onLivingError(code);
        }

    }


    //从授权文件中获取终止日期
    private void readLicenseTime() {
        // Example: a LicenseTime value "A B" sets mLicenseTime to "B"; a value of "A Permanent"
        // also sets isPermanent.
        InputStream inputStream = null;
        String licenseTime = null;
        try {
            inputStream = mContext.getAssets().open("MeldaVikLive.lic");
            licenseTime = CustomUtil.getLicenseTimeString(inputStream, "LicenseTime");
            if (licenseTime == null) {
                return;
            }

            String[] times = licenseTime.split(" ");

            if (times == null) {
                return;
            }

            // A single token leaves mLicenseTime empty and isPermanent false.
            if (times.length < 2) {
                return;
            }

            mLicenseTime = times[1].trim();
            Logs.i(TAG, "licenseTime = " + mLicenseTime);
            if ("Permanent".equals(mLicenseTime)) {
                isPermanent = true;
            }

        } catch (IOException e) {
            // A missing asset leaves the defaults, which makes initCamera treat the licence as
            // non-permanent.
            e.printStackTrace();
        }
    }

    /**
     * Places the toast one third of the display height from the top, for example 640 px on a 1920
     * px tall display.
     */
    private void showToast(String msg) {
        if (isShowToast) {
            Toast toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            int display_Height = point.y;
            toast.setGravity(Gravity.TOP, 0, display_Height / 3);
            toast.show();
        }
    }


}
