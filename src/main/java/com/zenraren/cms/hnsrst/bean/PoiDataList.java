/*
 * Observable place record for data binding, with address codes and names, a location, a map url,
 * an image, status strings and a deleted flag. Getters hand back stored values unchanged. Every
 * setter assigns its field and then calls notifyPropertyChanged with a fixed integer id so bound
 * views re-read that property. Nothing here parses values, so all strings, the location included,
 * keep whatever form the caller set.
 */
package com.zenraren.cms.hnsrst.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class PoiDataList extends BaseObservable {

    /**
     * Every field except deleted is a String, and each starts as null and stays null until set.
     */
    private String addressCode;
    private String location;
    private String addressId;
    private String createTime;
    private String provinceName;
    private String addressName;
    private String cityName;
    private String mapUrl;
    private String countyName;
    private String claimStatus;
    private String addressInfo;
    private String title;
    /**
     * Boxed, so it reads back as null until set, and unboxing it without a check throws
     * NullPointerException.
     */
    private Boolean deleted;
    private String id;
    private String brand;
    private String image;
    private String latestStatus;
    private String queryId;

    @Bindable
    public String getAddressCode() {
        return addressCode;
    }

    @Bindable
    public String getAddressId() {
        return addressId;
    }

    @Bindable
    public String getAddressInfo() {
        return addressInfo;
    }

    @Bindable
    public String getAddressName() {
        return addressName;
    }

    @Bindable
    public String getBrand() {
        return brand;
    }

    @Bindable
    public String getCityName() {
        return cityName;
    }

    @Bindable
    public String getClaimStatus() {
        return claimStatus;
    }

    @Bindable
    public String getCountyName() {
        return countyName;
    }

    @Bindable
    public String getCreateTime() {
        return createTime;
    }

    /**
     * May return null rather than false when the flag was never set.
     */
    @Bindable
    public Boolean getDeleted() {
        return deleted;
    }

    @Bindable
    public String getId() {
        return id;
    }

    @Bindable
    public String getImage() {
        return image;
    }

    @Bindable
    public String getLatestStatus() {
        return latestStatus;
    }

    @Bindable
    public String getLocation() {
        return location;
    }

    @Bindable
    public String getMapUrl() {
        // The map url is not prefixed or checked here, so relative values stay relative.
        return mapUrl;
    }

    @Bindable
    public String getProvinceName() {
        return provinceName;
    }

    @Bindable
    public String getQueryId() {
        return queryId;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
        // This id has to equal the one data binding generates for getAddressCode; a mismatched id
        // leaves bound views showing the old value.
        notifyPropertyChanged(4);
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
        notifyPropertyChanged(5);
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
        notifyPropertyChanged(6);
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
        notifyPropertyChanged(7);
    }

    public void setBrand(String brand) {
        this.brand = brand;
        notifyPropertyChanged(19);
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
        notifyPropertyChanged(38);
    }

    public void setClaimStatus(String claimStatus) {
        this.claimStatus = claimStatus;
        notifyPropertyChanged(40);
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
        notifyPropertyChanged(45);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
        notifyPropertyChanged(47);
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
        // Passing null is allowed and notifies like any other value.
        notifyPropertyChanged(49);
    }

    public void setId(String id) {
        this.id = id;
        notifyPropertyChanged(63);
    }

    public void setImage(String image) {
        this.image = image;
        notifyPropertyChanged(65);
    }

    public void setLatestStatus(String latestStatus) {
        this.latestStatus = latestStatus;
        notifyPropertyChanged(68);
    }
    public void setLocation(String location) {
        this.location = location;
        // Assignment comes before notification so listeners that call the getter read the new
        // value.
        notifyPropertyChanged(71);
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
        notifyPropertyChanged(72);
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        notifyPropertyChanged(89);
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
        notifyPropertyChanged(90);
    }

    public void setTitle(String title) {
        this.title = title;
        // Only listeners of the title property are told, and only after the value has changed.
        notifyPropertyChanged(107);
    }
}
