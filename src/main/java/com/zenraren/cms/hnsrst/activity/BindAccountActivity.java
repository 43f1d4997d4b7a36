/*
 * Links a third-party account once the login flow hands over a user through handleUserInfo.
 * Depending on the user's access token, it either sends the user to complete their profile or
 * binds the third-party id to that user. The third-party type and id come from the launching
 * intent, the bind result arrives on the view model's codeEvent, and handleEvent turns any code
 * other than -1 into completeLogin with the user stored earlier.
 */
package com.zenraren.cms.hnsrst.activity;

import android.content.Intent;
import android.text.TextUtils;

import app.base.BaseApplication;
import app.widget.dialog.OnConfirmListener;
import app.dialog2.MaterialHintDialog;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.zenraren.cms.hnsrst.bean.UserInfo;
import com.zenraren.cms.hnsrst.model.BindAccountModel;
import com.zenraren.cms.hnsrst.model.LoginModel;
import com.zenraren.cms.hnsrst.viewmodel.BindAccountViewModel;
import com.zenraren.cms.hnsrst.viewmodel.LoginViewModel;

public class BindAccountActivity extends ILoginActivity {

    public static final int NO_TYPE = 0;

    public int thirdType;//第三方账号类型
    public String openId;//第三方账号唯一标识
    public UserInfo userInfo;

    @Override
    public void handleIntent(Intent intent) {
        // The type defaults to 1 when the extra is absent, and openId stays null if its extra is
        // missing.
        thirdType = intent.getIntExtra("third_type", 1);
        openId = intent.getStringExtra("open_id");
        intent.getStringExtra("esscCard");
        intent.getStringExtra("esscName");
    }

    @Override
    public BaseViewModel createViewModel() {
        // createViewModel and createLoginViewModel each build a separate BindAccountViewModel
        // instance.
        return new BindAccountViewModel<>(BaseApplication.application, new BindAccountModel());
    }

    @Override
    public LoginViewModel<? extends LoginModel> createLoginViewModel() {
        return new BindAccountViewModel<>(BaseApplication.application, new BindAccountModel());
    }

    @Override
    public void handleUserInfo(UserInfo userInfo) {
        // A null user is ignored.
        if (userInfo != null) {
            // An access token equal to the string 90125 routes to profile completion, whose result
            // comes back under request code 13.
            if (TextUtils.equals(userInfo.getAccessToken(), String.valueOf(90125))) {//完善用户信息
                startActivityForResult(new Intent(activity, PerfectUserInfoActivity.class)
                        .putExtra("userId", userInfo.getUserId())
                        .putExtra("userName", userInfo.getUsername())
                        .putExtra("userIdNumber", userInfo.getUseridnumber()), 13);
            } else {
                //绑定账号
                this.userInfo = userInfo;
                // The user is stored first so that handleEvent can complete the login once the
                // bind result arrives on codeEvent.
                BindAccountViewModel viewModel = (BindAccountViewModel) this.viewModel;
                ((BindAccountModel) viewModel.getModel()).bindAccountInternal(thirdType, openId, userInfo.getUseridnumber(), viewModel.codeEvent, false);
            }
        }
    }

    @Override
    public void onPerfectInfoResult(Intent data) {
        // The dialog has no title, and the login is submitted again only after the user confirms.
        new MaterialHintDialog(activity).showTitleMessage(null, "", new OnConfirmListener() {

            @Override
            public void onConfirm() {
                ((LoginViewModel) viewModel).submitLogin();
            }
        });
    }

    @Override
    public void handleEvent(int what, Object obj) {
        // The superclass handles each event first; case 10 is the bind result registered in
        // initData.
        super.handleEvent(what, obj);
        switch (what) {
            case 10:
                // Any code other than -1 counts as a successful bind; -1 leaves the screen open.
                if ((Integer) obj != -1) {
                    completeLogin(userInfo);
                }
                break;
        }
    }

    @Override
    public void initData() {
        // Inherited setup runs before the account field is cleared and login is enabled.
        super.initData();
        ((LoginViewModel) viewModel).account.set("");
        ((LoginViewModel) viewModel).loginEnabled.set(true);
        //绑定账号结果
        ((BindAccountViewModel) viewModel).codeEvent.observe(this, new AfObserver(10, this));
    }

    @Override
    public int getSceneTag() {
        return 209262;
    }
}
