/*
 * Room entity for one behaviour-monitoring record in table prism_monitor. Each row holds the
 * device and app details as strings, plus user, start and stop activities, event data and a crash
 * message. Only id is assigned by the database.
 */
package app.usercollect.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 行为监测记录 (table prism_monitor)
 */
@Entity(tableName = "prism_monitor")
public class PrismMonitorEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String mobileId;
    public String userId;
    public String startTime;
    public String stopTime;
    public String startActivity;
    public String stopActivity;
    public String eventData;
    public String deviceType;
    public String versionName;
    public String versionCode;
    public String mobileManufacturer;
    public String mobileBrand;
    public String mobileModel;
    public String mobileCpu;
    public String deviceVersion;
    public String crashMessage;

    /**
     * Takes every column except id, which stays 0 so inserting the object makes Room assign a
     * fresh key. Times are stored as strings in whatever format the caller passes.
     */
    public PrismMonitorEntity(String mobileId, String userId, String startTime, String stopTime, String startActivity, String stopActivity, String eventData, String deviceType, String versionName, String versionCode, String mobileManufacturer, String mobileBrand, String mobileModel, String mobileCpu, String deviceVersion, String crashMessage) {
        this.mobileId = mobileId;
        this.userId = userId;
        this.startTime = startTime;
        this.stopTime = stopTime;
        this.startActivity = startActivity;
        this.stopActivity = stopActivity;
        this.eventData = eventData;
        this.deviceType = deviceType;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.mobileManufacturer = mobileManufacturer;
        this.mobileBrand = mobileBrand;
        this.mobileModel = mobileModel;
        this.mobileCpu = mobileCpu;
        this.deviceVersion = deviceVersion;
        this.crashMessage = crashMessage;
    }
}
