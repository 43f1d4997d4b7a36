/*
 * Runs a face liveness check on a landscape screen. It shows a hint for each action, shows
 * progress, and returns the captured image path to the caller. initializeView wires the camera
 * callback and the controls, then initViewsSize sizes the mask and camera after layout and starts
 * the scan animation. When onResult arrives, the preview is paused, the animation is cancelled and
 * the first image is written to disk. After a 500 ms delay the result intent is set and the
 * activity finishes. Errors from onLivingError become numeric result codes through setResultCode.
 */
package com.meldavik.live;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldavik.phoneface.model.LiveCode;
import com.meldavik.phoneface.model.result.Result;
import com.meldavik.phoneface.ui.view.CameraSurfaceView;
import com.meldavik.util.MediaUtil;
import com.meldavik.utils.FileUtils;
import com.meldavik.utils.Logs;
import com.meldavik.view.CircleProgressBar;

import java.util.List;

public class MeldaVikLiveLandActivity extends BaseLiveActivity {

    private static String TAG = MeldaVikLiveActivity.class.getSimpleName();
    public FrameLayout mFrameLayout;
    public Button mReTestBtn;
    public ImageView mVoiceIcon;
    public ImageView mScanImageView;
    public ImageView mResultImageView;
    public TextView mHintTv;
    public CircleProgressBar mCircleProgressBar;
    public ImageView mMaskView;
    /**
     * Holds the scan animator so cancelAnimator can stop it; it stays null until the post-layout
     * runnable in initViewsSize has run.
     */
    private ObjectAnimator mObjectAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRootLayout() {
        // The view ids looked up in initializeView all come from this landscape layout.
        setContentView(R.layout.activity_live_land);
    }

    @Override
    public boolean isScreenOrientationLandscape() {
        return true;
    }

