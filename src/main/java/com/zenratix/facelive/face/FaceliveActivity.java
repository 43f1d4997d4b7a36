/*
 * Runs a face liveness check on camera preview frames. onResume registers SurfaceCallback, whose
 * surfaceCreated opens the camera and launches PrepareEngineTask; that task builds the
 * EngineWrapper and then calls startDetection, which installs the per-frame callback. Each frame
 * goes through EngineWrapper.FaceAlign and a chain of light, presence, framing, blur, score and
 * orientation checks. Only then does the handler for currentAction, taken from the comma-separated
 * "face_str" extra, look for its movement. A finished action advances actionIndex or, after the
 * last one, releases the camera and destroys the engine; kept frames go to the background workers
 * through uploadCapturedFrames.
 */
package com.zenratix.facelive.face;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.dalroto.DalroToHelper;

import com.zenratix.facelive.R;
import com.zenratix.silentliveface.EngineWrapper;

import face.live.control.OrientationListener;
import face.live.control.PreDrawListener;
import face.live.worker.BackgroundHost;
import face.live.worker.CallbackTask;
import face.live.worker.ReleaseTask;
import face.live.worker.SaveImagesTask;
import face.live.worker.SoundPlayer;
import face.live.worker.StringCallbackHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class FaceliveActivity extends BaseActivity implements View.OnClickListener {
    public float[] faceBuffer = new float[424];
    /**
     * Output array that FaceAlign fills on every frame; the frame callback and handlers read it
     * only at indices 6, 10, 20, 21, 40, 50, 60, 62, 71, 101, 105 and 150.
     */
    public float[] faceFeatures = new float[256];
    public AudioManager audioManager;
    public AssetManager assetManager;
    public WindowManager windowManager;
    public DisplayMetrics displayMetrics;
    /**
     * alignMode is recomputed on each frame from cameraId (7 for camera 1, else 6); actionIndex
     * points into actionList; cameraId starts at 1 and onClick toggles it between 1 and 0.
     */
    public int alignMode, actionIndex, cameraId;
    /**
     * startDetection resets mouthOpened, the two eye flags, headCentered and both turn flags;
     * actionStarted is cleared only in onCreate, and firstRun keeps the engine task to a single
     * launch.
     */
    public boolean firstRun, mouthOpened, eyeClosedSeen, eyeOpenedSeen, headCentered,
            turnedLeft, turnedRight, actionStarted;
    /**
     * Epoch seconds of the last move-face sound, used to space that sound at least 3 s apart.
     */
    public long lastMoveHintTime;
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    public Camera camera;
    public Camera.Parameters cameraParameters;
    public Camera.Size frameSize, previewSize;
    /**
     * onResume sets this to false, so every resume repeats the light check before any other check
     * counts.
     */
    public Boolean lightOk;
    /**
     * Epoch seconds of the last frame with a detected face, or of the last idle prompt; drives the
     * 15 s idle prompt.
     */
    public long lastCheckTime;
    /**
     * Epoch seconds of the last occlusion hint, held as a double and compared with whole long
     * seconds.
     */
    public double lastMaskHintTime;
    public TextView hintView, readyHintView;
    public ImageView switchCameraButton;
    /**
     * portraitMode must be true before any action handler runs; frameReady is the single-frame
     * gate of the preview callback.
     */
    public boolean portraitMode, frameReady;
    public EngineWrapper engine;
    /**
     * actionList holds the action codes "0" to "3" parsed from the intent extra, in the order they
     * must be performed.
     */
    public List<String> actionList, pendingActions;
    public String currentAction;
    /**
     * Frames kept by the handlers, one per action that passed with a score above 0.05; its size is
     * compared with actionList's size to decide when to upload.
     */
    public List<byte[]> capturedFrames;
    /**
     * View size that configurePreviewSize tries to match; it needs positive values by the time the
     * camera opens.
     */
    public int viewHeight;
    public int viewWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kk_face_live);
        // firstRun set to true lets the first camera open launch PrepareEngineTask; frameReady set
        // to true lets the first frame through.
        firstRun = true;
        lastMoveHintTime = 0L;
        frameReady = true;
        engine = null;
        // Starts with camera 1, which also selects align mode 7 in the frame callback.
        cameraId = 1;
        actionStarted = false;
        surfaceView = findViewById(R.id.surfaceView);
        hintView = (TextView) findViewById(R.id.surfaceView_hint);
        switchCameraButton = findViewById(R.id.switch_camera);
        pendingActions = new ArrayList<String>();
        capturedFrames = new ArrayList<byte[]>();
        readyHintView = findViewById(R.id.ready_live_test_hint);
        ((TextView) findViewById(R.id.civilbase_return)).setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("face_str");
        // An absent or empty extra finishes the activity; for example, "3,0" gives the actions
        // ["3", "0"], which means blink, then open mouth.
        if (stringExtra != null && stringExtra.length() > 0) {
            actionList = Arrays.asList(stringExtra.split(","));
        } else {
            finish();
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        assetManager = getAssets();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        surfaceView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this)
        );
        // A failure to create or enable the orientation listener is only logged, so the screen
        // still opens.
        try {
            new OrientationListener(this, FaceliveActivity.this).enable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the shared SoundPlayer by unloading every loaded id, releasing the pool and
        // dropping the instance. The null check makes repeat calls from onPause and onStop do
        // nothing after the first.
        SoundPlayer soundPlayer = SoundPlayer.instance;
        if (soundPlayer != null) {
            int size = soundPlayer.loadedIds.size();
            for (int i = 0; i < size; ++i) {
                SoundPlayer player = SoundPlayer.instance;
                player.soundPool.unload(player.loadedIds.valueAt(i));
            }
            SoundPlayer.instance.soundPool.release();
            SoundPlayer current = SoundPlayer.instance;
            current.soundPool = null;
            current.loadedIds.clear();
            SoundPlayer.instance.loadedIds = null;
            SoundPlayer.instance = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.surfaceHolder.setKeepScreenOn(true);
        // A new SurfaceCallback is added on every resume; its surfaceCreated is what opens the
        // camera and starts the engine task.
        this.surfaceHolder.addCallback(new SurfaceCallback());

        // Stream 3 is AudioManager.STREAM_MUSIC; the toast asks for more volume when it is below
        // 60% of its maximum, for example 8 of 15 gives 0.53.
        if ((float) this.audioManager.getStreamVolume(3) / (float) this.audioManager.getStreamMaxVolume(3) < 0.6D) {
            Toast.makeText(this.getApplicationContext(), "当前音量过小,请手动调大!", Toast.LENGTH_SHORT).show();
        }

        this.lightOk = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen ends the session: the camera is freed, the activity finishes, and the
        // sound teardown in onDestroy runs at once.
        this.releaseCamera();
        this.finish();
        this.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPause comes before onStop, so this call normally does the teardown, and the later one
        // finds no camera and no SoundPlayer left.
        this.releaseCamera();
        this.finish();
        this.onDestroy();
    }

    public final void startDetection() {
        // Resets all per-session progress, so calling this again, as onClick does, restarts at the
        // first action with no frames kept.
        capturedFrames.clear();
        turnedLeft = false;
        turnedRight = false;
        mouthOpened = false;
        eyeClosedSeen = false;
        eyeOpenedSeen = false;
        headCentered = false;
        actionIndex = 0;
        // actionList must hold at least one entry; an extra made only of commas splits to an empty
        // list, and this get throws.
        currentAction = actionList.get(actionIndex);
        Date date = new Date();
        lastCheckTime = date.getTime() / 1000L;
        // The camera is opened here only when surfaceCreated has not already done it; the same
        // firstRun guard keeps the engine task to one launch.
        if (camera == null) {
            try {
                this.releaseCamera();
                camera = Camera.open(cameraId);
                this.configurePreviewSize();
                this.camera.setPreviewDisplay(surfaceView.getHolder());
                this.camera.setDisplayOrientation(DalroToHelper.getScreenOrientation(this));
                camera.startPreview();
                camera.autoFocus(new CancelFocusCallback());
                if (this.firstRun) {
                    FaceliveActivity.PrepareEngineTask task = new FaceliveActivity.PrepareEngineTask();
                    String[] params = new String[]{""};
                    task.execute(params);
                    this.firstRun = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Without a camera, no callback is installed and detection stays stopped.
        if (camera == null) {
            return;
        }
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // frameSize is cached once per camera; onClick clears it so the next camera
                // refreshes it.
                if (frameSize == null) {
                    Camera.Parameters param = camera.getParameters();
                    frameSize = param.getPreviewSize();
                }
                try {
                    // Only one frame is analysed at a time
                    if (frameReady) {
                        // The gate is cleared before any work and set back at the end or in the
                        // catch, so frames that arrive meanwhile are dropped rather than queued.
                        frameReady = false;
                        Date date = new Date();
                        long nowTime = date.getTime() / 1000L;
                        // If more than 15 s pass without a detected face, the fit prompt plays and
                        // the count restarts; for example, with the last check at 100, a frame at
                        // 116 fires it and one at 115 does not.
                        if (nowTime - lastCheckTime > 15L) {
                            Date date1 = new Date();
                            lastCheckTime = date1.getTime() / 1000L;
                            SoundPlayer.playSound(FaceliveActivity.this, R.raw.play_fit);
                            hintView.setText("请配合检测");
                        }
                        if (cameraId == 1) {
                            alignMode = 7;
                        } else {
                            alignMode = 6;
                        }
                        double angle;
                        int detectPass;
                        Date date1;
                        String tip;
                        // Until the light check passes, FaceAlign runs with last argument 7 and
                        // index 105 must reach 70; after that it runs with 5. lightOk goes back to
                        // false only in onResume.
                        if (!lightOk) {
                            engine.FaceAlign(data, faceBuffer, faceFeatures
                                    , previewSize.width, previewSize.height, alignMode, 7);
                            if (faceFeatures[105] < 70.0F) {
                                hintView.setText("请注意周围光线强度！");
                            } else {
                                lightOk = true;
                            }
                        } else {
                            engine.FaceAlign(data, faceBuffer, faceFeatures
                                    , previewSize.width, previewSize.height, alignMode, 5);
                        }
                        // The value at index 40 is rounded to 4 places with rounding mode 4
                        // (HALF_UP), so 0.123456 becomes 0.1235; it is passed to the handlers as
                        // score.
                        angle = Float.valueOf(faceFeatures[40]).doubleValue();
                        BigDecimal b = new BigDecimal(angle);
                        angle = b.setScale(4, 4).doubleValue();
                        // A frame counts as detected when index 10 exceeds 0.7, the same number
                        // given first to the EngineWrapper constructor.
                        detectPass = faceFeatures[10] > 0.7 ? 1 : 0;
                        // Refocuses on every frame; the callback cancels the cycle only after a
                        // successful focus.
                        if (FaceliveActivity.this.camera != null) {
                            FaceliveActivity.this.camera.autoFocus(new ConditionalFocusCallback());
                        }

                        // Only a detected face under good light updates the idle timer, so the 15
                        // s prompt fires only after that long without one.
                        if (detectPass != 0 && lightOk) {
                            date1 = new Date();
                            lastCheckTime = date1.getTime() / 1000L;
                            // A negative index 150 shows the face-into-frame hint, and its sound
                            // is throttled to once per 3 s: a sound at 10 can play again at 13.
                            if (faceFeatures[150] < 0.0F) {
                                FaceliveActivity.this.hintView.setText("请将脸部移入框内！");
                                long nowTime1 = new Date().getTime() / 1000L;
                                if (nowTime1 - lastMoveHintTime >= 3L) {
                                    lastMoveHintTime = new Date().getTime() / 1000L;
                                    SoundPlayer.playSound(FaceliveActivity.this, R.raw.move_face);
                                }
                            } else {
                                long nowSeconds;
                                // Index 6 above 0.6 shows the remove-covering hint at most once
                                // per 3 s. It does not stop the checks below, which may overwrite
                                // the text.
                                if (faceFeatures[6] > 0.6D) {
                                    date1 = new Date();
                                    nowSeconds = date1.getTime() / 1000L;
                                    if (nowSeconds - lastMaskHintTime >= 3.0D) {
                                        lastMaskHintTime = new Date().getTime() / 1000L;
                                        FaceliveActivity.this.hintView.setText("请除去脸部遮挡物！");
                                    }
                                }

                                // The checks run in order, and the first that fails sets the hint
                                // and skips the action. They are index 101 below 30, score at or
                                // below 0.05 (the float 0.05 widened to double), portraitMode off,
                                // and finally whether the action phase has begun.
                                if (faceFeatures[101] < 30.0F) {
                                    tip = "图像模糊请调整手机角度和距离！";
                                    hintView.setText(tip);
                                } else if (angle <= 0.05000000074505806D) {
                                    tip = "请拍摄本人人脸！";
                                    hintView.setText(tip);
                                } else if (!portraitMode) {
                                    tip = "请使用手机竖屏操作！";
                                    hintView.setText(tip);
                                } else if (actionStarted) {
                                    byte actionType = -1;
                                    // A one-character string's hashCode is its char code, so "0"
                                    // to "3" land on 48 to 51. equals confirms the match, and any
                                    // other code leaves actionType at -1, which runs no handler.
                                    switch (currentAction.hashCode()) {
                                        case 48:
                                            if (currentAction.equals("0")) {
                                                actionType = 0;
                                            }
                                            break;
                                        case 49:
                                            if (currentAction.equals("1")) {
                                                actionType = 1;
                                            }
                                            break;
                                        case 50:
                                            if (currentAction.equals("2")) {
                                                actionType = 2;
                                            }
                                            break;
                                        case 51:
                                            if (currentAction.equals("3")) {
                                                actionType = 3;
                                            }
                                    }

                                    // 0 is open mouth, 1 shake head, 2 nod and 3 blink; each
                                    // handler may advance currentAction or end the session.
                                    switch (actionType) {
                                        case 0:
                                            FaceliveActivity.handleOpenMouth(FaceliveActivity.this, angle, data);
                                            break;
                                        case 1:
                                            FaceliveActivity.handleShakeHead(FaceliveActivity.this, angle, data);
                                            break;
                                        case 2:
                                            FaceliveActivity.handleNod(FaceliveActivity.this, angle, data);
                                            break;
                                        case 3:
                                            FaceliveActivity.handleBlink(FaceliveActivity.this, angle, data);
                                    }
                                } else {
                                    // Before the action phase, index 50 must be at most 0.2 and
                                    // index 71 must read 1 on some frame. That sets actionStarted
                                    // for the rest of the activity's life.
                                    if (faceFeatures[50] > 0.2D) {
                                        tip = "请将脸正对屏幕识别！";
                                        hintView.setText(tip);
                                    } else if (faceFeatures[71] == 1.0F) {
                                        actionStarted = true;
                                    }
                                }
                            }
                        }

                        // Reset on the normal path; the catch below also resets frameReady.
                        FaceliveActivity.this.frameReady = true;
                    }
                } catch (Exception e) {
                    // Any exception in the frame work shows a failure toast and reopens the gate,
                    // so detection goes on with the next frame.
                    Toast.makeText(FaceliveActivity.this.getApplicationContext(), "检测失败!", Toast.LENGTH_SHORT).show();
                    FaceliveActivity.this.frameReady = true;
                }

            }
        });
    }

    /**
     * Completes a nod in two stages: the head must first read centered (absolute index 60 below
     * 4), then index 60 must reach -7 or lower. For example, readings 2 then -8 complete it, and
     * -8 alone does not.
     */
    public static void handleNod(FaceliveActivity caller, double score, byte[] data) {
        Log.d("face_live", "人脸检测 60   " + caller.faceFeatures[60]);
        if (Math.abs(caller.faceFeatures[60]) < 4) {
            caller.headCentered = true;
        }

        // headCentered stays true until startDetection resets it, so a later off-center frame does
        // not restart the first stage.
        if (!caller.headCentered) {
            caller.hintView.setText("请正人脸对着镜头");
        } else {
            caller.hintView.setText("请点头");
            if ((caller.faceFeatures[60]) <= -7) {
                // The frame is kept and an upload is tried only when score exceeds 0.05; either
                // way the action counts as done.
                if (score > 0.05000000074505806D) {
                    caller.capturedFrames.add(data);
                    caller.uploadCapturedFrames();
                } else {
                    caller.hintView.setText("人脸检测不合格");
                }

                // Moves to the next action, or after the last one releases the camera, which also
                // removes this preview callback, and destroys the engine.
                if (caller.actionIndex < caller.actionList.size() - 1) {
                    ++caller.actionIndex;
                    caller.currentAction = caller.actionList.get(caller.actionIndex);
                } else {
                    caller.releaseCamera();
                    if (caller.engine != null) {
                        caller.engine.destroy();
                    }
                }
            }
        }

    }

    /**
     * Uses the ratio of index 21 to index 20. A first frame below 0.2 sets mouthOpened and shows
     * the prompt, and a later frame above 0.35 completes the action, as with 0.15 then 0.40;
     * ratios from 0.2 to 0.35 change nothing.
     */
    public static void handleOpenMouth(FaceliveActivity caller, double score, byte[] data) {
        float[] values = caller.faceFeatures;
        float mouthOpenRatio = values[21] / values[20];
        if (mouthOpenRatio < 0.2F && !caller.mouthOpened) {
            caller.hintView.setText("请张嘴！");
            caller.mouthOpened = true;
        } else if (mouthOpenRatio > 0.35F && caller.mouthOpened) {
            if (score > 0.05000000074505806D) {
                caller.capturedFrames.add(data);
                caller.uploadCapturedFrames();
                Log.d("TAG=", "张嘴检测成功!!!!");
            } else {
                caller.hintView.setText("人脸检测不合格");
            }

            if (caller.actionIndex < caller.actionList.size() - 1) {
                ++caller.actionIndex;
                caller.currentAction = caller.actionList.get(caller.actionIndex);
            } else {
                caller.releaseCamera();
                if (caller.engine != null) {
                    caller.engine.destroy();
                }
            }
        }

    }

    /**
     * Both turns must be seen, in either order and on different frames: index 62 below -10 sets
     * turnedLeft and above 10 sets turnedRight, so -12 then 15 completes the action.
     */
    public static void handleShakeHead(FaceliveActivity caller, double score, byte[] data) {
        caller.hintView.setText("请摇头");
        if (caller.faceFeatures[62] < -10.0F) {
            caller.turnedLeft = true;
        }

        if (caller.faceFeatures[62] > 10.0F) {
            caller.turnedRight = true;
        }

        if (caller.turnedLeft && caller.turnedRight) {
            if (score > 0.05000000074505806D) {
                caller.capturedFrames.add(data);
                caller.uploadCapturedFrames();
            } else {
                caller.hintView.setText("人脸检测不合格");
            }

            if (caller.actionIndex < caller.actionList.size() - 1) {
                ++caller.actionIndex;
                caller.currentAction = caller.actionList.get(caller.actionIndex);
            } else {
                caller.releaseCamera();
                if (caller.engine != null) {
                    caller.engine.destroy();
                }
            }
        }

    }

    /**
     * Needs index 71 to be exactly 0 on one frame and exactly 1 on another, in either order;
     * values in between count for neither.
     */
    public static void handleBlink(FaceliveActivity caller, double score, byte[] data) {
        caller.hintView.setText("请眨眼");
        if (caller.faceFeatures[71] == 0.0F) {
            caller.eyeClosedSeen = true;
        }

        if (caller.faceFeatures[71] == 1.0F) {
            caller.eyeOpenedSeen = true;
        }

        if (caller.eyeClosedSeen && caller.eyeOpenedSeen) {
            if (score > 0.05000000074505806D) {
                caller.capturedFrames.add(data);
                caller.uploadCapturedFrames();
            } else {
                caller.hintView.setText("人脸检测不合格");
            }

            if (caller.actionIndex < caller.actionList.size() - 1) {
                ++caller.actionIndex;
                caller.currentAction = caller.actionList.get(caller.actionIndex);
            } else {
                caller.releaseCamera();
                if (caller.engine != null) {
                    caller.engine.destroy();
                }
            }
        }

    }

    public final void uploadCapturedFrames() {
        // Hand the frames to the background worker once every action has a frame
        if (this.capturedFrames.size() >= this.actionList.size()) {
            // A fresh FaceDetector host is built for each upload. Its StringCallbackHolder becomes
            // host.callback, and a CallbackTask pairing SaveImagesTask with that callback goes to
            // the host's executor; with actions "3,0,1" this runs when the third frame is kept.
            BackgroundHost host = new FaceliveActivity.FaceDetector(this);
            host.setCallback(new StringCallbackHolder(host));
            SaveImagesTask saveTask = new SaveImagesTask(host);
            ReleaseTask releaseTask = new ReleaseTask(host);
            host.executor.submit(new CallbackTask(host, saveTask, host.callback));
        }
    }

    /**
     * Does nothing when no camera is open, so its many callers can invoke it repeatedly. Clearing
     * the preview callback before release stops further frames from reaching the detection code.
     */
    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId;
        viewId = v.getId();
        // The return view only finishes the activity; the teardown then runs in onPause.
        if (viewId == R.id.civilbase_return) {
            this.finish();
        } else if (viewId == R.id.switch_camera) {
            // Toggles between cameras 1 and 0 and reopens and configures the new camera.
            // startDetection then restarts the whole sequence from the first action, with no
            // frames kept.
            if (cameraId == 1) {
                cameraId = 0;
            } else {
                cameraId = 1;
            }

            // frameSize is cleared so the preview callback reads the new camera's size, and
            // frameReady is set so the new camera's first frame is analysed.
            frameSize = null;
            this.releaseCamera();
            camera = Camera.open(cameraId);
            this.configurePreviewSize();
            frameReady = true;

            hintView.setText("");
            try {
                camera.setPreviewDisplay(surfaceView.getHolder());
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.camera.setDisplayOrientation(DalroToHelper.getScreenOrientation(this));
            camera.startPreview();
            startDetection();
        }

    }

    /**
     * Chooses previewSize from the camera's supported sizes: an exact viewWidth x viewHeight match
     * wins, else the closest aspect ratio among sizes wider than 320, with the first listed
     * winning ties. It then sets that size and the JPEG picture format. It needs positive view
     * sizes and, without an exact match, at least one size wider than 320, or previewSize stays
     * null.
     */
    public void configurePreviewSize() {
        cameraParameters = camera.getParameters();
        int reqHeight = this.viewHeight;
        int reqWidth = this.viewWidth;
        List<Camera.Size> sizes = this.cameraParameters.getSupportedPreviewSizes();
        Camera.Size exactSize = null;

        for (Camera.Size size : sizes) {
            if (size.width == reqWidth && size.height == reqHeight) {
                exactSize = size;
                break;
            }
        }

        if (exactSize != null) {
            previewSize = exactSize;
        } else {
            // No exact match: take the size wider than 320 with the closest aspect ratio
            Camera.Size closestSize = null;
            // A 1080x1920 view gives target 0.5625; 1280x720 (1.778) differs by 1.215 and 640x480
            // (1.333) by 0.771, so 640x480 is picked.
            float closestAspect = Float.MAX_VALUE;
            float targetAspect2 = (float) reqWidth / (float) reqHeight;

            for (Camera.Size size : sizes) {
                if (size.width > 320) {
                    float aspect = (float) size.width / (float) size.height;
                    float diff = Math.abs(targetAspect2 - aspect);
                    if (diff < closestAspect) {
                        closestAspect = diff;
                        closestSize = size;
                    }
                }
            }

            previewSize = closestSize;
        }

        this.cameraParameters.setPreviewSize(previewSize.width, previewSize.height);
        this.cameraParameters.setPictureFormat(ImageFormat.JPEG);
        this.camera.setParameters(this.cameraParameters);
    }

    /**
     * Builds and initialises the engine on a background thread if none exists. Then, on the UI
     * thread, it hides the ready hint, shows the camera switch button and calls startDetection. It
     * is launched only while firstRun is true.
     */
    @SuppressLint("StaticFieldLeak")
    public class PrepareEngineTask extends AsyncTask<String, Integer, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            if (FaceliveActivity.this.engine == null) {
                // 0.7 and 0.05 match the detection and score thresholds used in the frame
                // callback; init is given the app's AssetManager.
                FaceliveActivity.this.engine = new EngineWrapper(0.7F, 0.05F, 80);
                FaceliveActivity.this.engine.init(assetManager);
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            readyHintView.setVisibility(View.GONE);
            switchCameraButton.setVisibility(View.VISIBLE);
            startDetection();
        }
    }

    /**
     * Opens the camera when the surface appears, unless one is already open, and frees it when the
     * surface goes. It starts the preview but does not install the frame callback, which waits for
     * startDetection.
     */
    public final class SurfaceCallback implements SurfaceHolder.Callback {
        private SurfaceCallback() {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (FaceliveActivity.this.camera == null) {
                try {
                    FaceliveActivity.this.camera = Camera.open(FaceliveActivity.this.cameraId);
                    FaceliveActivity.this.configurePreviewSize();
                    FaceliveActivity.this.camera.setPreviewDisplay(holder);
                    FaceliveActivity.this.camera.setDisplayOrientation(DalroToHelper.getScreenOrientation(FaceliveActivity.this));
                    FaceliveActivity.this.camera.startPreview();
                    if (FaceliveActivity.this.firstRun) {
                        FaceliveActivity.PrepareEngineTask task = FaceliveActivity.this.new PrepareEngineTask();
                        String[] params = new String[]{""};
                        task.execute(params);
                        FaceliveActivity.this.firstRun = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // After this, a recreated surface gets a new camera in surfaceCreated, but the frame
            // callback comes back only when startDetection runs again.
            FaceliveActivity.this.releaseCamera();
        }
    }

    /**
     * BackgroundHost subclass created for each upload; it keeps a reference to the enclosing
     * activity in a public field.
     */
    public class FaceDetector extends BackgroundHost {
        public final FaceliveActivity activity = FaceliveActivity.this;

        public FaceDetector(Context ctx) {
            super(ctx);
        }
    }
}
