/*
 * Supplies the account screen with the user's profile, login state, unread and message counts, and
 * one-shot events for logout, exit, refresh, cache clearing and notices. loadUserInfo rebuilds the
 * profile from the JSON saved under the "user_info" preference, and loadUnreadCount fetches the
 * unread count from the server. Both methods first check AppUtils.isLoggedIn, and a logged-out
 * user gets null or 0 instead of a request.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import app.action.CommandHolder;
import app.action.Consumer;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.support.SharedPrefs2;
import app.util2.AppUtils;
import app.verifycode.UserInfoNavigateObserver;
import app.callback2.UserInfoCountCallback;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.bean.UserInfo;
import com.zenraren.cms.hnsrst.model.UserInfoModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;

import org.jetbrains.annotations.NotNull;

public class UserInfoViewModel extends UpgradeViewModel<UserInfoModel> {

    public ObservableField<String> loginTitle = new ObservableField<>("账户登录");
    public ObservableField<String> userName = new ObservableField<>("");
    public ObservableField<String> userPhone = new ObservableField<>("");
    public ObservableField<String> userOrg = new ObservableField<>("");
    public ObservableField<String> userRole = new ObservableField<>("");
    public ObservableField<String> userTitle = new ObservableField<>("");

    public SingleLiveEvent<Void> logoutEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> exitEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> refreshEvent2 = new SingleLiveEvent<>();
    public ObservableBoolean isLogin = new ObservableBoolean(false);
    public SingleLiveEvent<Void> clearCacheEvent = new SingleLiveEvent<>();

    /**
     * The navigate observer is built with this view model and is typed to Integer, the same type
     * as the unread count event.
     */
    public final CommandHolder<Integer> unreadCountLoader = new CommandHolder<>(new UserInfoNavigateObserver(this));

    public SingleLiveEvent<UserInfo> userInfoEvent3 = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> unreadCountEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<Void> noticeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> messageCountEvent = new SingleLiveEvent<>();
    public final CommandHolder<Integer> messageCountLoader = new CommandHolder<>(new Consumer<Integer>() {
        @Override
        public void accept(Integer count) {
            // postValue lets the consumer run on any thread, and observers receive the count on
            // the main thread.
            messageCountEvent.postValue(count);
        }
    });

    public UserInfoViewModel(@NonNull @NotNull Application application) {
        super(application);
    }

    public void loadUnreadCount() {
        // A logged-out user never triggers a network call. The view gets 0 at once, so a badge
        // clears without waiting.
        if (AppUtils.isLoggedIn()){
            UserInfoModel model = getModel();
            String userId = AppUtils.getUserId();
            SingleLiveEvent<Integer> event = unreadCountEvent;
            // If the model has no view model attached, nothing is sent and no value is posted, so
            // observers keep their last count.
            if (model.viewModel != null) {
                ((GetRequest) ((GetRequest) OkGo.get("https://api.service.example:9190/app/data/getUnRead/" + userId)
                        .tag(((BaseViewModel) model.viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE))
                        .execute(new UserInfoCountCallback(model, model.viewModel, "未读消息", event));
            }
        } else {
            unreadCountEvent.postValue(0);
        }
    }

    public void loadUserInfo(Context context) {
        if (AppUtils.isLoggedIn()){
            // The empty string default makes a missing preference fall into the else branch below
            // instead of reaching the JSON parser.
            String infoString = (String) SharedPrefs2.getPreference(context, "user_info", "");
            if (!TextUtils.isEmpty(infoString)){
                UserInfo userInfo = JSON.parseObject(infoString, UserInfo.class);
                // The parsed profile is saved again through saveUserInfo before it is posted, so
                // the stored copy and the one shown match.
                userInfo.saveUserInfo(context);
                userInfoEvent3.postValue(userInfo);
            } else {
                // A logged-in user with no stored profile gets null, the same as a logged-out
                // user, so observers must handle null.
                userInfoEvent3.postValue(null);
            }
        } else {
            userInfoEvent3.postValue(null);
        }
    }

    public UserInfoViewModel(@NonNull @NotNull Application application, UserInfoModel model) {
        super(application, model);
    }
}
