/*
 * Carries a token response in snake_case fields as an observable bean, and can save the token
 * parts to preferences. Its saveUserInfo writes the same four keys that UserInfo.saveUserInfo uses
 * for token, expiration, refresh token and tokenSNO. Whichever save runs last therefore decides
 * those values, while the name, mobile and JSON keys written by UserInfo are left alone.
 */
package com.zenraren.cms.hnsrst.bean;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import app.support.SharedPrefs2;

public class UserInfoData extends BaseObservable {


    private String access_token;
    private Integer expires_in;
    private String girder_user;
    private String jti;
    private String refresh_token;
    private String scope;
    private String tokenSNO;
    private String token_type;
    private Boolean user_grant;
    private String user_type;

    @Bindable
    public String getAccess_token() {
        // Only access_token, expires_in, refresh_token and tokenSNO get defaults ("" or 0). The
        // remaining getters return the raw field, which may be null.
        return access_token == null ? "" : access_token;
    }

    @Bindable
    public Integer getExpires_in() {
        return expires_in == null ? 0 : expires_in;
    }

    @Bindable
    public String getGirder_user() {
        return girder_user;
    }

    @Bindable
    public String getJti() {
        return jti;
    }

    @Bindable
    public String getRefresh_token() {
        return refresh_token == null ? "" : refresh_token;
    }

    @Bindable
    public String getScope() {
        return scope;
    }

    @Bindable
    public String getTokenSNO() {
        return tokenSNO == null ? "" : tokenSNO;
    }

    @Bindable
    public String getToken_type() {
        return token_type;
    }

    @Bindable
    public Boolean getUser_grant() {
        // A Boolean wrapper, so an absent value reads as null rather than false.
        return user_grant;
    }

    @Bindable
    public String getUser_type() {
        return user_type;
    }


    /**
     * Returns at once on a null context. Writes nothing for girder_user, jti, scope, token_type,
     * user_grant or user_type, so those exist only on the object.
     */
    public void saveUserInfo(Context mContext) {
        if (mContext == null) return;
        SharedPrefs2.putPreference(mContext, "user_token", getAccess_token());
        SharedPrefs2.putPreference(mContext, "user_expiration", getExpires_in());
        SharedPrefs2.putPreference(mContext, "user_refresh_token", getRefresh_token());
        SharedPrefs2.putPreference(mContext, "user_token_sno", getTokenSNO());
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
        // These setter ids match UserLogin's for the same property names, for example 2, 57, 92
        // and 109.
        notifyPropertyChanged(2);
    }

    public void setExpires_in(Integer expires_in) {
        this.expires_in = expires_in;
        notifyPropertyChanged(57);
    }

    public void setGirder_user(String girder_user) {
        this.girder_user = girder_user;
        notifyPropertyChanged(60);
    }

    public void setJti(String jti) {
        this.jti = jti;
        notifyPropertyChanged(67);
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
        notifyPropertyChanged(92);
    }

    public void setScope(String scope) {
        this.scope = scope;
        notifyPropertyChanged(94);
    }

    public void setTokenSNO(String tokenSNO) {
        this.tokenSNO = tokenSNO;
        notifyPropertyChanged(109);
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
        notifyPropertyChanged(110);
    }

    public void setUser_grant(Boolean user_grant) {
        this.user_grant = user_grant;
        notifyPropertyChanged(118);
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
        notifyPropertyChanged(119);
    }
}
