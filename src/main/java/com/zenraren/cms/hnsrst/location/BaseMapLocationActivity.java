/*
 * Abstract activity base that ties location tracking to the activity lifecycle and keeps the
 * latest fix in static fields of MyApplication. Subclasses supply the four location hooks.
 * onCreate calls initLocation before the superclass setup and startLocationUpdates after it, and
 * onDestroy calls releaseLocation. saveLocation copies a LocationEvent into the shared application
 * state and logs it as JSON.
 */
package com.zenraren.cms.hnsrst.location;

import app.log.AppLogger;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import support.common.app.tools.location.LocationEvent;
import app.permission.PermissionHelper;

import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.app.MyApplication;
import com.zenraren.cms.hnsrst.base.BaseActivity;

import app.permission.PermissionConstants;

public abstract class BaseMapLocationActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {
    /**
     * Update interval in seconds. Subclasses convert it to milliseconds, so the default 10 becomes
     * 10000 ms.
     */
    public int locationIntervalSeconds = 10;

    public void logResult(String str) {
        AppLogger.log(3, "定位数据结果", str);
    }

    public void saveLocation(LocationEvent locationEvent) {
        // A null event is ignored, so the shared city, district, address and coordinates keep
        // their previous values.
        if (locationEvent != null) {
            String savedCityName = MyApplication.cityName;
            MyApplication.cityName = locationEvent.locality;
            MyApplication.districtName = locationEvent.subLocality;
            MyApplication.officeAddress = locationEvent.featureName;
            MyApplication.latitude = locationEvent.latitude;
            MyApplication.longitude = locationEvent.longitude;
            AppLogger.log(3, "定位数据结果", new StringBuilder("定位成功：").append(JSON.toJSONString(locationEvent)).toString());
        }
    }

    public abstract void releaseLocation();

    public abstract void initLocation();

    public abstract void startLocationUpdates();

    public abstract void stopLocationUpdates();

    @Override
    public void onActivityResult(int requestCodes, int resultCodes, Intent data) {
        super.onActivityResult(requestCodes, resultCodes, data);
        // Updates resume only for request code 1025 and only when location permission is now held.
        // Any other result goes to the superclass alone.
        if (requestCodes == 1025 && PermissionHelper.hasPermissions(activity, PermissionConstants.LOCATION)) {
            startLocationUpdates();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        startLocationUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // Updates stop whenever the activity stops. onRestart starts them again, as do onCreate and
        // the permission result.
        stopLocationUpdates();
        super.onStop();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // initLocation runs before super.onCreate, so the location source already exists when
        // startLocationUpdates runs after it.
        initLocation();
        super.onCreate(bundle);
        startLocationUpdates();
    }

    @Override
    public void onDestroy() {
        // The location source is released before the superclass tears the activity down.
        releaseLocation();
        super.onDestroy();
    }
}
