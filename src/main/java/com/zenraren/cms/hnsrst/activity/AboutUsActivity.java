/*
 * Shows the about screen with the app version and two policy links, and opens PolicyActivity with
 * a type extra chosen by position. The view model is a plain title-bar model with a back icon and
 * a status bar height of zero.
 */
package com.zenraren.cms.hnsrst.activity;

import android.content.Intent;
import android.os.Bundle;

import app.base.BaseApplication;
import app.util2.AppUtils;
import app.ui.callback.AboutUsFirstClickListener;
import app.ui.callback.AboutUsSecondClickListener;
import app.text.PathJoiner;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afui.titlebar.TitleBarModel;
import cn.melvirio.afui.titlebar.TitleBarViewModel;

import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseActivity;
import com.zenraren.cms.hnsrst.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding, TitleBarViewModel<TitleBarModel>> {

    @Override
    public BaseViewModel createViewModel() {
        return new TitleBarViewModel<>(BaseApplication.application, new TitleBarModel());
    }

    @Override
    public int getSceneTag() {
        return 198369;
    }

    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_about_us;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    public final void openPolicy(int position) {
        Intent intent = new Intent(activity, PolicyActivity.class);
        // Positions 1 and 2 each set the type extra; any other position starts PolicyActivity with
        // no type.
        if (position == 1) {
            intent.putExtra("type", "");
        } else if (position == 2) {
            intent.putExtra("type", "");
        }
        startActivity(intent);
    }

    @Override
    public void initView() {
        // The version text is the current version name placed between two fixed strings and joined
        // through PathJoiner's builder.
        String pn = PathJoiner.newBuilder("").append(AppUtils.getVersionName(activity)).append("").toString();
        binding.tvVersionName.setText(pn);

        // Each click listener is handed this activity.
        binding.tvAgreement.setOnClickListener(new AboutUsFirstClickListener(this));

        binding.tvPolicy.setOnClickListener(new AboutUsSecondClickListener(this));
    }

    @Override
    public void initData() {
        viewModel.initTitleBar(R.drawable.back, "");
        viewModel.setStatusBarHeight(0);
    }

}
