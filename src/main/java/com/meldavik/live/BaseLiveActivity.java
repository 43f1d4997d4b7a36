/*
 * Base screen for a camera face-liveness flow that subclasses finish by supplying a root layout
 * and views. onCreate runs a fixed sequence: read and parse the intent's parameter string into a
 * CameraFaceConfig, size the screen and preview, let the subclass build its layout, check runtime
 * permissions, then build views. The mSuccess counter, shared by the permission callback and
 * onResume, starts the camera view on the first resume and cancels the flow on a later one.
 * Results go back through setResult codes, with the message kept in the static
 * RESULT_LIVE_ERROR_MESSAGE field.
 */
package com.meldavik.live;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.Window;
import android.view.WindowManager;

import com.meldavik.Constants;
import com.meldavik.phoneface.ui.config.CameraFaceCallback;
import com.meldavik.phoneface.ui.config.CameraFaceConfig;
import com.meldavik.phoneface.ui.view.CameraSurfaceView;
import com.meldavik.util.MediaUtil;
import com.meldavik.utils.CommonUtil;
import com.meldavik.utils.Logs;

import java.io.File;

public abstract class BaseLiveActivity extends Activity implements CameraFaceCallback {
    private static final String TAG = BaseLiveActivity.class.getSimpleName();

    /**
     * Every one of these must be granted before the callback reports success; one denial fails the
     * whole check.
     */
    private final String[] PERMISSIONS = new String[]{
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    private final int PERMISSION_REQUEST_CODE = 136;

    public CameraSurfaceView mCameraView;
    public String mParams;
    public static final String EXTRA_PARAM = BaseLiveActivity.class.getSimpleName() + ".param";
    public static final String RESULT_PATH = BaseLiveActivity.class.getSimpleName() + ".result_path";
    public static final String RESULT_LIVE_IMAGE_PATH = BaseLiveActivity.class.getSimpleName() + ".result_live_image_path";
    /**
     * Static and overwritten by initParameters and setResultCode, so the caller reads the latest
     * message here rather than from a result intent.
     */
    public static String RESULT_LIVE_ERROR_MESSAGE = "";

    public static final int RESULT_CODE_TIMEOUT_NO_FACE = 1001;/*运动超时，没有检测动人脸目标*/
    public static final int RESULT_CODE_TIMEOUT_NO_ACTION = 1002;/*动作超时，动作检测超时，包括动作过快，动作过慢*/
    public static final int RESULT_CODE_OVER_MOTION = 1003;/*运动过快，没有检测到有效人脸*/
    public static final int RESULT_CODE_HACK = 1004;/*攻击*/
    public static final int RESULT_CODE_LICENSE_TIMEOUT = 1005;/*license已过期*/
    public static final int RESULT_CODE_LICENSE_NOT_EXIST = 1006;/*license 不存在*/
    public static final int RESULT_CODE_LICENSE_PACKAGE_NOT_MATCH = 1007;/*包名不匹配*/
    public static final int RESULT_CODE_LICENSE_NOT_MATCH = 1008;/*license 不匹配*/
    public static final int RESULT_CODE_CANCEL = 1009;/*取消或用户返回*/
    public static final int RESULT_CODE_NO_PERMISSION = 1010;/*未授予相关权限*/

    public int mScreenWidth = 0;
    public int mScreenHeight = 0;
    public int mPreviewWidth = 0;
    public int mPreviewHeight = 0;

    public CameraFaceConfig mFaceConfig;
    public boolean isVoiceOn = true;

    public PermissionCallback mPermissionCallback;

    /**
     * 0 means start the camera on the next resume, 1 means it is running and any further resume
     * cancels, and 2 means the flow has been cancelled.
     */
    public int mSuccess = 0;

    /**
     * Recomputed in initParameters on each launch, so these static values reflect storage at the
     * time of the latest onCreate.
     */
    public static String MeldaVikLivePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "MeldaVik_Face_Live" + File.separator;
    public static String MeldaVikLiveImgPath = MeldaVikLivePath + "face_imgs" + File.separator;

    public void setLight(Activity mContext, int light) {
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        // Maps the 0–255 input to the window's 0.0–1.0 brightness scale; for example, 255 gives
        // 1.0 (full) and 128 gives about 0.502.
        float tmpLight = Float.valueOf(light) * (1f / 255f);
        params.screenBrightness = tmpLight;
        mContext.getWindow().setAttributes(params);
    }

    public void calculateScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        int rotation = getScreenRotation();

        // At rotation 0 or 180 the width is taken as the shorter side, and at 90 or 270 as the
        // longer side; any other value leaves the previous sizes unchanged.
        switch (rotation) {
            case Surface.ROTATION_0:
                mScreenWidth = Math.min(width, height);
                mScreenHeight = Math.max(width, height);
                break;
            case Surface.ROTATION_90:
                mScreenWidth = Math.max(width, height);
                mScreenHeight = Math.min(width, height);
                break;
            case Surface.ROTATION_180:
                mScreenWidth = Math.min(width, height);
                mScreenHeight = Math.max(width, height);
                break;
            case Surface.ROTATION_270:
                mScreenWidth = Math.max(width, height);
                mScreenHeight = Math.min(width, height);
                break;
            default:
                break;

        }
        // Preview size is always portrait-shaped; for example, 1920x1080 in landscape gives a 1080
        // x 1920 preview.
        if (mScreenWidth > mScreenHeight) {
            mPreviewWidth = mScreenHeight;
            mPreviewHeight = mScreenWidth;
        } else {
            mPreviewWidth = mScreenWidth;
            mPreviewHeight = mScreenHeight;
        }
    }

