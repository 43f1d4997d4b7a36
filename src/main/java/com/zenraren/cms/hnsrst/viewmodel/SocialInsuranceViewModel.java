/*
 * Base view model for the social insurance screens; it loads the logged-in user's data and lets
 * the view close the screen. loadUserInfo posts the stored user id, and UserEntityCallback
 * delivers the parsed UserEntity through userEntityEvent. closeCommand only raises closeEvent and
 * leaves the closing to whoever observes it.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import framework.common.http.request.HttpHelper;
import app.action.Action;
import app.action.CommandHolder;

import android.app.Application;

import app.callback2.UserEntityCallback;
import app.util2.AppUtils;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.bean.UserEntity;
import com.zenraren.cms.hnsrst.model.SocialInsuranceModel;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

/**
 * Generic over the model so that subclasses can supply their own SocialInsuranceModel subtype.
 */
public class SocialInsuranceViewModel<M extends SocialInsuranceModel> extends DeviceViewModel<M> {

    public SingleLiveEvent<UserEntity> userEntityEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();

    public final CommandHolder closeCommand = new CommandHolder<>(new Action() {
        @Override
        public void call() {
            closeEvent.setValue(null);
        }
    });

    public SocialInsuranceViewModel(Application application, M model) {
        super(application, model);
    }

    public SocialInsuranceViewModel(Application application) {
        super(application);
    }

    public void loadUserInfo() {
        SocialInsuranceModel model = getModel();
        // The id comes from AppUtils.getUserId and is sent under the key zjhm.
        String userId = AppUtils.getUserId();
        // 获取用户数据
        if (model.viewModel != null) {
            HashMap map = new HashMap<>(16);
            map.put("zjhm", userId);
            ((PostRequest) ((PostRequest) HttpHelper.post("https://portal.example:9190/hnrs/singResponse/getUserId",
                    map).tag(((BaseViewModel) model.viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE))
                    .execute(new UserEntityCallback(model, model.viewModel, "用户数据", null, 2, UserEntity.class, userEntityEvent));
        }
    }
}
