/*
 * Camera scanning screen launched for a result. baseInit wires the toolbar, embeds a
 * CaptureFragment with a custom camera layout and an analyze callback, registers the screen with
 * EsscSDK under "scan", and starts listening to the light sensor. Sensor readings show or hide a
 * torch button that onStart finds in the fragment's view, and tapping that button toggles the
 * flash. Either analysis outcome puts a ScanCodeReultBean under "scanresult", returns RESULT_OK
 * and finishes.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.support.annotation.Keep;

import essclib.pingan.ai.request.biap.bean.ScanCodeReultBean;
import essclib.pingan.ai.request.biap.net.LogUtils;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.scancode.activity.CaptureFragment;
import hc.mhis.paic.com.essclibrary.scancode.activity.CodeUtils;

/**
 * 相机扫描页
 */
@Keep
public class ESSCScanCodeActivity extends ESSCBaseActivity implements View.OnClickListener {
    /**
     * 扫码
     */
    @Keep
    private CaptureFragment captureFragment;

    @Keep
    private boolean isOpen = false;
    @Keep
    private SensorManager mSensorManager;

    @Keep
    private RelativeLayout mScToolbar;
    @Keep
    private ImageView mScIvBack;
    @Keep
    private TextView mScTvTitle;

    @Keep
    private SensorEventListener listener = new SensorEventListener() {
        @Override
        @Keep
        public void onSensorChanged(SensorEvent sensorEvent) {
            // For a light sensor, values[0] is ambient illuminance in lux. Below 80 the torch
            // button is shown and at 80 or above it is hidden; a reading of 50, for example, shows
            // it. The null check covers readings that arrive before onStart has found the button.
            float light = sensorEvent.values[0];
            if (null != mTvLight) {
                if (light < 80) { //光感值小于80就让手电筒按钮显示
                    mTvLight.setVisibility(View.VISIBLE);
                } else { //否则隐藏光感按钮
                    mTvLight.setVisibility(View.GONE);
                }
            }
        }

        @Override
        @Keep
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    @Keep
    private TextView mTvLight;

    /**
     * 扫描结果回调
     */
    @Keep
    public CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        @Keep
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            LogUtils.e("scan","成功"+result);
            Intent resultIntent = new Intent();
            Bundle bundle1 = new Bundle();
            // Success and failure both return RESULT_OK. Only the bean differs: "001" with the
            // decoded text here, "002" with an empty string on failure.
            ScanCodeReultBean scanCodeReultBean = new ScanCodeReultBean("001",result);
            bundle1.putSerializable("scanresult",scanCodeReultBean);
            resultIntent.putExtras(bundle1);
            ESSCScanCodeActivity.this.setResult(RESULT_OK, resultIntent);
            ESSCScanCodeActivity.this.finish();
        }

        @Override
        @Keep
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            ScanCodeReultBean scanPingAnResultBean = new ScanCodeReultBean("002","");
            bundle.putSerializable("scanresult",scanPingAnResultBean);
            resultIntent.putExtras(bundle);
            ESSCScanCodeActivity.this.setResult(RESULT_OK, resultIntent);
            ESSCScanCodeActivity.this.finish();
            LogUtils.e("scan","失败");
        }
    };

    @Keep
    public ESSCScanCodeActivity() {
    }

    @Keep
    @Override
    public void baseInit(Bundle savedInstanceState) {
        initView();
        initScanCode();
        // Registering under "scan" replaces any earlier scan screen held in EsscSDK's map.
        EsscSDK.addDestoryActivity(this,"scan");
        initSensorManager();
    }

    /**
     * 初始化光感
     */
    @Keep
    private void initSensorManager() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE); //获取传感器管理服务
        // getDefaultSensor returns null when the device has no light sensor.
        Sensor defaultSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT); //获取光线传感器
        mSensorManager.registerListener(listener,defaultSensor,SensorManager.SENSOR_DELAY_NORMAL); //注册光线变化监听
    }

    @Keep
    @Override
    public int getLayoutId() {
        return R.layout.essc_activity_scancode;
    }

    /**
     * 扫码fragment
     */
    @Keep
    private void initScanCode() {
         captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.essc_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        // replace puts the fragment into fl_my_container, but commit is asynchronous, so the
        // fragment's view does not exist yet. That is why the torch button is looked up in
        // onStart, after super.onStart.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * 初始化view控件
     */
    @Keep
    private void initView() {
        mScIvBack = (ImageView) findViewById(R.id.sc_iv_back);
        mScIvBack.setOnClickListener(this);
        mScToolbar = (RelativeLayout) findViewById(R.id.sc_toolbar);
        mScTvTitle = (TextView) findViewById(R.id.tv_sctitle);
        initTitleTextColor();
    }

    /**
     * 更换标题栏颜色
     */
    @Keep
    private void initTitleTextColor() {
        // Each style is applied only when its color string is non-empty, which keeps null or empty
        // values away from Color.parseColor.
        if (!TextUtils.isEmpty(mTitleColor)) {
            setTitleandStateColor(mScToolbar);
        }
        if (!TextUtils.isEmpty(mTextColor)) {
            setTextsColor(mScTvTitle);
        }

        if (!TextUtils.isEmpty(mBackIconColor)) {
            setBackIconColor(mScIvBack,R.mipmap.essc_iv_back);
        }


    }

    /**
     * 跳转到扫码页面
     */
    @Keep
    public static void toScanActivity(Activity mcontext) {
        Intent intent = new Intent(mcontext,ESSCScanCodeActivity.class);
        // Request code 1 marks this screen's result for the caller's onActivityResult.
        mcontext.startActivityForResult(intent,1);
    }

    @Keep
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.sc_iv_back) {
            finish();
        } else if (id == R.id.tv_light) {
            // isOpen mirrors the torch state. Each tap flips it and passes the new value, so two
            // taps leave the torch off again.
            isOpen = !isOpen;
            CodeUtils.isLightEnable(isOpen);
        }
    }
    @Keep
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Keep
    @Override
    public void onPause() {
        super.onPause();
        // Cleanup happens on a pause while finishing rather than in onDestroy, so the flash and
        // the sensor are released as soon as the screen starts leaving. An ordinary pause leaves
        // both as they are.
        if (isFinishing()) {
            LogUtils.e("scanDestory");
            CodeUtils.isLightEnable(false);
            if (null != mSensorManager) {
                mSensorManager.unregisterListener(listener);
            }
        } else {
            LogUtils.e("scanPause");
        }
    }

    @Keep
    @Override
    public void onStart() {
        super.onStart();
        if (null != captureFragment) {
            // This runs on every start, so coming back from the background binds the same click
            // listener again.
            mTvLight = captureFragment.getView().findViewById(R.id.tv_light);
            mTvLight.setOnClickListener(this);
        }
    }

}
