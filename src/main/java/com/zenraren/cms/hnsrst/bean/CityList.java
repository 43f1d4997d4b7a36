/*
 * Observable city entry that holds a code, name, level code and url as plain strings; setters
 * store and then notify by property id, and getters return the stored value with no checks.
 */
package com.zenraren.cms.hnsrst.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class CityList extends BaseObservable {

    private String code;
    private String name;
    private String levelCode;
    private String url;

    @Bindable
    public String getCode() {
        return code;
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public String getLevelCode() {
        return levelCode;
    }

    @Bindable
    public String getUrl() {
        return url;
    }

    public void setCode(String code) {
        this.code = code;
        notifyPropertyChanged(41);
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(82);
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
        notifyPropertyChanged(70);
    }

    /**
     * The url is kept exactly as given; nothing here prefixes or validates it, so null and
     * relative values pass through.
     */
    public void setUrl(String url) {
        this.url = url;
        notifyPropertyChanged(112);
    }
}
