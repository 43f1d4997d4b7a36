/*
 * Runs a face liveness check screen from BaseLiveActivity callbacks, with a square preview crossed
 * by a looping scan line and a speaker icon that toggles voice prompts. initializeView looks up
 * the views, sizes the frame once it is laid out, and then starts the scan animation using the
 * frame height. onLiving maps each detection state to a hint text, onProgress feeds the circular
 * bar, and onLivingError reports a numeric code with a message. onResult stops the camera and the
 * scan, saves the first captured frame as a JPEG and returns its path. cancelAnimator stops the
 * scan on error, result and destroy.
 */
package com.meldavik.live;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldavik.phoneface.model.LiveCode;
import com.meldavik.phoneface.model.result.Result;
import com.meldavik.phoneface.ui.view.CameraSurfaceView;
import com.meldavik.util.MediaUtil;
import com.meldavik.utils.FileUtils;
import com.meldavik.utils.Logs;
import com.meldavik.view.CircleProgressBar;

import java.util.List;

public class MeldaVikLiveActivity2 extends BaseLiveActivity {

    /**
     * The tag takes its name from MeldaVikLiveActivity, so log lines from both screens carry the
     * same tag.
     */
    private static String TAG = MeldaVikLiveActivity.class.getSimpleName();
    public FrameLayout mFrameLayout;
    public CircleProgressBar mCircleProgressBar;
    public Button mReTestBtn;
    public ImageView mResultImageView;
    public ImageView mScanImageView;
    public TextView mHintTv;
    public ImageView mVoiceIcon;
    public ImageView mMaskView;

    /**
     * Set only once the frame has been laid out; cancelAnimator checks for null because an error
     * or destroy can come before that.
     */
    private ObjectAnimator mObjectAnimator;

    @Override
    public void setRootLayout() {
        setContentView(R.layout.activity_live2);
    }

    @Override
    public void initParameters() {
        super.initParameters();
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

        mCameraView.setFaceCallback(this);
        mCameraView.setFaceConfig(mFaceConfig);

        mReTestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resumes the camera that onResult paused.
                mCameraView.onResume();
            }
        });

        // The icon mirrors isVoiceOn, which gates both the success sound in onTake and the state
        // prompts in onLiving.
        mVoiceIcon.setImageResource(isVoiceOn ? R.drawable.ic_volume_open : R.drawable.ic_volume_close);
        mVoiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the shared flag takes effect from the next sound, with no restart
                // needed.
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

        // Runs after layout so the measured width exists; the frame becomes square, and its height
        // sets how far the scan line travels.
        mFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFrameLayout.getLayoutParams();
                layoutParams.height = mFrameLayout.getMeasuredWidth();
                mFrameLayout.setLayoutParams(layoutParams);
                startScanAnim(layoutParams.height);
            }
        });

        mCircleProgressBar.setTextColor(Color.parseColor("#0039ff"));
        mCircleProgressBar.setCircleColor(Color.parseColor("#0039ff"));
        mCircleProgressBar.setCircleRollColor(Color.parseColor("#e4eaff"));
    }

    /**
     * Cancels the scan animator if one was started; clearAnimation also drops any view animation
     * on the scan image.
     */
    private void cancelAnimator() {
        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
            mScanImageView.clearAnimation();
        }
    }

    @Override
    public void onDestroy() {
        cancelAnimator();
        super.onDestroy();
    }

    /**
     * Moves the scan image from 96 px above its position down by the frame height, e.g. -96 to
     * 1080 for a 1080 px frame, over 2 seconds, repeating until cancelled.
     */
    private void startScanAnim(int height) {
        mObjectAnimator = ObjectAnimator.ofFloat(mScanImageView,
                "translationY", -96,
                height);
        mObjectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mObjectAnimator.setDuration(2 * 1000);
        mObjectAnimator.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onTake() {
        if (isVoiceOn) {
            MediaUtil.getInstance().play(this, R.raw.tc_success);
        }
    }

    @Override
    public void onProgress(int read, int max) {
        Logs.i(TAG, "progress:" + read + " max:" + max);
        // Max is set before progress on each call, so the bar follows the detector's range.
        mCircleProgressBar.setMaxProgress(max);
        mCircleProgressBar.setProgress(read);
    }

    @Override
    public void onLivingError(LiveCode lightLiveCode) {
        // The scan line is stopped before the error result is set.
        cancelAnimator();
        // Errors map to codes 1001 to 1008 with matching localized messages passed to
        // setResultCode; other codes set nothing.
        switch (lightLiveCode) {
            case ERROR_LIVE_OVER_MOTION:
                setResultCode(1003, getResources().getString(R.string.result_message_over_motion));
                break;
            case ERROR_LIVE_HACK:
                setResultCode(1004, getResources().getString(R.string.result_message_hack));
                break;
            case ERROR_TIME_OUT_NO_FACE:
                setResultCode(1001, getResources().getString(R.string.result_message_timeout_no_face));
                break;
            case ERROR_TIME_OUT_NO_ACTION:
                setResultCode(1002, getResources().getString(R.string.result_message_timeout_no_action));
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

    @Override
    public void onResult(Result result, List<byte[]> detectBytes) {
        // Stops the camera and the scan and hides the progress bar before the captured frame is
        // handled.
        mCameraView.onPause();
        cancelAnimator();
        mCircleProgressBar.setVisibility(View.GONE);

        // Only the first frame is saved; with null or empty frames nothing is written and the
        // screen stays open.
        if (detectBytes != null && !detectBytes.isEmpty()) {
            byte[] bytes = detectBytes.get(0);
            // The path is deleted before the new JPEG is written under it.
            FileUtils.deleteFile(MeldaVikLiveImgPath);
            // The millisecond timestamp gives each capture its own file name inside
            // MeldaVikLiveImgPath.
            String imgPath = MeldaVikLiveImgPath + "ec_live_" + System.currentTimeMillis() + ".jpg";
            FileUtils.writeFile(imgPath, bytes);

            final String finalImgPath = imgPath;
            // After a 500 ms delay, the caller's intent gets both the folder path and the image
            // path, and the activity finishes with RESULT_OK.
            mCameraView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = getIntent();
                    intent.putExtra(RESULT_PATH, MeldaVikLiveImgPath);
                    intent.putExtra(RESULT_LIVE_IMAGE_PATH, finalImgPath);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }, 500);
        }
    }

    @Override
    public void onLiving(int state) {
        super.onLiving(state);
        Logs.i(TAG, "state:" + state);
        // Voice prompts are chosen by the raw state value.
        if (isVoiceOn) {
            MediaUtil.getInstance().playNotice(this, state);
        }
        // Unlisted states keep the empty string, which clears the hint; 21 and 12 share the same
        // tip.
        String tipStr = "";
        switch (state) {
            case 21:
                tipStr = getString(R.string.tips_face_the_camera);
                break;
            case 12:
                tipStr = getString(R.string.tips_face_the_camera);
                break;
            case 10:
                tipStr = getString(R.string.tips_further);
                break;
            case 9:
                tipStr = getString(R.string.tips_closer);
                break;
            case 11:
                tipStr = getString(R.string.tips_move_face_into_box);
                break;
            case 13:
                tipStr = getString(R.string.tips_dont_cover_face);
                break;
            case 1:
                tipStr = getString(R.string.tips_blink);
                break;
            case 2:
                tipStr = getString(R.string.tips_open_mouth);
                break;
            case 4:
                tipStr = getString(R.string.tips_nod);
                break;
            case 3:
                tipStr = getString(R.string.tips_shake_head);
                break;
            default:
                break;
        }
        mHintTv.setText(tipStr);
    }

}
