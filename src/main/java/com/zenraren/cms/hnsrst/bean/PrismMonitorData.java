/*
 * Record of one monitoring entry: device and app version details, user and mobile ids, start and
 * stop times and activities, event data and a crash message. It can be bound to views and also
 * passed through Java serialization. Values arrive either through the seventeen-argument
 * constructor or through the setters. Setters notify binding listeners by a fixed property id,
 * while the constructor notifies no one. Times and version codes are plain strings that are not
 * parsed or checked here.
 */
package com.zenraren.cms.hnsrst.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;

/**
 * Only fields declared here are serialized. State kept by the BaseObservable superclass, such as
 * registered listeners, is not written, and the superclass no-argument constructor runs again on
 * deserialization.
 */
public class PrismMonitorData extends BaseObservable implements Serializable{

    /**
     * The only primitive field, so it reads 0 rather than null when never set.
     */
    private int id;
    private String mobileId;
    private String userId;
    private String startTime;
    private String stopTime;
    private String startActivity;
    private String stopActivity;
    private String eventData;
    private String deviceType;
    private String versionCode;
    private String versionName;
    private String mobileManufacturer;
    private String mobileBrand;
    private String mobileModel;
    private String mobileCpu;
    private String deviceVersion;
    /**
     * The crash text is held as one string and is not trimmed or split here.
     */
    private String crashMessage;

    @Bindable
    public String getCrashMessage() {
        return crashMessage;
    }

    @Bindable
    public String getDeviceType() {
        return deviceType;
    }

    @Bindable
    public String getDeviceVersion() {
        return deviceVersion;
    }

    @Bindable
    public String getEventData() {
        return eventData;
    }

    /**
     * Returns 0 for an entry built with the no-argument constructor and never given an id.
     */
    @Bindable
    public int getId() {
        return id;
    }

    @Bindable
    public String getMobileBrand() {
        return mobileBrand;
    }

    @Bindable
    public String getMobileCpu() {
        return mobileCpu;
    }

    @Bindable
    public String getMobileId() {
        return mobileId;
    }

    @Bindable
    public String getMobileManufacturer() {
        return mobileManufacturer;
    }

    @Bindable
    public String getMobileModel() {
        return mobileModel;
    }

    @Bindable
    public String getStartActivity() {
        return startActivity;
    }

    @Bindable
    public String getStartTime() {
        return startTime;
    }

    @Bindable
    public String getStopActivity() {
        return stopActivity;
    }

    @Bindable
    public String getStopTime() {
        return stopTime;
    }

    @Bindable
    public String getUserId() {
        return userId;
    }

    @Bindable
    public String getVersionCode() {
        return versionCode;
    }

    @Bindable
    public String getVersionName() {
        return versionName;
    }

    public void setCrashMessage(String crashMessage) {
        this.crashMessage = crashMessage;
        // Stores first and then notifies, so a listener that calls the getter sees the new crash
        // message.
        notifyPropertyChanged(46);
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        notifyPropertyChanged(51);
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
        notifyPropertyChanged(52);
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
        notifyPropertyChanged(55);
    }

    /**
     * Takes an int while the other setters take strings, and the notification is sent even when
     * the id is unchanged.
     */
    public void setId(int id) {
        this.id = id;
        notifyPropertyChanged(63);
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
        notifyPropertyChanged(76);
    }

    public void setMobileCpu(String mobileCpu) {
        this.mobileCpu = mobileCpu;
        notifyPropertyChanged(77);
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
        notifyPropertyChanged(78);
    }

    public void setMobileManufacturer(String mobileManufacturer) {
        this.mobileManufacturer = mobileManufacturer;
        notifyPropertyChanged(79);
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
        notifyPropertyChanged(80);
    }

    public void setStartActivity(String startActivity) {
        this.startActivity = startActivity;
        notifyPropertyChanged(98);
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
        notifyPropertyChanged(99);
    }

    public void setStopActivity(String stopActivity) {
        this.stopActivity = stopActivity;
        notifyPropertyChanged(101);
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
        notifyPropertyChanged(102);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        notifyPropertyChanged(114);
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        notifyPropertyChanged(125);
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
        notifyPropertyChanged(126);
    }

    /**
     * Leaves every field at its default, with id 0 and all strings null, to be filled in by
     * setters.
     */
    public PrismMonitorData() {
    }

    /**
     * Arguments are positional and all except the first are strings, so swapping two of them still
     * compiles but puts values in the wrong fields.
     */
    public PrismMonitorData(int id, String mobileId, String userId, String startTime, String stopTime, String startActivity, String stopActivity, String eventData, String deviceType, String versionCode, String versionName, String mobileManufacturer, String mobileBrand, String mobileModel, String mobileCpu, String deviceVersion, String crashMessage) {
        this.id = id;
        this.mobileId = mobileId;
        this.userId = userId;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.startActivity = startActivity;
        this.stopActivity = stopActivity;
        this.eventData = eventData;
        this.deviceType = deviceType;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.mobileManufacturer = mobileManufacturer;
        this.mobileBrand = mobileBrand;
        this.mobileModel = mobileModel;
        this.mobileCpu = mobileCpu;
        this.deviceVersion = deviceVersion;
        // No change notification is sent here, and no listener can be attached before the object
        // exists.
        this.crashMessage = crashMessage;
    }
}
