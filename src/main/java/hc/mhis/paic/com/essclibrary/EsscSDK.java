/*
 * Process-wide entry point: a lazily created single instance whose constructor sets up the HTTP
 * helper, gives the request configuration its base address, prepares QR display settings and loads
 * two native libraries. Most public operations are declared native, so their bodies are not in
 * Java and only their signatures show here. These include styling getters and setters, starting
 * flows, scanning, face checks, the payment callback and closing. Static fields hold the
 * application, the address and the activities registered for later destruction, shared by every
 * caller through getInstance.
 */
package hc.mhis.paic.com.essclibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.support.annotation.Keep;

import essclib.pingan.ai.request.biap.Biap;
import essclib.pingan.ai.request.biap.net.OkHttpUtils;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;
import hc.mhis.paic.com.essclibrary.listener.PayCallBack;
import hc.mhis.paic.com.essclibrary.listener.PingAnFaceLitener;
import hc.mhis.paic.com.essclibrary.scancode.activity.ZXingLibrary;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK启动
 */
@Keep
public class EsscSDK {
    /**
     * EsscSDK 单例
     */
    @Keep
    private static EsscSDK instance;
    /**
     * Destroy Activity 的Map集合
     */
    @Keep
    private static Map<String, Activity> destoryMap = new HashMap<>();
    /**
     * 初始化Application
     */
    @Keep
    private static Application sApplication;
    /**
     * 地址
     */
    @Keep
    private static String sUrl;
    /**
     * 支付回调
     */
    @Keep
    private PayCallBack mPayCallBack;
    /**
     * 默认标题栏颜色
     */
    @Keep
    private String mTitleColor = "#666F78";
    /**
     * 默认文字颜色
     */
    @Keep
    private String mTextColor = "#ffffffff";

    /**
     * SDK返回颜色设置
     */
    @Keep
    private String mBackIconColor;
    /**
     *  状态栏是否浅色,默认光色
     */
    @Keep
    private boolean isStateLigth = true;
    /**
     * Application
     */
    @Keep
    private Application application;

    /**
     * H5 的浏览器下载事件
     */
    @Keep
    private DownloadListener mDownloadListener;


    /**
     * Steps run in order: HTTP init, then the address handed to Biap, then scan display setup,
     * then the two library loads. Repeated System.loadLibrary calls for a name already loaded are
     * ignored by the runtime, so a second instance does not load them twice.
     */
    private EsscSDK(Application application, String url) {
        this.application = application;
        OkHttpUtils.init();
        Biap.getInstance().setConfig(url);
        // 初始化二维码
        ZXingLibrary.initDisplayOpinion(application);
        System.loadLibrary("face_detect");
        System.loadLibrary("face_nllvm");
    }


    /**
     * 获取EsscSDK实例，实例为空时以当前Application和地址新建
     */
    public static EsscSDK getInstance() {

        // Returns the cached instance without locking. Only a null instance leads to creating a
        // new one.
        if (instance != null) {
            return instance;
        }

        System.out.println("instance为null!重新初始化EsscSDK, application:" + sApplication);

        // 默认地址
        String url = TextUtils.isEmpty(sUrl) ? "https://ssc.mohrss.gov.cn" : sUrl;
        // The fallback address is written back to sUrl, so later reads see the same value this
        // instance was configured with.
        sUrl = url;
        // sApplication is whatever was stored before this call. A static field nothing has
        // assigned is null, and that value is passed as is.
        instance = new EsscSDK(sApplication,url);
        return instance;
    }

    /**
     * EsscSDK初始化
     */
    @Keep
    public static synchronized native void init(Application application,String url);

    /**
     * 设置标题栏颜色
     */
    @Keep
    public native void setTitleColor(String title);

    /**
     * 设置标题栏颜色和状态栏深浅色
     * @param title 标题栏颜色
     * @param isStateColor 状态栏颜色
     */
    @Keep
    public native void setTitleColor(String title, boolean isStateColor);
    /**
     * 是否状态栏浅色
     */
    @Keep
    public native boolean getStateLight();

    /**
     * 获取标题栏颜色
     */
    @Keep
    public native String getTitleColor();

    /**
     * 设置文字颜色
     */
    @Keep
    public native void setTextColor(String textcolor);

    /**
     * 获取文字颜色
     */
    @Keep
    public native String getTextColor();

    /**
     * 设置返回按钮颜色
     */
    @Keep
    public native void setBackIconColor(String backColor);

    /**
     * 获取返回按钮颜色
     */
    @Keep
    public native String getBackIconColor();


    /**
     * 启动
     *
     * @param params        参数
     * @param eSSCCallBack 回调
     */
    @Keep
    public native void startSdk(Context context, String params, ESSCCallBack eSSCCallBack);

    /**
     * 拉起收银台
     */
    @Keep
    public native void pullCashierDesk(Context context, String params, ESSCCallBack eSSCCallBack);

    /**
     * 扫码页，需申请相机权限
     */
    @Keep
    public native void startScanCode(Activity context);

    @Keep
    private native void requestScanPer(Activity context, String ... permission);

    @Keep
    private native void requestPer(Activity context,String faceReq,PingAnFaceLitener pingAnFaceLitener, String ... permission);
    /**
     * 人脸认证,需申请相机权限
     */
    @Keep
    public native void startPaFace(Activity context, String faceReq,PingAnFaceLitener pingAnFaceLitener);

    /**
     *  设置支付回调
     */
    @Keep
    public native void setmPayCallBack(PayCallBack mPayCallBack);

    /**
     * 获取浏览器下载监听
     */
    @Keep
    public native DownloadListener getWebViewDownLoadListener();

    /**
     * 设置浏览器下载监听
     */
    @Keep
    public native void setWebViewDownLoadListener(DownloadListener mDownloadListener);

    /**
     * 退出
     */
    @Keep
    public native void closeSDK();

    /**
     *  activity destory
     */
    @Keep
    public native void destoryFlagActivity(String mPayCallBack);

    @Keep
    private native void destoryActivity();

    /**
     * 短提示
     */
    @Keep
    public native void showShortToast(String msg);

    /**
     * 当前是否主线程
     */
    @Keep
    public native boolean isMainThread();

    /**
     * add Destory Activity
     */
    public static void addDestoryActivity(AppCompatActivity activity, String type) {
        // Stores the activity under its type key and keeps a strong reference to it. Registering a
        // second activity with the same type replaces the first, so the map holds at most one
        // activity per type.
        destoryMap.put(type, activity);
    }
}
