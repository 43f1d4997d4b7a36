/*
 * Observable feedback record for data binding, holding text, device and contact details, a reply,
 * a status and a deleted flag. Getters return stored values unchanged, and each setter assigns its
 * field and then calls notifyPropertyChanged with a fixed integer id so bound views refresh. If a
 * getter is renamed, the id passed by its setter has to follow the id generated for the new name.
 */
package com.zenraren.cms.hnsrst.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class FeedBackList extends BaseObservable {

    private String info;
    private String createTime;
    private String mobileId;
    private String fileBase;
    private String deviceType;
    private String deviceModel;
    private String version;
    private String sysVersion;
    /**
     * Identifiers and times are kept as strings, and nothing here parses or checks their format.
     */
    private String id;

    private String idNumber;
    private String mobile;
    private String reply;
    /**
     * Status and deleted are boxed, so they read back as null until set and need a null check
     * before unboxing.
     */
    private Integer status;
    private Boolean deleted;

    @Bindable
    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the boxed flag, which may be null; comparing it with Boolean.TRUE avoids an unboxing
     * exception.
     */
    @Bindable
    public Boolean getDeleted() {
        return deleted;
    }

    @Bindable
    public String getDeviceModel() {
        return deviceModel;
    }

    @Bindable
    public String getDeviceType() {
        return deviceType;
    }

    @Bindable
    public String getFileBase() {
        return fileBase;
    }

    @Bindable
    public String getId() {
        return id;
    }

    @Bindable
    public String getIdNumber() {
        return idNumber;
    }

    @Bindable
    public String getInfo() {
        return info;
    }

    @Bindable
    public String getMobile() {
        return mobile;
    }

    @Bindable
    public String getMobileId() {
        return mobileId;
    }

    @Bindable
    public String getReply() {
        return reply;
    }

    /**
     * May be null, and unboxing it to int without a check throws NullPointerException.
     */
    @Bindable
    public Integer getStatus() {
        return status;
    }

    @Bindable
    public String getSysVersion() {
        return sysVersion;
    }

    @Bindable
    public String getVersion() {
        return version;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
        notifyPropertyChanged(47);
    }

    /**
     * Null is accepted and stored, and the change is announced like any other value.
     */
    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
        notifyPropertyChanged(49);
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        notifyPropertyChanged(50);
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        notifyPropertyChanged(51);
    }

    public void setFileBase(String fileBase) {
        this.fileBase = fileBase;
        notifyPropertyChanged(59);
    }

    public void setId(String id) {
        this.id = id;
        notifyPropertyChanged(63);
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
        notifyPropertyChanged(64);
    }

    public void setInfo(String info) {
        this.info = info;
        notifyPropertyChanged(66);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        notifyPropertyChanged(75);
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
        notifyPropertyChanged(78);
    }

    public void setReply(String reply) {
        this.reply = reply;
        notifyPropertyChanged(93);
    }

    public void setStatus(Integer status) {
        this.status = status;
        notifyPropertyChanged(100);
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
        notifyPropertyChanged(104);
    }

    public void setVersion(String version) {
        this.version = version;
        // The notification fires after the assignment, so listeners that read the getter see the
        // new version.
        notifyPropertyChanged(124);
    }
}
