/*
 * Implements the location hooks with the platform LocationManager, and this activity receives
 * fixes as its own LocationListener. initLocation builds a low-accuracy, low-power Criteria and
 * fetches the system service. startLocationUpdates picks the best enabled provider for that
 * Criteria and registers this activity, and stopLocationUpdates unregisters it. Each fix is
 * reverse-geocoded on a new background thread. The first address becomes a LocationEvent, which
 * saveLocation stores on the UI thread.
 */
package com.zenraren.cms.hnsrst.location;

import app.log.AppLogger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import support.common.app.tools.location.LocationEvent;

import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Locale;

public abstract class GMapLocationActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseMapLocationActivity<V, VM> implements LocationListener {

    /**
     * Built once in initLocation and reused. getBestProvider reads it on every start.
     */
    public Criteria criteria;

    public LocationManager locationManager;

    @Override
    public void releaseLocation() {
        // Only the reference is dropped. Until initLocation runs again, start and stop calls do
        // nothing.
        if (locationManager != null) {
            locationManager = null;
        }
    }

    @Override
    public void initLocation() {
        // When a manager already exists this call does nothing, so repeated calls keep the first
        // Criteria and manager.
        if (locationManager == null) {
            if (criteria == null) {
                criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_LOW);
                criteria.setAltitudeRequired(false);
                criteria.setBearingRequired(false);
                criteria.setCostAllowed(true);
                criteria.setPowerRequirement(Criteria.POWER_LOW);
            }
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void startLocationUpdates() {
        if (locationManager != null) {
            // Passing true limits the choice to enabled providers. The result is null when none is
            // enabled or none fits the Criteria.
            String provider = locationManager.getBestProvider(criteria, true);
            if (provider == null) {
                logResult("定位失败，无可用定位提供者");
            } else {
                // The method gives up only when both fine and coarse permission are denied. Either
                // one is enough to request updates.
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    logResult("定位失败，没有定位权限");
                    return;
                }
                // 监视地理位置变化 && 间隔时间 && 最小位移变化(米)
                locationManager.requestLocationUpdates(provider, locationIntervalSeconds * 1000, 1000.0F, this);
            }
        }
    }

    @Override
    public void stopLocationUpdates() {
        if (locationManager != null) {
            // Detaches this activity as a listener. Other listeners on the manager are untouched.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Any geocoding failure is only logged. The shared location keeps its previous values.
        // The address is looked up off the main thread, as the geocoder may wait on the network.
        new Thread(() -> {
            try {
                // A new Geocoder is made for each fix, using the device's default locale.
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                // At most one address is asked for. A null or empty list means nothing is saved
                // and nothing is logged.
                List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (null != list && !list.isEmpty()) {
                    Address mAddress = list.get(0);

                    LocationEvent locationEvent = new LocationEvent();

                    String str = mAddress.getCountryName();
                    locationEvent.adminArea = mAddress.getAdminArea();// 省级
                    locationEvent.locality = mAddress.getLocality();// 市级
                    locationEvent.subLocality = mAddress.getSubLocality();// 区县级
                    locationEvent.street = "";
                    locationEvent.featureName = mAddress.getFeatureName();
                    // The saved coordinates come from the geocoded address, not from the raw
                    // Location fix.
                    locationEvent.latitude = mAddress.getLatitude();
                    locationEvent.longitude = mAddress.getLongitude();

                    AppLogger.log(3, "系统定位数据", JSON.toJSONString(mAddress));
                    // saveLocation writes the shared static fields, so it is posted to the UI
                    // thread instead of running on the worker thread.
                    runOnUiThread(() -> saveLocation(locationEvent));
                }
            } catch (Exception e) {
                e.printStackTrace();
                logResult("定位失败，获取地址信息失败！");
            }
        }).start();
    }

    /**
     * Status and provider callbacks are ignored. A disabled provider is not replaced until
     * startLocationUpdates runs again.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
