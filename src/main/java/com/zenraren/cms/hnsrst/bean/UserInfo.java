/*
 * Holds the signed-in user's token and profile fields as an observable data-binding bean, with
 * getters that turn null strings into "" and a null expiration into 0. Setters store the value and
 * notify observers through notifyPropertyChanged, so bound views refresh when a field changes.
 * saveUserInfo writes each field under its own preference key, then the whole object as one JSON
 * string, so the values can be read back either singly or together.
 */
package com.zenraren.cms.hnsrst.bean;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import app.support.SharedPrefs2;

import com.alibaba.fastjson.JSON;

public class UserInfo extends BaseObservable {

    /**
     * Fields stay nullable and are never defaulted on assignment; only the getters apply defaults,
     * so the stored state and what bindings or JSON see can differ.
     */
    private String accessToken;
    private Integer expiration;
    private String refreshToken;
    private String username;
    private String useridnumber;
    private String usermobile;
    private String tokenSNO;
    private String userId;

    public UserInfo() {
    }

    /**
     * Sets only the token, userId, name and id number; expiration, refresh token, mobile and
     * tokenSNO stay null and read back as "" or 0.
     */
    public UserInfo(String accessToken, String userId, String username, String useridnumber) {
        this.accessToken = accessToken;
        this.userId = userId;
        this.username = username;
        this.useridnumber = useridnumber;
    }

    /**
     * Leaves userId null, and getUserId returns that null as is.
     */
    public UserInfo(String accessToken, Integer expiration, String refreshToken,
                    String username, String useridnumber, String usermobile, String tokenSNO) {
        this.accessToken = accessToken;
        this.expiration = expiration;
        this.refreshToken = refreshToken;
        this.username = username;
        this.useridnumber = useridnumber;
        this.usermobile = usermobile;
        this.tokenSNO = tokenSNO;
    }

    @Bindable
    public String getAccessToken() {
        return accessToken == null ? "" : accessToken;
    }

    @Bindable
    public Integer getExpiration() {
        return expiration == null ? 0 : expiration;
    }

    @Bindable
    public String getRefreshToken() {
        return refreshToken == null ? "" : refreshToken;
    }

    @Bindable
    public String getTokenSNO() {
        return tokenSNO == null ? "" : tokenSNO;
    }

    /**
     * The only getter here with no null default, so callers and bindings may get null.
     */
    @Bindable
    public String getUserId() {
        return userId;
    }

    @Bindable
    public String getUseridnumber() {
        return useridnumber == null ? "" : useridnumber;
    }

    @Bindable
    public String getUsermobile() {
        return usermobile == null ? "" : usermobile;
    }

    @Bindable
    public String getUsername() {
        return username == null ? "" : username;
    }

    /**
     * Does nothing when the context is null. Because it reads through the getters, a null field is
     * stored as "" or 0 rather than skipped.
     */
    public void saveUserInfo(Context mContext) {
        if (mContext == null) return;
        SharedPrefs2.putPreference(mContext, "user_token", getAccessToken());
        SharedPrefs2.putPreference(mContext, "user_expiration", getExpiration());
        SharedPrefs2.putPreference(mContext, "user_refresh_token", getRefreshToken());
        SharedPrefs2.putPreference(mContext, "user_nick_name", getUsername());
        // The "user_id" key receives the id-number value; userId is not written to its own key and
        // appears only inside the JSON snapshot below.
        SharedPrefs2.putPreference(mContext, "user_id", getUseridnumber());
        SharedPrefs2.putPreference(mContext, "user_phone", getUsermobile());
        SharedPrefs2.putPreference(mContext, "user_token_sno", getTokenSNO());
        // 保存用户信息
        SharedPrefs2.putPreference(mContext, "user_info", JSON.toJSONString(this));
    }


    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        // Each setter passes a fixed binding property id to notifyPropertyChanged. The same number
        // is used for the same-named property in the sibling beans, such as 109 for tokenSNO.
        notifyPropertyChanged(1);
    }

    public void setExpiration(Integer expiration) {
        this.expiration = expiration;
        notifyPropertyChanged(56);
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        notifyPropertyChanged(91);
    }

    public void setTokenSNO(String tokenSNO) {
        this.tokenSNO = tokenSNO;
        notifyPropertyChanged(109);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        notifyPropertyChanged(114);
    }

    public void setUseridnumber(String useridnumber) {
        this.useridnumber = useridnumber;
        notifyPropertyChanged(121);
    }

    public void setUsermobile(String usermobile) {
        this.usermobile = usermobile;
        notifyPropertyChanged(122);
    }

    public void setUsername(String username) {
        this.username = username;
        notifyPropertyChanged(123);
    }
}
