/*
 * Shows a form that either registers a user or resets a forgotten password, chosen by the int
 * extra "type" read in handleIntent (0 gives the registration labels, any other value the reset
 * labels). initView sets the title and labels on RegisterViewModel and subscribes eight of its
 * events, each through an AfObserver whose number is the key handleEvent branches on. loadData
 * requests an image captcha, fetches certificate types over OkGo into certTypeListEvent, and fills
 * the nation list from a string array. The two wheel pickers are built lazily from these lists on
 * the first click. When the confirm dialog after a result is accepted, the entered user name and
 * password go back to the caller with RESULT_OK.
 */
package com.zenraren.cms.hnsrst.activity;

import app.callback2.CertTypeCallback;
import app.util2.ApiUrls;
import app.dialog2.MaterialHintDialog;
import app.keyboard.KeyboardHelper;
import app.ui.callback.RegisterCertTypeCallback;
import app.ui.callback.RegisterFieldCallback;
import app.ui.callback.RegisterPermissionCallback;
import app.permission.PermissionConstants;
import app.permission.PermissionRationaleDialog;

import app.base.BaseApplication;
import app.ui.dialog.StringWheelDialog;
import app.widget.dialog.OnConfirmListener;
import app.cache.PathUtils;
import app.keyboard.KeyboardUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseActivity;
import com.zenraren.cms.hnsrst.bean.CertTypeList;
import com.zenraren.cms.hnsrst.databinding.ActivityRegisterBinding;
import com.zenraren.cms.hnsrst.model.RegisterModel;
import com.zenraren.cms.hnsrst.viewmodel.RegisterViewModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用户注册页面
 */
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding, RegisterViewModel> {

    /**
     * Serves both as the argument to setStatusBarHeight and as index zero and minimum size in the
     * list checks below.
     */
    private static final int DEFAULT_FLAG = 0;
    /** 注册|找回 */
    public int registerType;
    /** 键盘辅助类 */
    public KeyboardHelper keyboardHelper;
    /**
     * Read only in onDestroy, where a non-empty value is passed to PathUtils.deleteFile.
     */
    public String sessionToken;
    /** 证件类型集合 */
    public List<CertTypeList> certTypes;
    /** 证件类型选择对话框 */
    public StringWheelDialog certTypePicker;
    /** 国籍集合 */
    public List<String> nationList;
    /** 国籍选择对话框 */
    public StringWheelDialog nationPicker;

    @Override
    public int getContentLayout(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getSceneTag() {
        // Only 0 selects the first tag; 1 and any other value select the second.
        return registerType == 0
                ? 200643 : 200644;
    }

    @Override
    public void handleIntent(Intent intent) {
        // A missing extra defaults to 0, so the page opens in registration mode.
        registerType = intent.getIntExtra("type", 0);
    }

    @Override
    public void initView() {
        // FLAG_SECURE keeps this window, which holds password fields, out of screenshots and
        // non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        ((RegisterViewModel) viewModel).initTitleBar(R.drawable.back, registerType == 0 ? "用户注册" : "忘记密码");
        ((RegisterViewModel) viewModel).setStatusBarHeight(DEFAULT_FLAG);
        ((RegisterViewModel) viewModel).registerType.set(registerType);
        ((RegisterViewModel) viewModel).isResetMode.set(registerType == 1);
        ((RegisterViewModel) viewModel).passwordLabel.set(registerType == 0 ? "登录密码" : "新密码");
        ((RegisterViewModel) viewModel).registerButtonText.set(registerType == 0 ? "立即注册" : "重置密码");
        ((RegisterViewModel) viewModel).certTypeVisibility.set(registerType == 0 ? View.VISIBLE : View.GONE);
        ((RegisterViewModel) viewModel).imgCaptchaEvent.observe(this, new AfObserver(1, this));
        ((RegisterViewModel) viewModel).tipEvent.observe(this, new AfObserver(2, this));
        ((RegisterViewModel) viewModel).clickEvent.observe(this, new AfObserver(3, this));
        ((RegisterViewModel) viewModel).resultEvent.observe(this, new AfObserver(4, this));
        ((RegisterViewModel) viewModel).certTypeListEvent.observe(this, new AfObserver(5, this));
        ((RegisterViewModel) viewModel).selectNationEvent.observe(this, new AfObserver(6, this));
        ((RegisterViewModel) viewModel).cancelEvent.observe(this, new AfObserver(7, this));
        ((RegisterViewModel) viewModel).nextStepEvent.observe(this, new AfObserver(8, this));
        // The helper gets the form, root and bottom layouts plus the keyboard layout and view id.
        // onBackPressed asks it whether its keyboard is showing, so Back closes that keyboard
        // before it leaves the page.
        keyboardHelper = new KeyboardHelper(getApplicationContext(),
                ((ActivityRegisterBinding) binding).formLayout, R.layout.keyboard_container, R.id.mKeyboardView,
                ((ActivityRegisterBinding) binding).rootLayout, ((ActivityRegisterBinding) binding).bottomLayout, true);
        keyboardHelper.bindEditText(((ActivityRegisterBinding) binding).phoneEdit);

        keyboardHelper.bindEditText(((ActivityRegisterBinding) binding).confirmEdit);
        keyboardHelper.bindEditText(((ActivityRegisterBinding) binding).codeEdit);

        keyboardHelper.bindEditText(((ActivityRegisterBinding) binding).passwordEdit);
        keyboardHelper.bindEditText(((ActivityRegisterBinding) binding).nameEdit);
        // inviteEdit is registered only as an input view, while the other five fields are also
        // passed to bindEditText.
        keyboardHelper.bindInputView(((ActivityRegisterBinding) binding).inviteEdit);
        keyboardHelper.bindInputView(((ActivityRegisterBinding) binding).phoneEdit);
        keyboardHelper.bindInputView(((ActivityRegisterBinding) binding).confirmEdit);
        keyboardHelper.bindInputView(((ActivityRegisterBinding) binding).codeEdit);
        keyboardHelper.bindInputView(((ActivityRegisterBinding) binding).passwordEdit);
        keyboardHelper.bindInputView(((ActivityRegisterBinding) binding).nameEdit);
        ((ActivityRegisterBinding) binding).inviteEdit.postDelayed(() -> {
            // This runs on the UI thread 300 ms after initView. It first hides any soft input for
            // inviteEdit, then asks the system input method to show it for that same field.
            KeyboardUtils.hideSoftInput(((ActivityRegisterBinding) binding).inviteEdit);
            InputMethodManager imm = (InputMethodManager)
                    ((ActivityRegisterBinding) binding).inviteEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The flags value 0 requests a normal show with no implicit or forced variant.
            imm.showSoftInput(((ActivityRegisterBinding) binding).inviteEdit, 0);
        }, 300);
    }

    @Override
    public BaseViewModel createViewModel() {
        return new RegisterViewModel(BaseApplication.instance, new RegisterModel());
    }

    @Override
    public void loadData() {
        //获取图片验证码
        ((RegisterViewModel) viewModel).requestImgCaptcha();
        //获取证件类型列表
        RegisterViewModel registerViewModel = (RegisterViewModel) viewModel;
        // The certificate request is sent only when the model holds a view model. Otherwise no
        // list arrives, key 5 never fires and the certificate picker opens empty.
        RegisterModel model = registerViewModel.getModel();
        SingleLiveEvent<List<CertTypeList>> certTypeListEvent = registerViewModel.certTypeListEvent;
        // NO_CACHE makes each page load hit the network. The request carries the view model's
        // requestTag, and its parsed list is posted to certTypeListEvent, which reaches
        // handleEvent as key 5.
        if (model.viewModel != null) {
            ((GetRequest) ((GetRequest) OkGo.get(ApiUrls.certTypeListUrl).tag(((BaseViewModel) model.viewModel).requestTag))
                    .cacheMode(CacheMode.NO_CACHE))
                    .execute(new CertTypeCallback(model, model.viewModel, "证件类型", CertTypeList.class, certTypeListEvent));
        }
        //加载民族信息
        nationList = Arrays.asList(getResources().getStringArray(R.array.certNation));
        // The first nation is preselected as the shown value; an empty array leaves certNationText
        // unchanged.
        if (nationList != null && nationList.size() > DEFAULT_FLAG) {
            ((RegisterViewModel) viewModel).certNationText.set(nationList.get(DEFAULT_FLAG));
        }
    }

    @Override
    public void handleEvent(int key, Object value) {
        if (key == 1) {
            // Key 1 carries a captcha id; an empty or null id is ignored and the previous image
            // stays.
            String captcha = (String) value;
            if (TextUtils.isEmpty(captcha)) {
                return;
            }
            ((RegisterViewModel) viewModel).imgCaptcha.set(captcha);
            // The image URL is the fixed base, the id, "?" and a Math.random() value such as
            // 0.5823. Each refresh therefore yields a distinct URL, even for the same id.
            String dataUrl = "http://203.0.113.10:80/uaa/captcha/img/" + captcha + "?";
            String randomNum = String.valueOf(Math.random());
            ((RegisterViewModel) viewModel).imgCaptchaUrl.set(dataUrl.concat(randomNum));
        } else if (key == 2) {
            String code = (String) value;
            // TextUtils.equals accepts null. Only the code "0" starts the countdown, and any other
            // code, null included, fetches a new captcha.
            if (TextUtils.equals(code, "0")) {
                //开始倒计时
                ((RegisterViewModel) viewModel).startCountdown();
            } else {
                //重新绘制图片验证码
                ((RegisterViewModel) viewModel).requestImgCaptcha();
            }
        } else if (key == 3) {
            // The options are copied from certTypes only when the picker is first created. Cert
            // types that arrive later through key 5 drop the existing picker, so the next click
            // rebuilds it. Other later clicks only call showDialog.
            if (certTypePicker == null) {
                // The number 3 matches this event's key. Selections are handled by
                // RegisterCertTypeCallback with this activity.
                certTypePicker = new StringWheelDialog(activity, new RegisterCertTypeCallback(this), 3);
                //显示证件类型选择界面
                //1、获取证件类型列表数据
                final ArrayList<String> linkList = new ArrayList<>();
                // With null or empty certTypes the picker is built with an empty option list.
                if (certTypes != null && certTypes.size() > DEFAULT_FLAG) {
                    for (int i = DEFAULT_FLAG; i < certTypes.size(); i++) {
                        linkList.add(certTypes.get(i).getCodeName());
                    }
                }
                //2、显示选择界面
                certTypePicker.setData("证件类型", linkList);
            } else {
                certTypePicker.showDialog();
            }
        } else if (key == 4) {
            final String msg = (String) value;
            // The dialog cannot be dismissed by Back or by an outside touch, so the user leaves
            // this branch only through the confirm button.
            MaterialHintDialog hintDialog = new MaterialHintDialog(activity);
            hintDialog.setDialogCancelable(false);
            hintDialog.showTitleMessage(null, msg, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    final Intent intent = new Intent();
                    // The extras are named "userName" and "passWord", which the caller must read
                    // with the same spelling.
                    intent.putExtra("userName", ((RegisterViewModel) viewModel).userName.get());
                    intent.putExtra("passWord", ((RegisterViewModel) viewModel).password.get());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else if (key == 5) {
            // certTypes is replaced even when the new list is null or empty, but the current
            // selection then keeps its old id and name.
            final List<CertTypeList> data = (List<CertTypeList>) value;
            certTypes = data;
            certTypePicker = null;
            if (data != null && data.size() > DEFAULT_FLAG) {
                // The first entry becomes the default: its id goes to certType and its name to
                // certTypeName.
                final CertTypeList listModel = data.get(DEFAULT_FLAG);
                ((RegisterViewModel) viewModel).certType.set(listModel.getCodeId());
                ((RegisterViewModel) viewModel).certTypeName.set(listModel.getCodeName());
            }
        } else if (key == 6) {
            // Unlike the certificate picker, this one is never reset, so its options stay whatever
            // nationList held at the first click.
            if (nationPicker == null) {
                nationPicker = new StringWheelDialog(activity,
                        new RegisterFieldCallback(this),
                        6);
                // A null list is replaced by an empty one so setData is never handed null.
                if (nationList == null) {
                    nationList = new ArrayList<>();
                }
                nationPicker.setData("国籍", nationList);
            } else {
                nationPicker.showDialog();
            }
        } else if (key == 7) {
            // Key 7 submits only when the date range view reports both dates filled. Otherwise it
            // returns silently with no message.
            final boolean isChecked = ((ActivityRegisterBinding) binding).idNumberDateView.isDateRangeFilled();
            if (!isChecked) {
                return;
            }
            ((RegisterViewModel) viewModel).submit();
        } else if (key == 8) {
            // A consent dialog is shown first. Only its confirm listener opens the camera
            // rationale dialog, and the permission outcome goes to RegisterPermissionCallback.
            new MaterialHintDialog(activity)
                    .showCustom("不同意", "同意", "", "您好，为确保顺利完善您的信息，需要采集您的人脸特征信息，是否同意？", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            new PermissionRationaleDialog(activity, PermissionConstants.CAMERA, "请开启认证所需权限", "人脸检测需要相机权限，请不要拒绝！")
                                    .requestPermission(new RegisterPermissionCallback(RegisterActivity.this));
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The first Back only hides the custom keyboard; Back again, with the keyboard hidden,
        // runs the normal back handling.
        if (keyboardHelper != null && keyboardHelper.isShowing(false)) {
            keyboardHelper.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // A failed file deletion is printed rather than rethrown, so super.onDestroy still runs.
        try {
            if (!TextUtils.isEmpty(sessionToken)) {
                PathUtils.deleteFile(sessionToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
