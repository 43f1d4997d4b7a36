/*
 * Observable record of one user's tab layout for data binding. The getters for both tab strings
 * map null to an empty string, while mobileId is returned as stored and may be null.
 */
package com.zenraren.cms.hnsrst.homenews.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class UserHomeNewsCategory extends BaseObservable{
	private String mobileId;
	private String myTabs;
	private String otherTabs;
	@Bindable
	public String getMobileId() {
		return mobileId;
	}
	@Bindable
	public String getMyTabs() {
		return myTabs==null?"":myTabs;
	}
	@Bindable
	public String getOtherTabs() {
		return otherTabs==null?"":otherTabs;
	}
	// the numbers passed to notifyPropertyChanged are the data binding property ids
	public void setMobileId( String mobileId ) {
		this.mobileId = mobileId;
		notifyPropertyChanged(78);
	}
	/**
	 * Storing null is allowed here, and getMyTabs still reads it back as empty.
	 */
	public void setMyTabs( String myTabs ) {
		this.myTabs = myTabs;
		notifyPropertyChanged(81);
	}
	public void setOtherTabs( String otherTabs ) {
		this.otherTabs = otherTabs;
		notifyPropertyChanged(84);
	}
}
