/*
 * Sets up process-wide services for the app. init2 connects the Foreground tracker, MMKV storage,
 * OkGo, a CrashHandler that keeps the previous default uncaught-exception handler, and the image
 * loader. initModules turns the debug flags off and gives each secondary process its own WebView
 * data directory. It also replaces OkGo's HTTP client with one that has its own logging, timeouts
 * and CustomDns, tells JsonUtils the response keys, and fills the public static location and map
 * fields. BaseApplication decides when these overrides run.
 */
package com.zenraren.cms.hnsrst.app;

import app.base.BaseApplication;
import app.image.ImageLoader2;
import app.support.AppConfig;
import lib.common.imageloader.impl.ImageLoaderImpl;
import app.core.AppContext;
import app.log.AppLogger;
import app.json.JsonUtils;
import app.util.Foreground;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import b.c.a.j.m.i_2;

import app.config.CacheConfig;
import project.shared.app.common.map.SdkImpl;
import project.shared.app.common.map.SdkInitializer;
import project.shared.app.common.net.CustomDns;
import app.support.CrashHandler;
import project.shared.app.common.util.FeatureSwitch;

import com.zenraren.cms.hnsrst.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.utils.OkLogger;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class MyApplication extends BaseApplication {

    @Override
    public void init2() {
        // appContext and application are set first because MMKV and OkGo receive them in the calls
        // below.
        appContext = this.getApplicationContext();
        application = this;
        Foreground.init(this);
        Foreground foreground = Foreground.instance;
        // Foreground.init is expected to fill the static instance; if it is still null, startup
        // stops here instead of going on without the foreground tracker.
        if (foreground == null) {
            throw new IllegalStateException("Foreground is not initialised - invoke at least once with parameterised init/get");
        }
        foreground.application = this;
        // One expression stores appContext in the AppContext singleton and passes that same
        // context to MMKV.initialize.
        MMKV.initialize(AppContext.getInstance().context = appContext);
        AppConfig appConfig = AppConfig.getInstance();
        OkGo.getInstance().init(application);
        // The AppConfig initialized flag is set only after OkGo.init has run.
        appConfig.initialized = true;
        // 全局异常捕获
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.context = appContext;
        // The handler installed before this one is saved on the CrashHandler before it replaces
        // that handler as the default.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        // 初始化图片加载组件
        ImageLoader2 loader = ImageLoaderImpl.create();
        ((ImageLoaderImpl) loader).cacheStrategy = i_2.d;
        // Stored in the inherited imageLoader field; the same drawable fills all three
        // default-image slots, and the fourth argument is an empty string.
        imageLoader = loader;
        if (loader != null) {
            // 修改默认图片
            loader.setDefaultImages(R.drawable.default_img, R.drawable.default_img, R.drawable.default_img, "");
        }
    }

    @Override
    public ImageLoader2 createImageLoader() {
        // Builds a new loader on each call with the same cacheStrategy as init2, but without the
        // default images that init2 sets.
        ImageLoader2 loader = ImageLoaderImpl.create();
        ((ImageLoaderImpl) loader).cacheStrategy = i_2.d;
        return loader;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here with the base context after super.attachBaseContext, and
        // again with this in initModules.
        MultiDex.install(base);
    }

    // 加载模块配置
    @Override
    public void initModules() {
        // The steps below read AppLogger.debug to choose OkGo log levels, so these flags must be
        // set before them; as written, both log levels end up NONE.
        AppLogger.debug = false;
        CacheConfig.debug = false;
        FeatureSwitch.enabled = true;
        // WebView.setDataDirectorySuffix exists only from API 28, so older versions skip this
        // block.
        if (Build.VERSION.SDK_INT >= 28) {
            // 非主进程时为WebView设置独立的数据目录
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager.getRunningAppProcesses();
            String processName = "";
            // Finds this process's name by matching its pid; if no entry matches, processName
            // stays empty and no suffix is set.
            for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
                if (process.pid == android.os.Process.myPid()) {
                    processName = process.processName;
                    break;
                }
            }
            String packageName = getPackageName();
            // Only a process whose name differs from the package name gets a suffix, so the main
            // process keeps the default WebView directory.
            if (!TextUtils.isEmpty(processName) && !packageName.equals(processName)) WebView.setDataDirectorySuffix(processName);
        }

        // 此行代码放在OkGo配置之前
        OkLogger.debug(AppLogger.debug);

        // OkGo配置
        OkGo okGo = OkGo.getInstance();
        // The cache time is 3,600,000 ms, which is one hour, and every request sends Connection:
        // close.
        okGo.setCacheMode(CacheConfig.cacheMode).setCacheTime(3600000L).addCommonHeaders(new HttpHeaders("Connection", "close"));
        // With debug off, the first interceptor of the existing client is cast to
        // HttpLoggingInterceptor and silenced, so that interceptor must be first in the list.
        if (!AppLogger.debug) {
            // 关闭默认日志
            final OkHttpClient okHttpClient = okGo.getOkHttpClient();
            if (okHttpClient != null) {
                List<Interceptor> list = okHttpClient.interceptors();
                if (list != null && list.size() > 0) {
                    HttpLoggingInterceptor interceptor = (HttpLoggingInterceptor) list.get(0);
                    if (interceptor != null) interceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
                }
            }
        }

        // This builder starts fresh, and setOkHttpClient below replaces OkGo's client, so none of
        // the old client's settings carry over unless they are set here.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(AppLogger.debug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        // The print level is BODY when debug is on and NONE otherwise; with debug forced off
        // above, it is NONE.
        builder.addInterceptor(loggingInterceptor);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Read, write and connect timeouts are each 60,000 ms, which is 60 seconds.
        builder.readTimeout(60000, unit);
        builder.writeTimeout(60000, unit);
        builder.connectTimeout(60000, unit);

        // Host lookups for the new client go through CustomDns, which is built with this
        // application.
        builder.dns(new CustomDns(this));

        okGo.setOkHttpClient(builder.build());

        // 防止方法数越界
        MultiDex.install(this);

        // 接口返回字段配置
        JsonUtils.successCode = 0;
        // With successCode 0 above, code 1 marks failure, and the keys below name the fields for
        // code, message and payload, e.g. {"code":0,"msg":"","entity":{}}.
        JsonUtils.failCode = 1;
        JsonUtils.codeKey = "code";
        JsonUtils.msgKey = "msg";
        JsonUtils.entityKey = "entity";
        // These static fields are overwritten on each initModules call; the string fields start as
        // empty strings before that.
        cityName = "郑州市";
        districtName = "金水区";
        officeAddress = "河南省郑州市金水区河南省人力资源和社会保障厅";
        latitude = 34.767841;
        longitude = 113.752697;
        mapConfig = new SdkImpl();
        //字体大小不跟随系统设置
        AutoSizeConfig.getInstance().setExcludeFontScale(true);
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    /**
     * Public static location fields shared across the process; latitude and longitude are 0.0
     * until initModules sets them.
     */
    public static double latitude;

    public static double longitude;

    /**
     * Holds a new SdkImpl once initModules has run, and null before that.
     */
    public static SdkInitializer mapConfig;

    public static String cityName = "";

    public static String districtName = "";

    public static String officeAddress = "";

}