    public int getScreenRotation() {
        return getWindowManager().getDefaultDisplay().getRotation();
    }

    public void calculatePreviewSize() {

    }

    public void initializeView() {
    }

    public void initParameters() {
        mParams = getIntent().getStringExtra(EXTRA_PARAM);
        // finish() only schedules closing, so the method still runs on and parses with the empty
        // value.
        if (TextUtils.isEmpty(mParams)) {
            finish();
        }

        RESULT_LIVE_ERROR_MESSAGE = getResources().getString(R.string.result_message_error);


        MeldaVikLivePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "MeldaVik_Face_Live" + File.separator;
        MeldaVikLiveImgPath = MeldaVikLivePath + "face_imgs" + File.separator;

        //———————————————————解析项目参数——————————————————————//
        CameraFaceConfig faceConfig = new CameraFaceConfig();
        // When parsing fails, the newly constructed config keeps its defaults and the flow
        // continues with those.
        if (!CommonUtil.parseParamsXml(mParams, faceConfig)) {
            Logs.e(TAG, "msg:" + CommonUtil.sMessage);
            Logs.w(TAG, "启用默认参数...");
        }

        mFaceConfig = faceConfig;

        //设置超时
        Constants.TIME_OUT_DELAY_MS = faceConfig.getTimeoutS() * 1000L;
        //启动是否静音
        isVoiceOn = mFaceConfig.isAudio();
        // faceConfig is the same object as mFaceConfig, so hack detection is forced on whatever
        // the parameters said.
        faceConfig.setHackDetect(true);
    }

    /**
     * 是否水平屏幕显示
     *
     * @return 是否水平屏幕显示
     */
    public boolean isScreenOrientationLandscape() {
        return false;
    }

    /**
     * 设置窗口属性
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Subclasses choose orientation by overriding isScreenOrientationLandscape; the base
        // returns portrait.
        int orientation = isScreenOrientationLandscape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        setRequestedOrientation(orientation);
        setLight(this, 255);
        // Parameters come first because the config and timeout must exist before any layout or
        // view reads them.
        initParameters();
        calculateScreenSize();
        // Runs after calculateScreenSize so the subclass layout can use the computed screen and
        // preview sizes; requestWindowFeature above must precede any content being set.
        setRootLayout();
        calculatePreviewSize();
        // If permissions are already held the callback runs synchronously here; otherwise it runs
        // later from onRequestPermissionsResult.
        checkPermissions();
        initializeView();

    }

    /**
     * 设置rootView
     */
    public abstract void setRootLayout();


