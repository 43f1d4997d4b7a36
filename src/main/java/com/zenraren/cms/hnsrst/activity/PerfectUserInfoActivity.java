/*
 * Collects a user's name and ID number and asks for consent to capture face features. The name and
 * ID number can be prefilled from the intent, and a custom keyboard is set up only when no ID
 * number was supplied. The ViewModel's submitEvent (code 1) leads to the consent dialog and then a
 * camera permission request; messageEvent (code 2) returns RESULT_OK and closes the screen.
 */
package com.zenraren.cms.hnsrst.activity;

import app.base.BaseApplication;
import app.cache.PathUtils;
import app.keyboard.KeyboardUtils;
import app.dialog2.MaterialHintDialog;
import app.keyboard.KeyboardHelper;
import app.ui.callback.PerfectUserInfoPermissionCallback;
import app.widget.dialog.OnConfirmListener;
import app.permission.PermissionConstants;
import app.permission.PermissionRationaleDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseActivity;
import com.zenraren.cms.hnsrst.databinding.ActivityPerfectUserInfoBinding;
import com.zenraren.cms.hnsrst.model.PerfectUserInfoModel;
import com.zenraren.cms.hnsrst.viewmodel.PerfectUserInfoViewModel;

import java.util.HashMap;

public class PerfectUserInfoActivity extends BaseActivity<ActivityPerfectUserInfoBinding, PerfectUserInfoViewModel> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Deleted in onDestroy when non-empty.
     */
    public String tempFilePath;
    public String userId, userName, userIdNumber;
    public KeyboardHelper keyboardHelper;

    @Override
    public void handleIntent(Intent intent) {
        // finish() doesn't return, so the remaining extras are still read when userId is empty.
        userId = intent.getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) finish();
        userName = intent.getStringExtra("userName");
        userIdNumber = intent.getStringExtra("userIdNumber");
    }

    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_perfect_user_info;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public BaseViewModel createViewModel() {
        return new PerfectUserInfoViewModel(BaseApplication.instance, new PerfectUserInfoModel());
    }

    @Override
    public void handleEvent(int eventWhat, Object eventData) {
        // The consent dialog appears only when idNumberDateView reports its date range filled;
        // otherwise submit does nothing visible. Only choosing "同意" (agree) goes on to the camera
        // permission dialog.
        if (eventWhat == 1) {
            if (((ActivityPerfectUserInfoBinding) binding).idNumberDateView.isDateRangeFilled()) {
                new MaterialHintDialog(activity)
                        .showCustom("不同意", "同意", "",
                                "您好，为确保顺利完善您的信息，需要采集您的人脸特征信息，是否同意？", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        new PermissionRationaleDialog(activity, PermissionConstants.CAMERA,
                                                "请开启认证所需权限",
                                                "人脸检测需要相机权限，请不要拒绝！")
                                                .show(new PerfectUserInfoPermissionCallback(PerfectUserInfoActivity.this));
                                    }
                                });
            }

        } else if (eventWhat == 2) {
            // Success is signalled with an empty result intent.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroy() {
        // Failures to delete the temporary file are only logged, so destruction always continues.
        try {
            if (!TextUtils.isEmpty(tempFilePath)) PathUtils.deleteFile(tempFilePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * FLAG_SECURE keeps this screen out of screenshots and off non-secure displays while personal
     * data is entered.
     */
    @Override
    public void initViews() {
        //防截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        ((PerfectUserInfoViewModel) viewModel).initTitleBar(R.drawable.back, "完善信息");
        ((PerfectUserInfoViewModel) viewModel).setStatusBarHeight(0);
        ((PerfectUserInfoViewModel) viewModel).submitEvent.observe(this, new AfObserver(1, this));
        ((PerfectUserInfoViewModel) viewModel).messageEvent.observe(this, new AfObserver(2, this));

        // When a name is supplied it's filled in, and idEdit's key listener is cleared so it no
        // longer accepts key input.
        if (!TextUtils.isEmpty(userName)) {
            ((PerfectUserInfoViewModel) viewModel).name.set(userName);
            ((ActivityPerfectUserInfoBinding) binding).idEdit.setKeyListener(null);
        }
        // A supplied ID number is filled in and nameEdit stops taking keys; without one, the
        // custom keyboard is wired to both fields.
        if (!TextUtils.isEmpty(userIdNumber)) {
            ((PerfectUserInfoViewModel) viewModel).idNumber.set(userIdNumber);
            ((ActivityPerfectUserInfoBinding) binding).nameEdit.setKeyListener(null);
        } else {
            keyboardHelper = new KeyboardHelper(getApplicationContext(), ((ActivityPerfectUserInfoBinding) binding).keyboardParent,
                    R.layout.keyboard_container, R.id.mKeyboardView,
                    ((ActivityPerfectUserInfoBinding) binding).rootView, ((ActivityPerfectUserInfoBinding) binding).scrollLayout, true);
            keyboardHelper.bindEditText(((ActivityPerfectUserInfoBinding) binding).nameEdit);
            // The map is created only if KeyboardHelper left it null, so the put below never hits
            // a null map.
            if (keyboardHelper.editTextMap == null) {
                keyboardHelper.editTextMap = new HashMap<>(16);
            }
            keyboardHelper.editTextMap.put(((ActivityPerfectUserInfoBinding) binding).nameEdit.getId(),
                    ((ActivityPerfectUserInfoBinding) binding).nameEdit);
            keyboardHelper.addEditText(((ActivityPerfectUserInfoBinding) binding).idEdit);
            keyboardHelper.addEditText(((ActivityPerfectUserInfoBinding) binding).nameEdit);
            ((ActivityPerfectUserInfoBinding) binding).idEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showKeyboard(((ActivityPerfectUserInfoBinding) binding).idEdit);
                    InputMethodManager imm = (InputMethodManager) ((ActivityPerfectUserInfoBinding) binding).idEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(((ActivityPerfectUserInfoBinding) binding).idEdit, 0);

                }
            }, 300);
        }
    }

    @Override
    public int getSceneTag() {
        return 212957;
    }
}
