/*
 * Observable area record with a level number and area, city and county names. Bound views read it
 * through the @Bindable getters. Each setter stores the new value and then notifies listeners with
 * that property's fixed id.
 */
package com.zenraren.cms.hnsrst.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class AreaList extends BaseObservable {

    private String areaName;
    private String cityName;
    private String countyName;

    private int level;

    public AreaList() {
    }

    /**
     * Writes the fields directly without notifying, because no listener can be registered before
     * construction ends.
     */
    public AreaList(int level, String areaName, String cityName, String countyName) {
        this.level = level;
        this.areaName = areaName;
        this.cityName = cityName;
        this.countyName = countyName;
    }

    @Bindable
    public String getAreaName() {
        return areaName;
    }

    @Bindable
    public String getCityName() {
        return cityName;
    }

    @Bindable
    public String getCountyName() {
        return countyName;
    }

    @Bindable
    public int getLevel() {
        return level;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
        // This id has to match the one data binding generates for getAreaName, or bound views keep
        // showing the old value.
        notifyPropertyChanged(10);
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
        notifyPropertyChanged(38);
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
        notifyPropertyChanged(45);
    }

    public void setLevel(int level) {
        this.level = level;
        notifyPropertyChanged(69);
    }
}
