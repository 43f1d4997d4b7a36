/*
 * Runs a face liveness check screen on top of BaseLiveActivity. The base class supplies the camera
 * view, face config, voice flag and screen size, and this class binds its layout and reacts to the
 * camera callbacks. initializeView must run before any callback, because every callback writes to
 * the views it looks up. onLiving turns each detection state into a hint text, a mask image and,
 * for action states 1 to 4, an animated tips icon, while onProgress drives the circular bar.
 * onLivingError pauses the camera and reports a numeric code with a message, and onResult saves
 * the first captured frame as a JPEG and returns its path to the caller.
 */
package com.meldavik.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.meldavik.phoneface.model.LiveCode;
import com.meldavik.phoneface.model.result.Result;
import com.meldavik.phoneface.ui.view.CameraSurfaceView;
import com.meldavik.util.MediaUtil;
import com.meldavik.utils.FileUtils;
import com.meldavik.utils.Logs;
import com.meldavik.view.CircleProgressBar;

import java.util.List;

public class MeldaVikLiveActivity extends BaseLiveActivity {

    private static String TAG = MeldaVikLiveActivity.class.getSimpleName();
    public FrameLayout mFrameLayout;
    public ImageView mCloseIcon;
    public LinearLayout mTipsLayout;
    public CircleProgressBar mCircleProgressBar;

    public ImageSwitcher mTipsIcon;
    public TextView mHintTv;
    public ImageView mMaskView;
    public Button mReTestBtn;

    /**
     * Holds the last action state whose animation is shown; it starts at -1, so the first action
     * state passed to updateTipsIcon differs from it and gets displayed.
     */
    private int mCurrentState = -1;

