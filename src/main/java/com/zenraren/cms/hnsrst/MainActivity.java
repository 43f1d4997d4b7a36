/*
 * Hosts the app's five-tab main screen, backed by a PoiMapViewModel that loads service-point lists
 * and publishes app-version results. initView builds the tabs and a listener that offers location
 * or storage permission prompts the first time tabs 1 and 2 are selected. initData loads points
 * for a fixed area, starts an update check and schedules a switch to tab 2. Version results reach
 * handleEvent, whose update dialog stores filePath, asks for storage permission and then calls
 * downloadFile. The first location fix reloads points for the reported area, and intents carrying
 * a newsId open either news details or login.
 */
package com.zenraren.cms.hnsrst;

import app.permission.PermissionHelper;
import app.ui.start.CallPermissionTask;
import app.ui.start.LocationPermissionTask;
import app.ui.start.UpdateDismissListener;
import app.callback2.DeviceResetCallback;
import app.dialog2.MaterialHintDialog;
import app.data.OptionItem;
import support.common.app.tools.location.LocationEvent;
import app.permission.PermissionAction;
import app.permission.PermissionConstants;
import app.permission.PermissionRationaleDialog;
import lib.app.common.module.analytics.AnalyticsManager;
import app.support.UpdateParser;

import app.base.BaseApplication;
import app.dialog.LoadingDialog;
import app.lib.net.callback.RequestFactory;
import app.widget.dialog.OnConfirmListener;
import framework.core.ui.widget.index.ShowIndexRunnable;
import app.util2.AppUtils;
import app.cache.DownloadUtil;
import app.toast.ToastUtils;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;
import cn.melvirio.afui.widget.index.IndexView;
import cn.jpush.android.api.JPushInterface;

import com.zenraren.cms.hnsrst.activity.LoginActivity;
import com.zenraren.cms.hnsrst.activity.UserNewsDetailsActivity;
import com.zenraren.cms.hnsrst.bean.AppVersion;
import com.zenraren.cms.hnsrst.databinding.ActivityMainBinding;
import com.zenraren.cms.hnsrst.fragment.OfficeHallFragment;
import com.zenraren.cms.hnsrst.fragment.PoiMapFragment2;
import com.zenraren.cms.hnsrst.fragment.SocialInsuranceFragment;
import com.zenraren.cms.hnsrst.fragment.UserInfoFragment;
import com.zenraren.cms.hnsrst.homenews.fragment.HomeNewsFragment;
import com.zenraren.cms.hnsrst.location.GMapLocationActivity;
import com.zenraren.cms.hnsrst.model.DeviceModel;
import com.zenraren.cms.hnsrst.model.PoiMapModel;
import com.zenraren.cms.hnsrst.receiver.DownLoadFileReceiver;
import com.zenraren.cms.hnsrst.utils.OkGoUpdateHttpUtil;
import com.zenraren.cms.hnsrst.viewmodel.PoiMapViewModel;
import com.lzy.okgo.request.PostRequest;
import com.vector.update_app.UpdateAppManager;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主页
 */
public class MainActivity extends GMapLocationActivity {
    public static final int DEFAULT_TAB_INDEX;

    /**
     * 第一次进入首页
     */
    public boolean firstHomeTabVisit = true;

    /**
     * 没有申请过定位权限
     */
    public boolean locationPermissionAsked = true;

    /**
     * 没有申请过存储权限
     */
    public boolean storagePermissionAsked = true;

    /**
     * 没有进入过电子社保卡Tab
     */
    public boolean newsTabVisited = true;

    /**
     * 没有进入过个人中心Tab
     */
    public boolean userTabVisited = true;

    /**
     * 首次定位成功时加载 Poi 列表
     */
    public boolean pendingLocationInit = true;
    /**
     * Listens for download-complete broadcasts; it is registered in onCreate, and onDestroy
     * unregisters and nulls it so unregistering happens at most once.
     */
    public DownLoadFileReceiver downloadReceiver;

    static {
        DEFAULT_TAB_INDEX = 0;
        // The native libraries must be loaded before onCreate calls the native getAuth; a failed
        // load throws UnsatisfiedLinkError during class initialisation.
        System.loadLibrary("native-sign");
        System.loadLibrary("native-auth");
        // Stays -1 until downloadFile stores the id returned by DownloadUtil.download.
        downloadId = -1L;
    }