    @Override
    public void onLiving(int code) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCameraView != null) {
            // The camera view's own teardown is tied to the activity's destruction here.
            mCameraView.onDestroy();
        }
    }

    public void setResultCode(int resultCode, String errorMessage) {
        RESULT_LIVE_ERROR_MESSAGE = errorMessage;
        // Only the code is returned; the message travels through the static field set just above.
        setResult(resultCode);
        finish();
    }


    @Override
    public void onBackPressed() {
        setResultCode(RESULT_CODE_CANCEL, getResources().getString(R.string.result_message_cancel));
    }

    @Override
    public void onResume() {
        super.onResume();
        Logs.i(TAG, "onResume...");

        // On the first resume after launch or a permission grant, the camera is started; a later
        // resume with state 1, such as returning from the background, ends the flow as a cancel.
        switch (mSuccess) {
            case 0:
                if (mCameraView != null) {
                    mCameraView.onResume();
                    mCameraView.isPermanent();
                }
                mSuccess = 1;
                break;
            case 1:
                mSuccess = 2;
                Logs.d("onResume => finish.");
                setResultCode(RESULT_CODE_CANCEL, getResources().getString(R.string.result_message_cancel));
                break;
            default:

                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCameraView != null) {
            mCameraView.onPause();
        }
        // Releases the shared MediaUtil instance on every pause, so media must be set up again
        // after resume.
        releaseResource();
    }

    public void releaseResource() {
        MediaUtil.getInstance().release();
    }

    public interface PermissionCallback {
        void onCall(boolean allGranted);
    }

    public void checkPermissions() {
        privateCheckPermissions(new PermissionCallback() {
            @Override
            public void onCall(boolean allGranted) {
                if (!allGranted) {
                    Logs.i(TAG, "用户未授权...");
                    setResultCode(RESULT_CODE_NO_PERMISSION, getResources().getString(R.string.result_message_no_permission));
                } else {
                    Logs.d(TAG, "用户授予了权限...");
                    // Resets the state so the next onResume starts the camera instead of treating
                    // the return from the permission dialog as a cancel.
                    mSuccess = 0;
                }
            }
        });
    }

    /**
     * checkSelfPermission exists only from API 23, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean privateIsGranted(String[] permissions) {
        // An empty or null list counts as granted.
        if (permissions == null || permissions.length == 0)
            return true;
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean privateShouldShowRequestPermissionRationale(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        for (String permission : permissions) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    public void privateCheckPermissions(PermissionCallback callback) {
        // The callback is stored so onRequestPermissionsResult can reach it when the system reply
        // arrives.
        if (!privateIsGranted(PERMISSIONS)) {
            privateShouldShowRequestPermissionRationale(PERMISSIONS);
            Logs.d(TAG, "请求权限");
            mPermissionCallback = callback;
            requestPermissions(PERMISSIONS, PERMISSION_REQUEST_CODE);
        } else {
            callback.onCall(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logs.i(TAG, "onRequestPermissionsResult...");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requests with other codes are ignored; for this code, ok stays true only if every
        // returned result is granted, and empty arrays leave it true.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean ok = true;
            for (int i = 0; i < permissions.length; i++) {
                Logs.d(TAG, String.format("%s获得<%s>权限.", (grantResults[i] == PackageManager.PERMISSION_GRANTED) ? "已" : "未",
                        permissions[i]));
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ok = false;
                }
            }
            if (mPermissionCallback != null) {
                mPermissionCallback.onCall(ok);
            }
        }
    }

    public Integer[] getSequences() {
        if (mFaceConfig != null) {
            // Returns the configured action sequence in list order, or an empty array before a
            // config exists.
            return mFaceConfig.getCheckActionList().toArray(new Integer[mFaceConfig.getCheckActionList().size()]);
        } else {
            return new Integer[0];
        }
    }


    /**
     * Returns the position of the first matching action, or -1; for example, list [2,5,5] and
     * action 5 give 1. Requires mFaceConfig to be set.
     */
    public int getActionIndex(int checkAction) {
        int index = -1;
        for (int i = 0; i < mFaceConfig.getCheckActionList().size(); i++) {
            int action = mFaceConfig.getCheckActionList().get(i);
            if (action == checkAction) {
                index = i;
                break;
            }

        }
        return index;
    }
}
