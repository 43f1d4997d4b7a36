/*
 * A Serializable, observable bean for an account profile: account, mobile, user type, name, id
 * number, credit code and a real-name-auth flag. Getters return fields unchanged, and each setter
 * notifies its own binding id.
 */
package com.zenraren.cms.hnsrst.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;

public class UserLoginData extends BaseObservable implements Serializable {

    private String account;
    private String mobile;
    private String userType;
    private String name;
    private String idNumber;
    private String creditCode;
    private Boolean hasRealNameAuth;

    @Bindable
    public String getAccount() {
        return account;
    }

    @Bindable
    public String getCreditCode() {
        return creditCode;
    }

    @Bindable
    public Boolean getHasRealNameAuth() {
        // A Boolean wrapper, so three states are possible: true, false, or null when never set.
        return hasRealNameAuth;
    }

    @Bindable
    public String getIdNumber() {
        return idNumber;
    }

    @Bindable
    public String getMobile() {
        return mobile;
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public String getUserType() {
        return userType;
    }

    public void setAccount(String account) {
        this.account = account;
        notifyPropertyChanged(3);
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
        notifyPropertyChanged(48);
    }

    public void setHasRealNameAuth(Boolean hasRealNameAuth) {
        this.hasRealNameAuth = hasRealNameAuth;
        notifyPropertyChanged(61);
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
        // Uses id 64, the same id UserLogin uses for its idNumber property.
        notifyPropertyChanged(64);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        notifyPropertyChanged(75);
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(82);
    }

    public void setUserType(String userType) {
        this.userType = userType;
        notifyPropertyChanged(117);
    }
}
