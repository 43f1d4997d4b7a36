/*
 * Observable category record for data binding: each getter is @Bindable, and each setter stores
 * its value and then raises a change notification so bound views refresh. All state lives in the
 * five private string fields, and no getter derives or changes a value.
 */
package com.zenraren.cms.hnsrst.homenews.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class HomeNewsCategory extends BaseObservable{
    private String cacid;
    private String cacname;
    private String appshow;
    private String caclevel;
    private String cacparentid;
    @Bindable
    public String getAppshow() {
        return appshow;
    }
    @Bindable
    public String getCacid() {
        return cacid;
    }
    @Bindable
    public String getCaclevel() {
        return caclevel;
    }
    @Bindable
    public String getCacname() {
        return cacname;
    }
    @Bindable
    public String getCacparentid() {
        return cacparentid;
    }
    // the numbers passed to notifyPropertyChanged are the data binding property ids
    public void setAppshow( String appshow ) {
        this.appshow = appshow;
        notifyPropertyChanged(9);
    }
    public void setCacid( String cacid ) {
        this.cacid = cacid;
        notifyPropertyChanged(20);
    }
    public void setCaclevel( String caclevel ) {
        this.caclevel = caclevel;
        notifyPropertyChanged(21);
    }
    public void setCacname( String cacname ) {
        this.cacname = cacname;
        notifyPropertyChanged(22);
    }
    public void setCacparentid( String cacparentid ) {
        this.cacparentid = cacparentid;
        notifyPropertyChanged(23);
    }

    public HomeNewsCategory() {

    }
    /**
     * Assigns the fields directly rather than through the setters, so no change notification
     * fires; caclevel and cacparentid stay null until they are set.
     */
    public HomeNewsCategory( String cacid, String cacname, String appshow ) {
        this.cacid = cacid;
        this.cacname = cacname;
        this.appshow = appshow;
    }
}
