/*
 * Process-wide Application that, on creation, keeps the application context for static access.
 * Before any activity runs, it initializes the Mob, JPush and DALROTO libraries and logs the push
 * registration ID.
 */
package com.zenraren.cms.hnsrst;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.mob.MobSDK;
import com.elvinex.dalroto.api.DALROTO;

public class JPushApplication extends Application {
    private static final String TAG = "JPushApplication";
    private static Context instance;
    public JPushApplication() {}

    @Override
    public void onCreate() {
        Log.d(TAG, "[JPushApplication] onCreate..........");
        super.onCreate();
        // The field is assigned here, so getContext returns null until onCreate has run.
        instance = this.getApplicationContext();
        MobSDK.init(this);
        JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush
        Log.d(TAG, "获取推送注册ID：" + JPushInterface.getRegistrationID(this));
        DALROTO.init(this, "HNRSAPP", true);
        DALROTO.isDebug();
    }

    public static Context getContext() {
        return instance;
    }
}
