/*
 * Social insurance screen bound to SocialInsuranceViewModel. On init, two LiveData events are
 * routed to onLiveDataChanged through AfObserver codes 1 and 2. Then, if a user is logged in, the
 * view model loads the user's info; otherwise LoginActivity opens. Code 1 (closeEvent) runs that
 * check again. Code 2 (userEntityEvent) binds the user through DalroToClient, using the saved
 * nickname and, when the entity has no phone, the phone stored by AppUtils.
 */
package com.zenraren.cms.hnsrst.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callback.SocialInsuranceCallback;
import app.data.OptionItem;
import app.support.SharedPrefs2;
import app.util2.AppUtils;
import app.dalroto.core.DalroToClient;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.activity.LoginActivity;
import com.zenraren.cms.hnsrst.base.BaseFragment;
import com.zenraren.cms.hnsrst.bean.UserEntity;
import com.zenraren.cms.hnsrst.model.SocialInsuranceModel;
import com.zenraren.cms.hnsrst.viewmodel.SocialInsuranceViewModel;

import app.base.BaseApplication;

import org.greenrobot.eventbus.Subscribe;

public class ISocialInsuranceFragment extends BaseFragment {

    /**++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     *
     *  -----------------------------------fragment页面初始化-----------------------------------
     *
     +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++**/
    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_social_insurance;
    }

    // 数据绑定变量id
    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        // The fragment base has no observeViewModel hook, so the observers are registered here.
        observeViewModel();
        // Observers are attached before loading, so the userEntityEvent that follows loadUserInfo
        // reaches onLiveDataChanged.
        loadOrLogin();
    }

    /**++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     *
     *  -----------------------------------fragment页面交互-----------------------------------
     *
     +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++**/

    @Override
    public BaseViewModel createViewModel() {
        // Built with the application context and a new SocialInsuranceModel. Every cast in this
        // class relies on viewModel being a SocialInsuranceViewModel.
        return new SocialInsuranceViewModel<>(BaseApplication.application, new SocialInsuranceModel());
    }

    public void observeViewModel() {
        ((SocialInsuranceViewModel) viewModel).setBarVisibility(View.VISIBLE);
        ((SocialInsuranceViewModel) viewModel).closeEvent.observe(this, new AfObserver(1, this));
        ((SocialInsuranceViewModel) viewModel).userEntityEvent.observe(this, new AfObserver(2, this));
    }

    @Override
    public void onLiveDataChanged(int code, Object value) {
        // These codes match the AfObserver ids set in observeViewModel: 1 is closeEvent and 2 is
        // userEntityEvent. Any other code is ignored.
        if (code == 1) {
            loadOrLogin();
        } else if(code == 2) {
            UserEntity userEntity = (UserEntity) value;
            // A null entity skips binding entirely.
            if (userEntity != null) {
                String nick = (String) SharedPrefs2.getPreference(activity, "user_nick_name", "");
                // The phone sent is the entity's phone when it is non-empty, and
                // AppUtils.getUserPhone() otherwise. The result comes back through a
                // SocialInsuranceCallback that wraps this fragment.
                DalroToClient.getInstance().bindUser(activity, userEntity.getUserid(), nick, AppUtils.getUserId(), TextUtils.isEmpty(userEntity.getPhone()) ? AppUtils.getUserPhone() : userEntity.getPhone(), "", new SocialInsuranceCallback(this));
            }
        }
    }

    /**
     * This is not an override here. It only repeats the login check, so callers can use it to
     * reload.
     */
    public void loadContent() {
        loadOrLogin();
    }

    public final void loadOrLogin() {
        // Does nothing while the fragment is detached. A later call through code 1 or loadContent
        // is then needed to load or prompt for login.
        if (isAdded()) {
            if (AppUtils.isLoggedIn()) {
                ((SocialInsuranceViewModel) viewModel).loadUserInfo();
            } else {
                if (activity != null) {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        }
    }

    @Subscribe
    public void updateLoginEvent(OptionItem item) {
        int opt = item.code;
    }

    @Override
    public int getSceneTag() {
        return 198366;
    }
}
