/*
 * Lets the user change the account's phone number through UpdatePhoneViewModel and data binding.
 * initViews sets the view model's title, code type and validation messages, and subscribes to its
 * three events; loadData requests the first image captcha, and handleEvent reacts to each event by
 * its id. A successful save posts the new number and shows a blocking dialog that closes the
 * screen. Back presses hide the custom keyboard before leaving the screen.
 */
package com.zenraren.cms.hnsrst.activity;

import app.base.BaseApplication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import app.keyboard.KeyboardHelper;
import app.dialog2.MaterialHintDialog;
import app.data.OptionItem;

import app.widget.dialog.OnConfirmListener;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseActivity;
import com.zenraren.cms.hnsrst.databinding.ActivityUpdatePhoneBinding;
import com.zenraren.cms.hnsrst.model.UpdatePhoneModel;
import com.zenraren.cms.hnsrst.viewmodel.UpdatePhoneViewModel;

import events.bus.core.EventDispatcher;

public class UpdatePhoneActivity extends BaseActivity {

    public KeyboardHelper keyboardHelper;

    @Override
    public void initViews() {
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // 初始化标题样式、显示返回按钮、设置标题
        ((UpdatePhoneViewModel) viewModel).initTitleBar(R.drawable.back, "修改手机号");
        ((UpdatePhoneViewModel) viewModel).setStatusBarHeight(0);

        UpdatePhoneViewModel updatePhoneViewModel = (UpdatePhoneViewModel) viewModel;
        updatePhoneViewModel.codeType.set(2);
        // The number given to each AfObserver is the eventId that handleEvent branches on: 1 for
        // the captcha, 2 for the tip, 3 for the save.
        updatePhoneViewModel.imgCaptchaEvent.observe(this, new AfObserver(1, this));
        updatePhoneViewModel.tipEvent.observe(this, new AfObserver(2, this));
        updatePhoneViewModel.nextEvent.observe(this, new AfObserver(3, this));
        updatePhoneViewModel.phoneEmptyTip.set("新手机号码不能为空");
        updatePhoneViewModel.phoneInvalidTip.set("新手机号码输入不合法，请重新输入");

        keyboardHelper = new KeyboardHelper(getApplicationContext(), ((ActivityUpdatePhoneBinding) binding).llPhone, R.layout.keyboard_container, R.id.mKeyboardView,
                ((ActivityUpdatePhoneBinding) binding).rlCode, ((ActivityUpdatePhoneBinding) binding).llSubmit, true);
        keyboardHelper.addInput(((ActivityUpdatePhoneBinding) binding).etCode);
        keyboardHelper.addInput(((ActivityUpdatePhoneBinding) binding).etPhone);
        keyboardHelper.removeInput(((ActivityUpdatePhoneBinding) binding).etCode);
        keyboardHelper.removeInput(((ActivityUpdatePhoneBinding) binding).etPhone);
    }

    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_update_phone;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new UpdatePhoneViewModel(BaseApplication.application, new UpdatePhoneModel());
    }

    @Override
    public void loadData() {
        UpdatePhoneViewModel updatePhoneViewModel = (UpdatePhoneViewModel) viewModel;
        updatePhoneViewModel.requestImgCaptcha();
    }

    @Override
    public void handleEvent(int eventId, Object obj) {
        if (eventId == 1) {// 图形验证码
            String imgCaptcha = (String) obj;
            // A null or empty captcha id is ignored, leaving the previous id and image URL in
            // place.
            if (!TextUtils.isEmpty(imgCaptcha)) {
                UpdatePhoneViewModel updatePhoneViewModel = (UpdatePhoneViewModel) viewModel;
                updatePhoneViewModel.imgCaptcha.set(imgCaptcha);

                String url1 = "http://203.0.113.13:80/uaa/captcha/img/";

                // The random query value makes the URL differ on every call, even when the same
                // captcha id comes back. For example, id k7 gives prefix + "k7?0.42" on one call
                // and prefix + "k7?0.87" on the next.
                updatePhoneViewModel.imgCaptchaUrl.set(url1 + imgCaptcha + "?" + Math.random());
            }
        } else if (eventId == 2) {// 文字提示
            String tip = (String) obj;
            // A tip of "0" calls startCountdown; any other value, null included, requests a fresh
            // image captcha instead.
            if (TextUtils.equals(tip, "0")) {
                UpdatePhoneViewModel updatePhoneViewModel = (UpdatePhoneViewModel) viewModel;
                updatePhoneViewModel.startCountdown();
            } else {
                UpdatePhoneViewModel updatePhoneViewModel = (UpdatePhoneViewModel) viewModel;
                updatePhoneViewModel.requestImgCaptcha();
            }
        } else if (eventId == 3) {// 保存
            UpdatePhoneViewModel updatePhoneViewModel = (UpdatePhoneViewModel) viewModel;
            // Posts the new number under option id 4 to the default EventDispatcher before the
            // dialog appears, so listeners receive it whether or not the user confirms.
            OptionItem optionItem = new OptionItem(4, updatePhoneViewModel.phone.get());
            EventDispatcher.getDefault().post(optionItem);

            MaterialHintDialog hintDialog = new MaterialHintDialog(activity);
            // Not cancelable, so the screen closes only through the confirm button.
            hintDialog.setDialogCancelable(false);
            hintDialog.showTitleMessage(null, "手机号码修改成功！", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // When dismissIfShowing reports that the keyboard was showing, the back press only hides
        // it; otherwise normal back navigation runs.
        if (keyboardHelper != null && keyboardHelper.dismissIfShowing(false)) {
            keyboardHelper.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getSceneTag() {
        return 200968;
    }
}
