/*
 * Holds one login response, covering both the token fields and the outcome fields error,
 * error_description, message, status and code, as an observable and Serializable bean. Most
 * getters return fields unchanged, so unset strings are null, unset ints are 0 and user_grant is
 * false. The one substitution is in getError_description, which supplies a fixed "system busy,
 * please try again later" message whenever no description is set, so a failure always has text to
 * show.
 */
package com.zenraren.cms.hnsrst.bean;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;

public class UserLogin extends BaseObservable implements Serializable {


    private String access_token;
    private Integer expires_in;
    private String girder_user;
    private String jti;
    private String refresh_token;
    private String scope;
    private String tokenSNO;
    private String token_type;
    /**
     * A primitive unlike UserInfoData's Boolean, so a missing value becomes false. Likewise status
     * and code default to 0 when absent.
     */
    private boolean user_grant;
    private String userId;
    private String userName;
    private String error;
    private int status;
    private String message;
    private String user_type;
    private int code;
    private String error_description;
    private String idNumber;

    @Bindable
    public String getAccess_token() {
        return access_token;
    }

    @Bindable
    public int getCode() {
        return code;
    }

    @Bindable
    public String getError() {
        return error;
    }

    @Bindable
    public String getError_description() {
        // Empty and null descriptions both fall back to the fixed message; any non-empty text,
        // even whitespace, is returned unchanged.
        return TextUtils.isEmpty(error_description) ? "系统繁忙，请稍后再试！" : error_description;
    }

    @Bindable
    public Integer getExpires_in() {
        // Unlike UserInfoData.getExpires_in, this returns null when unset, so unboxing it to int
        // will throw.
        return expires_in;
    }

    @Bindable
    public String getGirder_user() {
        return girder_user;
    }

    @Bindable
    public String getIdNumber() {
        return idNumber;
    }

    @Bindable
    public String getJti() {
        return jti;
    }

    @Bindable
    public String getMessage() {
        return message;
    }

    @Bindable
    public String getRefresh_token() {
        return refresh_token;
    }

    @Bindable
    public String getScope() {
        return scope;
    }

    @Bindable
    public int getStatus() {
        return status;
    }

    @Bindable
    public String getTokenSNO() {
        return tokenSNO;
    }

    @Bindable
    public String getToken_type() {
        return token_type;
    }

    @Bindable
    public String getUserId() {
        return userId;
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    /**
     * Returns the same field as isUser_grant below; both accessor forms exist for one property,
     * and both are marked bindable.
     */
    @Bindable
    public boolean getUser_grant() {
        return user_grant;
    }

    @Bindable
    public String getUser_type() {
        return user_type;
    }

    @Bindable
    public boolean isUser_grant() {
        return user_grant;
    }


    public void setAccess_token(String access_token) {
        this.access_token = access_token;
        // Property ids are shared with the other beans for matching names, such as 2 for
        // access_token and 118 for user_grant.
        notifyPropertyChanged(2);
    }

    public void setCode(int code) {
        this.code = code;
        notifyPropertyChanged(41);
    }

    public void setError(String error) {
        this.error = error;
        notifyPropertyChanged(53);
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
        notifyPropertyChanged(54);
    }

    public void setExpires_in(Integer expires_in) {
        this.expires_in = expires_in;
        notifyPropertyChanged(57);
    }

    public void setGirder_user(String girder_user) {
        this.girder_user = girder_user;
        notifyPropertyChanged(60);
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
        notifyPropertyChanged(64);
    }

    public void setJti(String jti) {
        this.jti = jti;
        notifyPropertyChanged(67);
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(74);
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
        notifyPropertyChanged(92);
    }

    public void setScope(String scope) {
        this.scope = scope;
        notifyPropertyChanged(94);
    }

    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(100);
    }

    public void setTokenSNO(String tokenSNO) {
        this.tokenSNO = tokenSNO;
        notifyPropertyChanged(109);
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
        notifyPropertyChanged(110);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        notifyPropertyChanged(114);
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(115);
    }

    public void setUser_grant(boolean user_grant) {
        this.user_grant = user_grant;
        notifyPropertyChanged(118);
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
        notifyPropertyChanged(119);
    }
}
