/*
 * Shows which of three third-party logins are bound and lets the user bind or unbind them.
 * loadData posts the user's card number and the returned list reaches handleEvent as key 1, where
 * applyBindState marks each type 1 to 3 as bound or unbound and either restores an icon's saved
 * color filter or grays it. handleEvent routes ten view-model events by key: 2 to 7 update single
 * bind states, 8 and 9 start the authorisation flows, and 10 sends an unbind request. The social
 * card flow finishes in onActivityResult under request code 12.
 */
package com.zenraren.cms.hnsrst.activity;

import app.callback2.ThirdLoginListCallback;
import app.util2.AppUtils;

import app.base.BaseApplication;
import app.lib.net.callback.RequestFactory;
import app.listener.DialogResultCallback;
import app.cache.PathUtils;
import app.toast.ToastUtils;

import android.content.Intent;
import android.graphics.ColorFilter;
import android.os.Bundle;
import android.text.TextUtils;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseActivity;
import com.zenraren.cms.hnsrst.bean.ThirdLoginData;
import com.zenraren.cms.hnsrst.databinding.ActivityUnBindAccountBinding;
import com.zenraren.cms.hnsrst.model.UnBindAccountModel;
import com.zenraren.cms.hnsrst.viewmodel.UnBindAccountViewModel;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;

/**
 * 账号绑定设置
 */
public class UnBindAccountActivity extends BaseActivity {