    /**
     * Implemented in the native libraries loaded above; onCreate discards its returned string.
     */
    public native String getAuth();

    /**
     * 页面布局
     *
     * @param savedInstanceState 实例保存状态
     * @return 布局ID
     */
    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        // binding can still be null when the layout is first requested, and then no tab state is
        // restored here.
        if (binding != null) {
            ((ActivityMainBinding) binding).indexView.restoreState(savedInstanceState);
        }
        return R.layout.activity_main;
    }

    /**
     * 数据绑定 variable id
     *
     * @return variable id
     */
    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, relying on the static initializer having loaded the native
        // code.
        getAuth();
        super.onCreate(savedInstanceState);
        downloadReceiver = new DownLoadFileReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only DownloadManager completion broadcasts reach the receiver, matching the downloads
        // started by downloadFile.
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, intentFilter);
    }

    /**
     * 初始化数据：加载默认区域 Poi 列表并检查更新
     */
    @Override
    public void initData() {
        ((PoiMapViewModel) viewModel).loadPoiList("郑州市", "金水区");
        // The update check uses this activity, a fixed version endpoint and an OkGo-based HTTP
        // manager, and UpdateParser handles the response.
        UpdateAppManager.Builder builder = new UpdateAppManager.Builder();
        builder.setActivity(this);
        builder.setUpdateUrl("https://service.example:9190/app/data/getVersion");
        builder.setHttpManager(new OkGoUpdateHttpUtil());
        builder.build().checkNewApp(new UpdateParser(activity));
        // 延迟切换到新闻Tab
        if (binding != null) {
            IndexView indexView = ((ActivityMainBinding) binding).indexView;
            // pendingIndex plus a runnable posted 300 ms later on the tab layout defers selecting
            // tab 2 until after the current frame's work.
            indexView.pendingIndex = 2;
            indexView.tabLayout.postDelayed(new ShowIndexRunnable(indexView), 300L);
        }
    }

    @Override
    public BaseViewModel createViewModel() {
        // Other methods cast viewModel to PoiMapViewModel, so this factory must keep returning
        // that type.
        return new PoiMapViewModel(BaseApplication.application, new PoiMapModel());
    }

    @Override
    public void initView() {
        ((PoiMapViewModel) viewModel).appVersionEvent.observe(this, new AfObserver(1, this));
        if (binding != null) {
            IndexView indexView = ((ActivityMainBinding) binding).indexView;
            indexView.fragmentManager = fragmentManager;
            // Insertion order fixes the indices used by the listener below and by onNewIntent: 0
            // office hall, 1 map, 2 news (empty label), 3 social insurance card, 4 user centre.
            indexView.addTab("办事大厅", R.drawable.main_tab1_btn_image, OfficeHallFragment.class.getCanonicalName());
            indexView.addTab("人社电子地图", R.drawable.main_tab2_3_btn_image, PoiMapFragment2.class.getCanonicalName());
            indexView.addTab("", R.drawable.main_tab3_btn_image, HomeNewsFragment.class.getCanonicalName());
            indexView.addTab("电子社保卡", R.drawable.main_tab4_btn_image, SocialInsuranceFragment.class.getCanonicalName());
            indexView.addTab("个人中心", R.drawable.main_tab5_btn_image, UserInfoFragment.class.getCanonicalName());
            indexView.setOnIndexChangeListener(new IndexView.OnIndexChangeListener() {
                @Override
                public void onIndexChange(int index) {
                    // Each flag starts true and is set false on the first matching selection, so
                    // each block runs at most once per activity instance.
                    if (index == 0 && firstHomeTabVisit) {
                        //初次切换到首页
                        firstHomeTabVisit = false;
                    }
                    // The flag is cleared before the permission check, so the prompt is offered at
                    // most once even if it is declined; the early return below only skips checks
                    // for other indices, which cannot match index 1.
                    if (index == 1 && locationPermissionAsked) {
                        // 申请定位权限
                        locationPermissionAsked = false;
                        // 已有权限
                        if (PermissionHelper.hasPermissions(activity,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION)) {
                            return;
                        }
                        // The dialog cannot be cancelled, leaving the two buttons; confirming runs
                        // LocationPermissionTask bound to this activity.
                        MaterialHintDialog dialog = new MaterialHintDialog(
                                activity);
                        dialog.setDialogCancelable(false);
                        dialog.showCustom("下次再说", "去授权", "提示", "示例应用"
                                + "需要定位权限以方便为您提供周边服务网点，是否授权？", new LocationPermissionTask(MainActivity.this));
                    }
                    // Same once-only pattern as the location prompt, here checking
                    // WRITE_EXTERNAL_STORAGE and confirming through CallPermissionTask.
                    if (index == 2 && storagePermissionAsked) {
                        // 申请存储权限
                        storagePermissionAsked = false;
                        // 已有权限
                        if (PermissionHelper.hasPermissions(activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            return;
                        }
                        // 弹框提示获取存储权限
                        MaterialHintDialog dialog = new MaterialHintDialog(
                                activity);
                        dialog.setDialogCancelable(false);
                        dialog.showCustom("下次再说", "去授权", "提示", "示例应用"
                                + "需要存储权限以方便缓存新闻动态中的图片信息，是否授权？", new CallPermissionTask(MainActivity.this));
                    }
                    // This flag and the one at index 4 are only cleared; nothing shown here reads
                    // them afterwards.
                    if (index == 3 && newsTabVisited) {
                        //第一次进入电子社保卡Tab
                        newsTabVisited = false;
                    }
                    if (index == 4 && userTabVisited) {
                        //第一次进入个人中心Tab
                        userTabVisited = false;
                    }
                }
            });
        }


    }

    /**
     * 解析新闻详情
     */
    @Override
    public void handleIntent(Intent intent) {
        // Shares openNewsFromIntent with onNewIntent, so launch and re-delivered intents behave
        // the same.
        openNewsFromIntent(intent);
    }

    @Override
    public void handleEvent(int code, Object data) {
        // Code 1 matches the AfObserver(1, this) registered on appVersionEvent in initView.
        if (code == 1) {
            AppVersion appVersion = (AppVersion) data;
            //获取版本号，与本地对比
            int retAndroidVersion = appVersion.getAndroidVersion();
            int versionCode = AppUtils.getVersionCode(activity);
            // Example: a server version of 12 against an installed 11 shows the dialog; 11 or
            // lower does nothing.
            if (retAndroidVersion > versionCode) {
                MaterialHintDialog dialog = new MaterialHintDialog(
                        activity);
                dialog.setDialogCancelable(false);
                UpdateDismissListener dismissListener = new UpdateDismissListener(MainActivity.this, appVersion);
                // The dismiss listener is attached only when the dialog wrapper exposes an inner
                // Dialog.
                Dialog innerDialog = dialog.dialog;
                if (innerDialog != null) {
                    innerDialog.setOnDismissListener(dismissListener);
                }
                dialog.showCustom("以后再说", "立即更新", appVersion.title, appVersion.contents, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming stores the file path and starts the permission flow that ends
                        // in downloadFile.
                        requestDownloadPermission(appVersion.filepath);
                    }
                });
            }
        }
    }

    @Override
    public void saveLocation(LocationEvent locationEvent) {
        // super runs first to keep the base class's location handling; pendingLocationInit limits
        // the broadcast and reload to the first fix after creation.
        super.saveLocation(locationEvent);

        if (pendingLocationInit) {
            //广播当前位置
            EventBus.getDefault().post(locationEvent);
            //定位完成后加载 Poi 列表
            ((PoiMapViewModel) viewModel).loadPoiList(locationEvent.locality, locationEvent.subLocality);
            pendingLocationInit = false;
        }
    }

    @Subscribe
    public void updateLoginEvent(OptionItem event) {
        // Only an OptionItem with code 1 triggers device binding.
        if (event.code == 1) {
            // 绑定推送设备
            PoiMapViewModel poiMapViewModel = (PoiMapViewModel) viewModel;
            String idNumber = AppUtils.getIdNumber();
            DeviceModel model = poiMapViewModel.getModel();
            SingleLiveEvent<Void> bindDeviceEvent = poiMapViewModel.refreshEvent;
            // The request is sent only when the model holds a view model, whose requestTag tags
            // the request.
            if (model.viewModel != null) {
                HashMap map = new HashMap<>(16);
                map.put("idNumber", idNumber);
                Context context = AnalyticsManager.getInstance().context;
                // deviceId is put as null when AnalyticsManager has no context.
                map.put("deviceId", context == null ? null : JPushInterface.getRegistrationID(context));
                map.put("deviceType", "Android");
                ((PostRequest) RequestFactory.post("https://service.example:9190/app/data/saveDeviceBind", map)
                        .tag(((BaseViewModel) model.viewModel).requestTag))
                        .execute(new DeviceResetCallback(model, model.viewModel, "绑定设备", bindDeviceEvent));
            }
        }
    }

    @Override
    public int getSceneTag() {
        return 198361;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code the download starts only if storage permission is now held.
        if (requestCode == 1025 && PermissionHelper.hasPermissions(activity, PermissionConstants.PERMISSION_STORAGE)) {
            //点击申请，如果授权了，下载文件
            downloadFile();
        }
    }

    /**
     * Static, so the latest download id is shared across instances of this activity.
     */
    public static long downloadId;

    public final void downloadFile() {
        // A null or empty filePath makes this a no-op.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        downloadId = DownloadUtil.download(activity, filePath);
    }

    public String filePath;

    public void requestDownloadPermission(String filePath) {
        // The field must be set before requesting, because the granted callback downloadFile reads
        // it rather than taking an argument.
        this.filePath = filePath;
        new PermissionRationaleDialog(activity, PermissionConstants.PERMISSION_STORAGE, "请开启下载文件所需权限",
                "下载文件所需权限被拒绝，" + "是否立即开启？").
                requestPermissions(this::downloadFile);
    }

    /**
     * 扫码：opens the code scanner once the camera may be used, as the office hall does.
     */
    public void goBarcode() {
        // The scan result returns through onActivityResult with Constants.REQUEST_CODE_SCAN; the
        // override here only passes that code to super.
        requestPermissionsWithCallback(new String[]{Manifest.permission.CAMERA}, new PermissionAction() {
            @Override
            public void onGranted() {
                startActivityForResult(new Intent(activity, CaptureActivity.class), Constants.REQUEST_CODE_SCAN);
            }

            @Override
            public void onDenied(String permission) {
                ToastUtils.showToast(activity, "请开启扫描二维码所需权限", false);
            }
        });
    }

    public final void openNewsFromIntent(Intent intent) {
        //根据推送传入的 newsId 打开新闻详情
        if (intent != null) {
            // Nothing happens without a non-empty newsId; otherwise the target is chosen by login
            // state and both targets receive the id.
            String newId = intent.getStringExtra("newsId");
            if (!TextUtils.isEmpty(newId)) {
                Intent intent1;
                if (AppUtils.isLoggedIn()) {
                    intent1 = new Intent(activity, UserNewsDetailsActivity.class);
                } else {
                    intent1 = new Intent(activity, LoginActivity.class);
                }
                intent1.putExtra("newsId", newId);
                startActivity(intent1);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 判断是否是按下返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // First press shows a toast and records the time; a second press within 2000 ms
            // finishes. Example: presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms
            // only show the toast again.
            if (System.currentTimeMillis() - lastClickTime > 2000L) {
                ToastUtils.show(activity, "再按一次返回键退出程序", false);
                lastClickTime = System.currentTimeMillis();
            } else {
                // 调用自身的finish()方式，销毁掉当前的Activity
                finish();
            }
            // 代表该事件已经被消费，不需要再进行传递
            return true;
        }
        // Keys other than a back key down fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 新的页面跳转来源
     *
     * @param intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openNewsFromIntent(intent);
        // Without an "index" extra the value is 0, so such an intent switches to the first tab.
        int index = intent.getIntExtra("index", 0);
        // 切换到指定Tab
        if (binding != null) {
            ((ActivityMainBinding) binding).indexView.setCheckedIndex(index);
        }
    }

    @Override
    public void onDestroy() {
        // The shared progress dialog is dismissed only when the activity is not finishing.
        if (!isFinishing()) {
            LoadingDialog.getInstance().dismissProgress();
        }
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This saved tab state is what getContentLayout later passes to restoreState.
        if (binding != null) {
            ((ActivityMainBinding) binding).indexView.saveState(outState);
        }
    }
}
