/*
 * Maps each user-center code from 1 to 12 to one action on the view model: starting an activity or
 * a fragment, or firing one of its events. Codes 1, 2 and 7 first check AppUtils.isLoggedIn and
 * open the login screen when that returns false. After opening its fragment, code 2 also reads the
 * stored is_login flag. If that flag is true and userName is filled, it posts a read-news request,
 * and UserInfoClearCallback receives the response along with noticeEvent. Any value outside 1 to
 * 12 does nothing.
 */
package app.verifycode;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.lib.net.callback.RequestFactory;
import app.base.BaseApplication;
import app.action.Consumer;
import app.support.SharedPrefs2;

import app.callback2.UserInfoClearCallback;
import app.util2.AppUtils;

import cn.melvirio.afbase.mvvm.BaseViewModel;
import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.activity.AboutUsActivity;
import com.zenraren.cms.hnsrst.activity.LoginActivity;
import com.zenraren.cms.hnsrst.activity.UnBindAccountActivity;
import com.zenraren.cms.hnsrst.activity.UpdatePhoneActivity;
import com.zenraren.cms.hnsrst.activity.UpdatePwdActivity;
import com.zenraren.cms.hnsrst.activity.UserCollectActivity;
import com.zenraren.cms.hnsrst.activity.UserInfoActivity;
import com.zenraren.cms.hnsrst.fragment.FeedBackListFragment;
import com.zenraren.cms.hnsrst.fragment.UserNewsListFragment;
import com.zenraren.cms.hnsrst.model.UserInfoModel;
import com.zenraren.cms.hnsrst.viewmodel.UserInfoViewModel;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

/**
 * @desc 用户中心列表页面跳转回调
 */
public final class UserInfoNavigateObserver implements Consumer<Integer> {

    public final UserInfoViewModel viewModel;

    public UserInfoNavigateObserver(UserInfoViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void accept(Integer value) {
        // Holds the result of the preferences lookup and stays null unless code 2 runs for a
        // logged-in user.
        Object isLogin = null;
        // value is an Integer compared with int literals, so it is unboxed here and a null value
        // throws NullPointerException.
        if (value == 1) {
            if (AppUtils.isLoggedIn()) {
                viewModel.postStartActivity(UserInfoActivity.class, null);
            } else {
                viewModel.postStartActivity(LoginActivity.class, null);
            }
        } else if (value == 2) {
            if (AppUtils.isLoggedIn()) {
                // The fragment start is posted first, and the read-news request below goes out
                // after it without waiting on it.
                viewModel.postStartFragment(UserNewsListFragment.class.getCanonicalName());
                // 从 SharedPreferences 读取登录状态
                Context context = BaseApplication.context;
                Boolean defaultValue = Boolean.FALSE;
                // The shared SharedPrefs2.prefs is opened on first use with the name SpUtils and
                // mode 0 (private), then reused by later calls.
                if (SharedPrefs2.prefs == null) {
                    SharedPrefs2.prefs = context.getSharedPreferences("SpUtils", 0);
                }
                SharedPreferences preferences = SharedPrefs2.prefs;
                // Because defaultValue is a Boolean, only the Boolean test below matches, so
                // isLogin becomes the stored is_login boolean, or false when the key is absent.
                if ((Object) defaultValue instanceof String) {
                    isLogin = preferences.getString("is_login", (String) (Object) defaultValue);
                } else if ((Object) defaultValue instanceof Integer) {
                    isLogin = preferences.getInt("is_login", (Integer) (Object) defaultValue);
                } else if (defaultValue instanceof Boolean) {
                    isLogin = preferences.getBoolean("is_login", false);
                } else if ((Object) defaultValue instanceof Float) {
                    isLogin = preferences.getFloat("is_login", (Float) (Object) defaultValue);
                } else if ((Object) defaultValue instanceof Long) {
                    isLogin = preferences.getLong("is_login", (Long) (Object) defaultValue);
                }
                // The cast unboxes isLogin; the request needs both a true login flag and a
                // non-empty userName.
                if ((Boolean) isLogin && !TextUtils.isEmpty(viewModel.userName.get())) {
                    UserInfoModel model = viewModel.getModel();
                    String userId = AppUtils.getUserId();
                    SingleLiveEvent<Void> event = viewModel.noticeEvent;
                    // If no view model is attached to the model, no request is sent.
                    if (model.viewModel != null) {
                        HashMap params = new HashMap<>(16);
                        // The body carries only the user id from AppUtils under idNumber, and no
                        // Authorization header is added.
                        params.put("idNumber", userId);
                        ((PostRequest) ((PostRequest) RequestFactory.post("https://service.example:9190/app/data/readNews",
                                params).tag(((BaseViewModel) model.viewModel).requestTag)).cacheMode(CacheMode.NO_CACHE))
                                .execute(new UserInfoClearCallback(model, model.viewModel, "\u8bbe\u7f6e\u6d88\u606f\u5df2\u8bfb", event));
                    }
                }
            } else {
                viewModel.postStartActivity(LoginActivity.class, null);
            }
        } else if (value == 3) {
            // Codes 3, 6, 8, 9 and 12 open their screens without any login check.
            viewModel.postStartActivity(UserCollectActivity.class, null);
        } else if (value == 4) {
            // Codes 4, 5, 10 and 11 only fire a view model event with a null value.
            viewModel.logoutEvent.setValue(null);
        } else if (value == 5) {
            viewModel.exitEvent.setValue(null);
        } else if (value == 6) {
            viewModel.postStartActivity(AboutUsActivity.class, null);
        } else if (value == 7) {
            if (AppUtils.isLoggedIn()) {
                viewModel.postStartFragment(FeedBackListFragment.class.getCanonicalName());
            } else {
                viewModel.postStartActivity(LoginActivity.class, null);
            }
        } else if (value == 8) {
            viewModel.postStartActivity(UpdatePwdActivity.class, null);
        } else if (value == 9) {
            viewModel.postStartActivity(UpdatePhoneActivity.class, null);
        } else if (value == 10) {
            viewModel.refreshEvent2.setValue(null);
        } else if (value == 11) {
            viewModel.clearCacheEvent.setValue(null);
        } else if (value == 12) {
            viewModel.postStartActivity(UnBindAccountActivity.class, null);
        }
    }
}
