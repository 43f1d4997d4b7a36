/*
 * Runs the account and settings page. initViewModel binds seven view-model events to
 * onLiveDataChanged as flags 1 to 7, and each branch updates observable fields, shows a dialog or
 * starts the update check. Login state comes from loadUserInfo through flag 1, which stores
 * userInfo and calls refreshUserView. EventBus OptionItem posts reload, clear or edit that same
 * userInfo. refreshCacheSize writes FileUtils' cache-size text into the userPhone field during
 * view and data setup, and flag 4 confirms and then deletes the internal cache directory, plus the
 * external one when storage is mounted.
 */
package com.zenraren.cms.hnsrst.fragment;

import app.base.BaseApplication;
import app.widget.dialog.OnConfirmListener;
import app.core.AppContext;
import app.cache.FileUtils;
import app.toast.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.callback.AppUpdateTask;
import app.callback.NoOpTask;
import app.callback.UserInfoCallback;
import app.dialog2.FontSizeDialog;
import app.dialog2.MaterialHintDialog;
import app.data.OptionItem;
import app.support.UpdateParser;
import app.util2.AppUtils;

import cn.melvirio.afbase.mvvm.AfObserver;
import cn.melvirio.afbase.mvvm.BaseViewModel;

import com.zenraren.cms.hnsrst.BR;
import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.base.BaseFragment;
import com.zenraren.cms.hnsrst.bean.AppVersion;
import com.zenraren.cms.hnsrst.bean.UserInfo;
import com.zenraren.cms.hnsrst.databinding.FragmentUserInfoBinding;
import com.zenraren.cms.hnsrst.model.UserInfoModel;
import com.zenraren.cms.hnsrst.utils.OkGoUpdateHttpUtil;
import com.zenraren.cms.hnsrst.viewmodel.UserInfoViewModel;

import org.greenrobot.eventbus.Subscribe;

