/*
 * Backs a feedback form. feedbackText, hintText and submitEnabled are bound to the view,
 * clickCommand and contactCommand pass this view model to action classes, and closeCommand fires
 * closeEvent. submitFeedback posts the text together with device and user details, and
 * FeedBackCallback reports the outcome through submitResultEvent.
 */
package com.zenraren.cms.hnsrst.viewmodel;

import app.action.Action;
import app.action.CommandHolder;

import android.app.Application;
import android.os.Build;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.verifycode.FeedBackResetAction;
import app.verifycode.FeedBackSubmitAction;
import app.callback2.FeedBackCallback;
import app.util2.AppUtils;

import app.lib.net.callback.RequestFactory;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;
import cn.melvirio.afui.titlebar.TitleBarViewModel;

import com.zenraren.cms.hnsrst.model.FeedBackModel;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

public class FeedBackViewModel extends TitleBarViewModel<FeedBackModel> {

    public ObservableField<String> feedbackText = new ObservableField<>("");
    public ObservableField<String> hintText = new ObservableField<>("请输入反馈意见");
    public SingleLiveEvent<Void> submitEvent = new SingleLiveEvent<>();
    /**
     * The action receives this view model so it can read and change its fields; contactCommand is
     * wired the same way.
     */
    public final CommandHolder clickCommand = new CommandHolder(new FeedBackResetAction(this));

    public ObservableBoolean submitEnabled = new ObservableBoolean(false);
    public SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();
    public final CommandHolder closeCommand = new CommandHolder(new Action() {
        @Override
        public void call() {
            closeEvent.setValue(null);
        }
    });
    public SingleLiveEvent<Void> resultEvent = new SingleLiveEvent<>();
    public final CommandHolder contactCommand = new CommandHolder(new FeedBackSubmitAction(this));

    /**
     * 意见反馈提交结果
     */
    public SingleLiveEvent<String> submitResultEvent = new SingleLiveEvent<>();

    public FeedBackViewModel(Application application) {
        super(application);
    }


    public FeedBackViewModel(Application application, FeedBackModel model) {
        super(application, model);
    }

    /**
     * path is sent unchanged as fileBase, and deviceId falls back to AppUtils.getMobileId() when
     * it is null; the mobile number, ID number and version are read when the call is made.
     */
    public void submitFeedback(String path, String deviceId) {
        FeedBackModel model = getModel();
        String info = feedbackText.get();
        if (deviceId == null) {
            deviceId = AppUtils.getMobileId();
        }
        String mobile = AppUtils.getMobile();
        String idNumber = AppUtils.getIdNumber();
        String version = AppUtils.getVersionName(getApplication());
        // No request is sent when the model has no viewModel, so submitResultEvent never fires in
        // that case.
        if (model.viewModel != null) {
            HashMap map = new HashMap<>(16);
            map.put("info", info);
            map.put("fileBase", path);
            map.put("mobileId", deviceId);
            map.put("mobile", mobile);
            map.put("idNumber", idNumber);
            map.put("deviceType", "android");
            map.put("version", version);
            // sysVersion is the API level number, such as "33", not the release name.
            map.put("sysVersion", String.valueOf(Build.VERSION.SDK_INT));
            // Manufacturer and model are joined with no separator, so a maker "abc" and a model
            // "X1" give "abcX1".
            map.put("deviceModel", Build.MANUFACTURER + Build.MODEL);
            ((PostRequest) ((PostRequest) RequestFactory.post("https://api.portal.example:9190/mobile/front/saveFeedback",
                    map).tag(((BaseViewModel) model.viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE))
                    .execute(new FeedBackCallback(model, model.viewModel, "意见反馈",
                    "正在提交意见反馈...", 0,
                    "提交意见反馈失败，请稍后再试！", submitResultEvent));
        }
    }


}