    @Override
    public void setRootLayout() {
        setContentView(R.layout.activity_live);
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
        mCameraView = (CameraSurfaceView) findViewById(R.id.cameraPreview);
        mHintTv = (TextView) findViewById(R.id.hintTv);
        mCircleProgressBar = (CircleProgressBar) findViewById(R.id.progressBar);
        mMaskView = (ImageView) findViewById(R.id.maskView);

        // Routes the detection callbacks overridden below to this activity and hands the camera
        // view the face config prepared by the base class.
        mCameraView.setFaceCallback(this);
        mCameraView.setFaceConfig(mFaceConfig);

        mReTestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resumes the camera, which onLivingError and onResult pause.
                mCameraView.onResume();
            }
        });

        mCloseIcon = (ImageView) findViewById(R.id.closeIcon);
        mCloseIcon.setColorFilter(Color.BLACK);
        findViewById(R.id.closeIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTipsIcon = (ImageSwitcher) findViewById(R.id.tipsIcon);
        // Each new tips icon slides in from the right while the old one slides out to the left.
        mTipsIcon.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
        mTipsIcon.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_left));
        mTipsLayout = (LinearLayout) findViewById(R.id.tipsLayout);

        initViewLayout();
    }

    private void initViewLayout() {
        // Posted so it runs after a layout pass, when the measured width is known; the height is
        // then set equal to it, making the preview frame square, e.g. 1080 wide gives 1080 high.
        mFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
                layoutParams.height = mFrameLayout.getMeasuredWidth();
                mFrameLayout.setLayoutParams(layoutParams);
            }
        });

        mCircleProgressBar.setTextColor(Color.parseColor("#2c74ea"));
        mCircleProgressBar.setCircleColor(Color.parseColor("#2c74ea"));
        mCircleProgressBar.setCircleRollColor(Color.parseColor("#0039ff"));

        // The tips layout's size and margin and the icon factory are set up only when the layout
        // contains tipsLayout.
        if (mTipsLayout != null) {
            mTipsLayout.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTipsLayout.getLayoutParams();
                    // The width is half the screen width; in landscape the bottom margin is an
                    // eighth of the screen height.
                    layoutParams.width = mScreenWidth / 2;
                    if (mScreenWidth > mScreenHeight) {
                        layoutParams.bottomMargin = mScreenHeight / 8;
                    } else {
                        // Portrait example: a 1080x1920 screen with a 200 px tall tips layout
                        // gives (1920 - 972 - 200) / 2 = 374 px, half the height left over after
                        // 9/10 of the width and the layout itself.
                        layoutParams.bottomMargin = (mScreenHeight - (mScreenWidth * 9) / 10 - mTipsLayout.getMeasuredHeight()) / 2;
                    }
                    mTipsLayout.setLayoutParams(layoutParams);
                }
            });

            // The factory supplies the child views that the ImageSwitcher swaps between, each
            // starting with the static face image until an animation replaces it.
            mTipsIcon.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    ImageView imageView = new ImageView(MeldaVikLiveActivity.this);
                    imageView.setImageResource(R.drawable.ic_face);
                    return imageView;
                }
            });
        }
    }

    /**
     * Shows the animated hint for an action state; if that state is already shown, the method
     * returns early so the running animation is not restarted.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateTipsIcon(int lightLiveVoiceStatus) {
        mTipsIcon.setVisibility(View.VISIBLE);

        AnimationDrawable animDrawable = null;
        // 1 blink, 2 open mouth, 3 shake head, 4 nod; anything else shows the frontal face
        switch (lightLiveVoiceStatus) {
            case 1:
                animDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.motion_img_blink);
                break;
            case 2:
                animDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.motion_img_mouth);
                break;
            case 3:
                animDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.motion_img_yaw);
                break;
            case 4:
                animDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.motion_img_nod);
                break;
            default:
                animDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.motion_img_front);
                break;
        }

        // The drawable is loaded before this check, so a repeated state still costs a resource
        // lookup but leaves the current animation untouched.
        if (animDrawable == null || mCurrentState == lightLiveVoiceStatus) {
            return;
        }

        // Started before it is handed to the switcher, which then plays the slide animations for
        // the swap.
        animDrawable.start();
        mTipsIcon.setImageDrawable(animDrawable);
        mCurrentState = lightLiveVoiceStatus;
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
        mCircleProgressBar.setMaxProgress(max);
        mCircleProgressBar.setProgress(read);
    }

    @Override
    public void onLivingError(LiveCode lightLiveCode) {
        Logs.e(TAG, "onLivingError...");
        // The camera is paused before the result is set; the retry button resumes it.
        mCameraView.onPause();
        // Each known error maps to a code from 1001 to 1008 and a localized message passed to
        // setResultCode; any other code returns without setting a result.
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
            default:
                return;
        }
    }

    @Override
    public void onResult(Result result, List<byte[]> detectBytes) {
        // Stops the preview and hides the progress bar and tips before the captured frame is
        // handled.
        mCameraView.onPause();
        mCircleProgressBar.setVisibility(View.GONE);
        mTipsLayout.setVisibility(View.GONE);

        // Only the first frame is saved; with null or empty frames nothing is written and the
        // activity stays open with the camera paused.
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
        // The mask is reset to normal on every state, so the error mask stays only while error
        // states keep arriving.
        mMaskView.setImageResource(R.drawable.mask_portrait_normal);

        // Voice prompts are chosen by the raw state value.
        if (isVoiceOn) {
            MediaUtil.getInstance().playNotice(this, state);
        }

        // states 11, 21 and 13 show the error mask
        if (state == 11 || state == 21 || state == 13) {
            mMaskView.setImageResource(R.drawable.mask_portrait_error);
        }

        // States not listed keep the empty string, which clears the hint text; 21 and 12 share the
        // same tip.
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
                // Only action states 1 to 4 change the tips icon; other states leave the last
                // animation in place.
                updateTipsIcon(state);
                break;
            case 2:
                tipStr = getString(R.string.tips_open_mouth);
                updateTipsIcon(state);
                break;
            case 4:
                tipStr = getString(R.string.tips_nod);
                updateTipsIcon(state);
                break;
            case 3:
                tipStr = getString(R.string.tips_shake_head);
                updateTipsIcon(state);
                break;
            default:
                break;
        }

        mHintTv.setText(tipStr);

    }

    @Override
    public void releaseResource() {
        super.releaseResource();
        // Drops the animation drawable from the switcher when resources are released.
        if (mTipsIcon != null) {
            mTipsIcon.setImageDrawable(null);
        }
    }
}