public class UserInfoFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Null means logged out. Flag 1 sets it, code 2 events clear it, and refreshUserView and the
     * code 4 phone update read it.
     */
    public UserInfo userInfo;
    /**
     * Created on the first flag 6 event and reused afterwards, so its UserInfoCallback is bound
     * only once.
     */
    public FontSizeDialog updateChecker;

    @Override
    public BaseViewModel createViewModel() {
        return new UserInfoViewModel(BaseApplication.instance, new UserInfoModel());
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewModel() {
        // After base setup, each view-model event is observed under the flag onLiveDataChanged
        // switches on: 1 user info, 2 unread count, 3 notice, 4 logout, 5 app version, 6 clear
        // cache, 7 exit. isLogin then starts as false.
        super.initViewModel();
        // 登录用户信息观察
        ((UserInfoViewModel) viewModel).setBarVisibility(0);
        ((UserInfoViewModel) viewModel).userInfoEvent3.observe(this,
                new AfObserver(1, this));
        ((UserInfoViewModel) viewModel).unreadCountEvent.observe(this,
                new AfObserver(2, this));
        ((UserInfoViewModel) viewModel).noticeEvent.observe(this,
                new AfObserver(3, this));
        ((UserInfoViewModel) viewModel).logoutEvent.observe(this,
                new AfObserver(4, this));
        ((UserInfoViewModel) viewModel).appVersionEvent.observe(this,
                new AfObserver(5, this));
        ((UserInfoViewModel) viewModel).clearCacheEvent.observe(this,
                new AfObserver(6, this));
        ((UserInfoViewModel) viewModel).exitEvent.observe(this,
                new AfObserver(7, this));

        ((UserInfoViewModel) viewModel).isLogin.set(false);
    }

    @Override
    public void initView() {
        // Both initView and initData refresh the cache text. Here viewModel is checked for null
        // before the unread count is loaded.
        refreshCacheSize();
        BaseViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ((UserInfoViewModel) viewModel).loadUnreadCount();
        }
    }

    @Override
    public void initData() {
        // 加载用户信息
        ((UserInfoViewModel) viewModel).loadUserInfo(activity);
        // Cache size is read again after the user-info load is started.
        refreshCacheSize();
    }

    @Override
    public void onLiveDataChanged(int flag, Object object) {
        if (flag == 1) {
            // Stores the payload, which may be null, and redraws the login area from it.
            userInfo = (UserInfo) object;
            refreshUserView();
        } else if (flag == 2) {
            // The unread count is shown through userName. A positive count becomes its decimal
            // text and zero or below clears it; for example, 3 shows "3" and 0 shows "".
            int unreadCount = (int) object;
            ((UserInfoViewModel) viewModel).userName.set(unreadCount > DEFAULT_VALUE ? String.valueOf(unreadCount) : "");
        } else if (flag == 3) {
            ((UserInfoViewModel) viewModel).userName.set("");
        } else if (flag == 4) {
            try {
                // Flag 4 begins the cache-clearing flow. Comparing with "0.0Byte" relies on
                // FileUtils formatting an empty cache as exactly that text, in which case only a
                // toast appears.
                String cacheSize = FileUtils.getTotalCacheSize(activity);
                if (TextUtils.equals(cacheSize, "0.0Byte")) {
                    ToastUtils.showToast(activity, R.string.clear_all_cache_already, true);
                } else {
                    Activity activity = UserInfoFragment.this.activity;
                    MaterialHintDialog dialog = new MaterialHintDialog(activity);
                    dialog.setDialogCancelable(false);
                    // The dialog cannot be cancelled, and only the confirm button, "清除", runs the
                    // deletion below.
                    dialog.showCustom("取消", "清除", "清除缓存",
                            "你确定清空缓存吗？",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // 清空已有缓存
                                    TextView cacheView = ((FragmentUserInfoBinding) binding).tvCacheSize;
                                    try {
                                        // The size is checked again inside the callback because
                                        // the cache may have changed while the dialog was open.
                                        if (TextUtils.equals(FileUtils.getTotalCacheSize(cacheView.getContext()), "0.0Byte")) {
                                            ToastUtils.showToast(cacheView.getContext(),
                                                    cn.melvirio.afutils.R.string.clear_all_cache_already, true);
                                        } else {
                                            Context context = cacheView.getContext();
                                            // Falls back to the application-wide context when the
                                            // view has none. If both are null, nothing is deleted.
                                            if (context == null) {
                                                context = AppContext.getInstance().context;
                                            }
                                            if (context != null) {
                                                FileUtils.deleteDir(context.getCacheDir());
                                                // "mounted" is the value of
                                                // Environment.MEDIA_MOUNTED, so the external cache
                                                // is removed only when that storage is available.
                                                if (Environment.getExternalStorageState().equals("mounted")) {
                                                    FileUtils.deleteDir(context.getExternalCacheDir());
                                                }
                                            }
                                            // The label and the success toast appear only if the
                                            // new size is exactly "0.0Byte". If anything remains,
                                            // the user sees no message.
                                            String newCacheSize = FileUtils.getTotalCacheSize(cacheView.getContext());
                                            if (TextUtils.equals(newCacheSize, "0.0Byte")) {
                                                cacheView.setText(newCacheSize);
                                                Toast toast = Toast.makeText(cacheView.getContext(),
                                                        cn.melvirio.afutils.R.string.clear_all_cache_success, 0);
                                                // Gravity 17 is Gravity.CENTER, and the duration 0
                                                // passed above is Toast.LENGTH_SHORT. The toast
                                                // shows an image instead of text.
                                                toast.setGravity(17, 0, 0);
                                                ImageView imageView = new ImageView(cacheView.getContext());
                                                imageView.setImageResource(cn.melvirio.afutils.R.drawable.delete_cache_success);
                                                toast.setView(imageView);
                                                toast.show();
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Failures are only printed, so the dialog closes with the
                                        // label unchanged.
                                        e.printStackTrace();
                                    }
                                }
                            });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag == 5) {
            AppVersion appVersion = (AppVersion) object;
            // 版本信息
            if (appVersion != null) {
                // For example, local 12 and server 13 shows the update prompt with the server's
                // title and contents, while equal or higher local versions show the up-to-date
                // message. A null payload shows nothing.
                int localVersion = AppUtils.getVersionCode(activity);
                int serverVersion = appVersion.getAndroidVersion();
                // 检查后台版本号是否大于当前代码版本号
                Activity activity = UserInfoFragment.this.activity;
                MaterialHintDialog dialog = new MaterialHintDialog(activity);
                dialog.setDialogCancelable(false);
                if (localVersion < serverVersion) {
                    // 需要更新版本
                    dialog.showCustom("以后再说", "立即更新", appVersion.title,
                            appVersion.contents, new AppUpdateTask(this, appVersion));
                } else {
                    // 已是最新版本
                    dialog.showTitleMessage("检查更新", "当前APP已是最新版本",
                            new NoOpTask(UserInfoFragment.this));
                }
            }
        } else if (flag == 6) {
            // The dialog is built once and shown again on each later flag 6 event.
            if (updateChecker == null) {
                updateChecker = new FontSizeDialog(activity, new UserInfoCallback(this));
            }
            updateChecker.showDialog();
        } else if (flag == 7) {
            // 检查app新版本
            b.o.a.b_2.b_3 builder = new b.o.a.b_2.b_3();
            // The builder's fields a, b and c are all assigned before builder.a() is called, and
            // its result is given an UpdateParser.
            builder.a = activity;
            builder.c = "https://service.example:9190/app/data/getVersion";
            builder.b = new OkGoUpdateHttpUtil();
            // The up-to-date text is passed to UpdateParser for this check.
            builder.a().b(new UpdateParser(activity, "当前APP已是最新版本"));
        }
    }

    public final void refreshUserView() {
        // With no user, the login title falls back to "账户登录" and userName is cleared. Otherwise
        // the title shows the username passed through AppUtils.maskString with arguments 1 and 1,
        // and the unread count is reloaded.
        if (userInfo == null) {
            ((UserInfoViewModel) viewModel).loginTitle.set("账户登录");
            ((UserInfoViewModel) viewModel).userName.set("");
        } else {
            ((UserInfoViewModel) viewModel).loginTitle.set( AppUtils.maskString(userInfo.getUsername(), 1, 1));
            ((UserInfoViewModel) viewModel).loadUnreadCount();
        }
    }

    public final void refreshCacheSize() {
        // The cache-size text goes into userPhone, which is the field the page binds it through.
        // On error the previous text is kept.
        try {
            ((UserInfoViewModel) viewModel).userPhone.set(FileUtils.getTotalCacheSize(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // The returned layout must have the tvCacheSize view used by the clear-cache callback.
        return R.layout.fragment_user_info;
    }

    @Override
    public int getSceneTag() {
        return 199070;
    }

    @Subscribe
    public void updateLoginEvent(OptionItem optionItem) {
        // Code 1 reloads user info, code 2 logs out locally, and code 4 stores label as the mobile
        // number and saves it only while a user is loaded. Other codes are ignored.
        if (optionItem.code == 1) {
            if (viewModel != null) {
                ((UserInfoViewModel) viewModel).loadUserInfo(activity);
            }
        } else if (optionItem.code == 2) {
            userInfo = null;
            refreshUserView();
        } else if (optionItem.code == 4) {
            // 保存修改后的手机号
            if (userInfo != null) {
                userInfo.setUsermobile(optionItem.label);
                userInfo.saveUserInfo(activity);
            }
        }
    }
}
