/*
 * Lets the user change the login password through UpdatePwdViewModel and data binding. initViews
 * sets the title, subscribes to the view model's submit event and attaches a custom keyboard to
 * the form, while loadData marks the window secure. On a successful submit, handleEvent broadcasts
 * the change and shows a blocking dialog that sends the user to the login screen.
 */
package com.zenraren.cms.hnsrst.activity;

import app.base.BaseApplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import app.keyboard.KeyboardHelper;
import app.dialog2.MaterialHintDialog;
import app.data.OptionItem;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;

import app.widget.dialog.OnConfirmListener;

import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseActivity;
import com.zenraren.cms.hnsrst.databinding.ActivityUpdatePwdBinding;
import com.zenraren.cms.hnsrst.model.UpdatePwdModel;
import com.zenraren.cms.hnsrst.viewmodel.UpdatePwdViewModel;

import events.bus.core.EventDispatcher;

public class UpdatePwdActivity extends BaseActivity {

    public KeyboardHelper keyboardHelper;

    @Override
    public void loadData() {
        // Applied in loadData rather than initViews; FLAG_SECURE keeps the window out of
        // screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void initViews() {
        // 初始化标题样式、显示返回按钮、设置标题
        ((UpdatePwdViewModel) viewModel).initTitleBar(R.drawable.back, "修改密码");
        ((UpdatePwdViewModel) viewModel).setStatusBarHeight(0);

        UpdatePwdViewModel updatePwdViewModel = (UpdatePwdViewModel) viewModel;
        // Id 1 here matches the only branch in handleEvent.
        updatePwdViewModel.submitEvent.observe(this, new AfObserver(1, this));
        keyboardHelper = new KeyboardHelper(getApplicationContext(), ((ActivityUpdatePwdBinding) binding).keyboardParent, R.layout.keyboard_container, R.id.mKeyboardView,
                ((ActivityUpdatePwdBinding) binding).rootView, ((ActivityUpdatePwdBinding) binding).scrollLayout, true);
        keyboardHelper.addInput(((ActivityUpdatePwdBinding) binding).confirmPwdEdit);
        keyboardHelper.addInput(((ActivityUpdatePwdBinding) binding).oldPwdEdit);
        keyboardHelper.addInput(((ActivityUpdatePwdBinding) binding).newPwdEdit);
        keyboardHelper.removeInput(((ActivityUpdatePwdBinding) binding).confirmPwdEdit);
        keyboardHelper.removeInput(((ActivityUpdatePwdBinding) binding).oldPwdEdit);
        keyboardHelper.removeInput(((ActivityUpdatePwdBinding) binding).newPwdEdit);
    }

    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_update_pwd;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new UpdatePwdViewModel(BaseApplication.application, new UpdatePwdModel());
    }

    @Override
    public void handleEvent(int eventId, Object obj) {
        if (eventId == 1) {// 提交
            // Option id 3 carries no value; it is posted to the default EventDispatcher before the
            // dialog shows, so listeners hear of it whether or not the user confirms.
            OptionItem optionItem = new OptionItem(3);
            EventDispatcher.getDefault().post(optionItem);

            MaterialHintDialog hintDialog = new MaterialHintDialog(activity);
            // Not cancelable, so the only way out is confirm, which opens LoginActivity and then
            // finishes this screen.
            hintDialog.setDialogCancelable(false);
            hintDialog.showTitleMessage(null, "密码重置成功，请重新登录！", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(activity, LoginActivity.class));

                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // If dismissIfShowing returns true, the back press only hides the keyboard; otherwise the
        // screen goes back as usual.
        if (keyboardHelper != null && keyboardHelper.dismissIfShowing(false)) {
            keyboardHelper.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getSceneTag() {
        return 200967;
    }
}