    @Override
    public void initializeView() {
        super.initializeView();
        mFrameLayout = (FrameLayout) findViewById(R.id.frameL);
        mReTestBtn = (Button) findViewById(R.id.reTestBtn);
        mVoiceIcon = (ImageView) findViewById(R.id.voiceIcon);
        mCameraView = (CameraSurfaceView) findViewById(R.id.cameraPreview);
        mScanImageView = (ImageView) findViewById(R.id.scanIv);
        mResultImageView = (ImageView) findViewById(R.id.resultImg);
        mHintTv = (TextView) findViewById(R.id.hintTv);
        mCircleProgressBar = (CircleProgressBar) findViewById(R.id.progressBar);
        mMaskView = (ImageView) findViewById(R.id.maskView);
        // The activity registers itself as the face callback, so the detector's events arrive
        // through the overridden onTake, onProgress, onResult, onLiving and onLivingError below.
        mCameraView.setFaceCallback(this);
        mCameraView.setFaceConfig(mFaceConfig);
        mReTestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retest resumes the camera view that onResult pauses.
                mCameraView.onResume();
            }
        });
        // The icon reflects the inherited isVoiceOn flag. The click handler flips the flag and the
        // icon together, so later sounds in onTake and onLiving follow the new setting.
        mVoiceIcon.setImageResource(isVoiceOn ? R.drawable.ic_volume_open : R.drawable.ic_volume_close);
        mVoiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isVoiceOn = !isVoiceOn;
                mVoiceIcon.setImageResource(isVoiceOn ? R.drawable.ic_volume_open : R.drawable.ic_volume_close);
            }
        });
        findViewById(R.id.closeIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mCircleProgressBar.setTextColor(Color.parseColor("#0039ff"));
        mCircleProgressBar.setCircleColor(Color.parseColor("#0039ff"));
        mCircleProgressBar.setCircleRollColor(Color.parseColor("#e4eaff"));
        initViewsSize();
    }

    private void initViewsSize() {
        // Posting defers the sizing until after layout, when getMeasuredHeight on the mask returns
        // the laid-out height rather than zero.
        mFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mMaskView.getLayoutParams();
                // The mask width is twice its measured height and the camera height is 520/720 of
                // it. For example, a 720 px tall mask gets 1440 px of width and a 520 px tall
                // preview. Integer division truncates any remainder.
                int MaskViewWidth = mMaskView.getMeasuredHeight() * 1440 / 720;
                layoutParams.width = MaskViewWidth;
                mMaskView.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams cameraParams = (FrameLayout.LayoutParams) mCameraView.getLayoutParams();
                int cameraHeight = mMaskView.getMeasuredHeight() * 520 / 720;
                cameraParams.height = cameraHeight;
                mCameraView.setLayoutParams(cameraParams);

                // The mask's measured height sets how far the scan line travels.
                startScanAnim(mMaskView.getMeasuredHeight());
            }
        });
    }

    private void startScanAnim(int frameLayoutH) {
        // The scan image moves from 96 pixels above its laid-out position down by the given
        // height. It repeats every 2000 ms with the default restart mode until cancelAnimator
        // stops it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mScanImageView, "translationY", new float[]{-96, frameLayoutH});
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(2000);
        animator.start();
        mObjectAnimator = animator;
    }

    @Override
    public void onTake() {
        if (isVoiceOn) {
            // A success sound plays on each capture only while voice is on.
            MediaUtil.getInstance().play(this, R.raw.tc_success);
        }
    }

    @Override
    public void onProgress(int index, int total) {
        Logs.i(TAG, "progress:" + index + " max:" + total);
        // The maximum is set before the progress on every call, so the bar's range follows total
        // if it changes; index 2 with total 3 shows two of three steps.
        mCircleProgressBar.setMaxProgress(total);
        mCircleProgressBar.setProgress(index);
    }

    @Override
    public void onResult(Result result, List<byte[]> images) {
        // The preview and the scan animation are stopped and the progress bar is hidden before any
        // image is saved.
        mCameraView.onPause();
        cancelAnimator();
        mCircleProgressBar.setVisibility(View.GONE);
        // With null or empty images nothing is saved and no result is set, so the activity stays
        // open with the camera paused.
        if (images != null && !images.isEmpty()) {
            byte[] imageData = images.get(0);//取第一张图片
            // The timestamp makes each capture a new file in MeldaVikLiveImgPath.
            final String liveImagePath = MeldaVikLiveImgPath + "ec_live_" + System.currentTimeMillis() + ".jpg";
            FileUtils.writeFile(liveImagePath, imageData);
            // The 500 ms delay keeps the paused screen visible before closing. The intent that
            // started this activity is reused to return the directory and the saved file path with
            // RESULT_OK.
            mCameraView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = getIntent();
                    intent.putExtra(RESULT_PATH, MeldaVikLiveImgPath);
                    intent.putExtra(RESULT_LIVE_IMAGE_PATH, liveImagePath);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }, 500);
        }
    }

    @Override
    public void onLiving(int code) {
        // The base handler runs first; then a notice sound for the code plays if voice is on.
        super.onLiving(code);
        Logs.i(TAG, "state:" + code);
        if (isVoiceOn) {
            MediaUtil.getInstance().playNotice(this, code);
        }
        // A code with no case leaves tips empty, which clears the hint text. Codes 21 and 12 both
        // show the face-the-camera hint, and code 1, for example, shows the blink hint.
        String tips = "";
        switch (code) {
            case 21:
                tips = getString(R.string.tips_face_the_camera);
                break;
            case 1:
                tips = getString(R.string.tips_blink);
                break;
            case 2:
                tips = getString(R.string.tips_open_mouth);
                break;
            case 3:
                tips = getString(R.string.tips_shake_head);
                break;
            case 4:
                tips = getString(R.string.tips_nod);
                break;
            case 9:
                tips = getString(R.string.tips_closer);
                break;
            case 10:
                tips = getString(R.string.tips_further);
                break;
            case 13:
                tips = getString(R.string.tips_dont_cover_face);
                break;
            case 11:
                tips = getString(R.string.tips_move_face_into_box);
                break;
            case 12:
                tips = getString(R.string.tips_face_the_camera);
                break;
        }
        mHintTv.setText(tips);
    }

    @Override
    public void onLivingError(LiveCode code) {
        // Each listed error maps to a result code from 1001 to 1008 with its message;
        // ERROR_LIVE_HACK, for example, gives 1004. Any code not listed sets nothing.
        switch (code) {
            case ERROR_TIME_OUT_NO_FACE:
                setResultCode(1001, getResources().getString(R.string.result_message_timeout_no_face));
                break;
            case ERROR_TIME_OUT_NO_ACTION:
                setResultCode(1002, getResources().getString(R.string.result_message_timeout_no_action));
                break;
            case ERROR_LIVE_OVER_MOTION:
                setResultCode(1003, getResources().getString(R.string.result_message_over_motion));
                break;
            case ERROR_LIVE_HACK:
                setResultCode(1004, getResources().getString(R.string.result_message_hack));
                break;
            case ERROR_LICENSE_TIMEOUT:
                setResultCode(1005, getResources().getString(R.string.result_message_license_timeout));
                break;
            case ERROR_LICENSE_NOT_EXIST:
                setResultCode(1006, getResources().getString(R.string.result_message_license_not_exist));
                break;
            case ERROR_LICENSE_PACKAGE_NOT_MATCH:
                setResultCode(1007, getResources().getString(R.string.result_message_license_package_not_match));
                break;
            case ERROR_LICENSE_NOT_MATCH:
                setResultCode(1008, getResources().getString(R.string.result_message_license_not_match));
                break;
        }
    }

    private void cancelAnimator() {
        // The null check covers calls made before the post-layout runnable has created the
        // animator, such as onDestroy early in startup.
        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
            mScanImageView.clearAnimation();
        }
    }

    @Override
    public void onDestroy() {
        // The infinite scan animation is cancelled before the base teardown.
        cancelAnimator();
        super.onDestroy();
    }

    @Override
    public void initParameters() {
        super.initParameters();
        // This runs after super.initParameters, so turning hack detection off is the last setting
        // applied to mFaceConfig here.
        mFaceConfig.setHackDetect(false);
    }

}