    /**
     * Serves both as the status bar argument and as index zero in list and argument access.
     */
    private static final int DEFAULT_FLAG = 0;
    /**
     * The filters are indexed by bind type: 1 is ivLoginEssc, 2 is ivLoginAli and 3 is ivLoginWx.
     */
    public ColorFilter originalFilter1;
    public ColorFilter originalFilter2;
    public ColorFilter originalFilter3;

    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_un_bind_account;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        ((UnBindAccountViewModel) viewModel).initTitleBar(R.drawable.back, "账号绑定设置");
        ((UnBindAccountViewModel) viewModel).setStatusBarHeight(DEFAULT_FLAG);
        // Read before the setGrayscale calls at the end of initView, so applyBindState can later
        // restore the icons' starting filters.
        originalFilter1 = ((ActivityUnBindAccountBinding) binding).ivLoginEssc.getColorFilter();
        originalFilter2 = ((ActivityUnBindAccountBinding) binding).ivLoginAli.getColorFilter();
        // The three enabled flags start false and are set true only by the delayed runnables in
        // keys 1, 8 and 9.
        originalFilter3 = ((ActivityUnBindAccountBinding) binding).ivLoginWx.getColorFilter();
        ((UnBindAccountViewModel) viewModel).aliPayEnabled.set(false);
        ((UnBindAccountViewModel) viewModel).wechatEnabled.set(false);
        ((UnBindAccountViewModel) viewModel).socialCardEnabled.set(false);
        ((UnBindAccountViewModel) viewModel).thirdLoginListEvent.observe(this, new AfObserver(1, this));
        ((UnBindAccountViewModel) viewModel).aliPayEvent.observe(this, new AfObserver(2, this));
        ((UnBindAccountViewModel) viewModel).wechatEvent.observe(this, new AfObserver(3, this));
        ((UnBindAccountViewModel) viewModel).socialCardEvent.observe(this, new AfObserver(4, this));
        ((UnBindAccountViewModel) viewModel).aliPayResultEvent.observe(this, new AfObserver(5, this));
        ((UnBindAccountViewModel) viewModel).wechatResultEvent.observe(this, new AfObserver(6, this));
        ((UnBindAccountViewModel) viewModel).socialCardResultEvent.observe(this, new AfObserver(7, this));
        ((UnBindAccountViewModel) viewModel).aliPayAuthEvent.observe(this, new AfObserver(8, this));
        ((UnBindAccountViewModel) viewModel).socialCardUrlEvent.observe(this, new AfObserver(9, this));
        ((UnBindAccountViewModel) viewModel).nextBindEvent.observe(this, new AfObserver(10, this));
        ((UnBindAccountViewModel) viewModel).setGrayscale(((ActivityUnBindAccountBinding) binding).ivLoginEssc);
        ((UnBindAccountViewModel) viewModel).setGrayscale(((ActivityUnBindAccountBinding) binding).ivLoginAli);
        ((UnBindAccountViewModel) viewModel).setGrayscale(((ActivityUnBindAccountBinding) binding).ivLoginWx);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new UnBindAccountViewModel(BaseApplication.instance, new UnBindAccountModel());
    }

    @Override
    public void loadData() {
        //请求三方登录用户信息
        UnBindAccountViewModel unBindViewModel = (UnBindAccountViewModel) viewModel;
        UnBindAccountModel model = unBindViewModel.getModel();
        SingleLiveEvent<List<ThirdLoginData>> thirdLoginListEvent = unBindViewModel.thirdLoginListEvent;
        // Without a model view model no request is made, key 1 never fires and all three bind
        // buttons stay disabled.
        if (model.viewModel != null) {
            // The body holds a single "card" entry; the response list is posted to
            // thirdLoginListEvent, which arrives as key 1.
            HashMap params = new HashMap<>(16);
            params.put("card", AppUtils.getCard());
            ((PostRequest) ((PostRequest) RequestFactory.post("https://service.example:9190/app/authentication/getAuthenticationByCard",
                    params).tag(((BaseViewModel) model.viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE))
                    .execute(new ThirdLoginListCallback(model, model.viewModel, "三方登录用户信息",
                            ThirdLoginData.class, thirdLoginListEvent));
        }
    }

    @Override
    public void handleEvent(int key, Object value) {
        if (key == 1) {
            //三方登录信息设置
            //1、解析列表
            final List<ThirdLoginData> loginDataList = (List<ThirdLoginData>) value;
            // A null list updates no state, but the buttons are still enabled one second later.
            if (loginDataList != null) {
                for (int i = DEFAULT_FLAG; i < loginDataList.size(); i++) {
                    final ThirdLoginData loginData = loginDataList.get(i);
                    final int type = loginData.getType();
                    // An entry counts as bound when its openid is non-empty. For type 2 with
                    // openid "x", aliPayBound becomes true and ivLoginAli gets its saved filter
                    // back.
                    final boolean isBinded = !TextUtils.isEmpty(loginData.getOpenid());
                    applyBindState(type, isBinded);
                }
            }
            //2、延迟一秒开启绑定功能
            ((ActivityUnBindAccountBinding) binding).scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((UnBindAccountViewModel) viewModel).aliPayEnabled.set(true);
                    ((UnBindAccountViewModel) viewModel).wechatEnabled.set(true);
                    ((UnBindAccountViewModel) viewModel).socialCardEnabled.set(true);
                }
            }, 1000);
        } else if (key == 2 || key == 3 || key == 4) {
            // The value must be a non-null Integer, because the cast unboxes it.
            final int flag = (int) value;
            // -1 leaves the state unchanged. Otherwise keys 2, 3 and 4 become types 1, 2 and 3 and
            // are marked unbound.
            if (flag != -1) {
                applyBindState(key - 1, false);
            }
        } else if (key == 5 || key == 6 || key == 7) {
            final int flag = (int) value;
            // -1 leaves the state unchanged. Otherwise keys 5, 6 and 7 minus 4 become types 1, 2
            // and 3 and are marked bound.
            if (flag != -1) {
                //设置状态
                applyBindState(key - 4, true);
            }
        } else if (key == 8) {
            // An empty url only shows a toast. A non-empty one starts the Alipay auth flow, and in
            // both cases the Alipay button is enabled again one second later.
            final String url = (String) value;
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showToast(activity, "授权失败", false);
            } else {
                ((UnBindAccountViewModel) viewModel).aliPayAuth(activity, url, new DialogResultCallback() {
                    @Override
                    public void onResult(int resultCode, Object... args) {
                        // The callback expects at least two arguments, the auth code first and the
                        // open id second.
                        final String authCode = (String) args[DEFAULT_FLAG];
                        final String openId = (String) args[1];
                        ((UnBindAccountViewModel) viewModel).unbindAccount(2, authCode);
                    }
                });
            }
            ((ActivityUnBindAccountBinding) binding).scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((UnBindAccountViewModel) viewModel).aliPayEnabled.set(true);
                }
            }, 1000);
        } else if (key == 9) {
            final String url = (String) value;
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showToast(activity, "授权失败", false);
            } else {
                // The url travels under the key "url", and request code 12 ties the result to
                // onActivityResult.
                final Bundle bundle = new Bundle();
                bundle.putString("url", url);
                startActivityWithBundle(EsscAuthActivity.class, bundle, 12);
            }
            ((ActivityUnBindAccountBinding) binding).scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((UnBindAccountViewModel) viewModel).socialCardEnabled.set(true);
                }
            }, 1000);
        } else if (key == 10) {
            // Type 1 sends its result to aliPayEvent (key 2), type 2 to wechatEvent (key 3) and
            // type 3 to socialCardEvent (key 4). Any other type does nothing.
            final int type = (int) value;
            UnBindAccountViewModel unBindViewModel = (UnBindAccountViewModel) viewModel;
            if (type == 1) {
                ((UnBindAccountModel) unBindViewModel.getModel()).unbindAccount(1, unBindViewModel.aliPayEvent);
            } else if (type == 2) {
                ((UnBindAccountModel) unBindViewModel.getModel()).unbindAccount(2, unBindViewModel.wechatEvent);
            } else if (type == 3) {
                ((UnBindAccountModel) unBindViewModel.getModel()).unbindAccount(3, unBindViewModel.socialCardEvent);
            }
        }
    }

    /**
     * 设置绑定状态
     */
    public final void applyBindState(int type, boolean isBinded) {
        // Type 1 is the social card icon, 2 Alipay and 3 WeChat. Bound restores the filter saved
        // in initView, unbound grays the icon, and any other type changes nothing.
        if (type == 1) {
            ((UnBindAccountViewModel) viewModel).socialCardBound.set(isBinded);
            if (isBinded) {
                ((UnBindAccountViewModel) viewModel).applyColorFilter(((ActivityUnBindAccountBinding) binding).ivLoginEssc, originalFilter1, false);
            } else {
                ((UnBindAccountViewModel) viewModel).setGrayscale(((ActivityUnBindAccountBinding) binding).ivLoginEssc);
            }
        } else if (type == 2) {
            ((UnBindAccountViewModel) viewModel).aliPayBound.set(isBinded);
            if (isBinded) {
                ((UnBindAccountViewModel) viewModel).applyColorFilter(((ActivityUnBindAccountBinding) binding).ivLoginAli, originalFilter2, false);
            } else {
                ((UnBindAccountViewModel) viewModel).setGrayscale(((ActivityUnBindAccountBinding) binding).ivLoginAli);
            }
        } else if (type == 3) {
            ((UnBindAccountViewModel) viewModel).wechatBound.set(isBinded);
            if (isBinded) {
                ((UnBindAccountViewModel) viewModel).applyColorFilter(((ActivityUnBindAccountBinding) binding).ivLoginWx, originalFilter3, false);
            } else {
                ((UnBindAccountViewModel) viewModel).setGrayscale(((ActivityUnBindAccountBinding) binding).ivLoginWx);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 12 with RESULT_OK and a non-null data Intent is handled. If the
        // "esscOpenId" extra is missing, openId is null when it is passed on.
        if (requestCode == 12 && resultCode == RESULT_OK && data != null) {
            String openId = data.getStringExtra("esscOpenId");
            String socialCard = data.getStringExtra("esscCard");
            String realName = data.getStringExtra("esscName");
            ToastUtils.showToast(activity, "授权成功", false);
            ((UnBindAccountViewModel) viewModel).unbindAccount(1, openId);
        }
    }

    @Override
    public void onDestroy() {
        // Any exception from the cleanup is printed so super.onDestroy still runs.
        try {
            if (!TextUtils.isEmpty(null)) {
                PathUtils.deleteFile(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int getSceneTag() {
        // A fixed tag for this screen, unlike RegisterActivity, which chooses by mode.
        return 209730;
    }
}
