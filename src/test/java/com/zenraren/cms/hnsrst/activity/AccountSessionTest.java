/*
 * Covers a signed-in user's work on UserInfoActivity, UpdatePhoneActivity and UpdatePwdActivity.
 * Each test first creates an account in the Store and saves a matching session into SharedPrefs2
 * with signIn, so every screen opens already logged in. Server refusals are awaited as toasts. The
 * success path is then driven by setting the view model's event directly and checking the dialog,
 * the preferences and the activities that finish. Store fields are read under its lock because
 * request threads write them.
 */
package com.zenraren.cms.hnsrst.activity;

import android.content.Intent;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.viewmodel.UpdatePhoneViewModel;
import com.zenraren.cms.hnsrst.viewmodel.UpdatePwdViewModel;
import com.zenraren.cms.hnsrst.viewmodel.UserInfoViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.support.SharedPrefs2;
import standin.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs B10, B11 and B12 for a signed-in user: profile, token refresh, log out, password, phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountSessionTest extends AccountTestSupport {

    @Test
    public void logoutClearsTheSessionButKeepsFontSizeAndFavorites() {
        Store.Account a = account("13800000021", "410101199001010091", "周九");
        signIn(a);
        // Both keys are written before logout so the test can show they survive while the session
        // keys are cleared.
        SharedPrefs2.putPreference(context(), "font_size", 150);
        SharedPrefs2.putPreference(context(), "favorite_list", "[\"c-1\"]");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        UserInfoViewModel vm = (UserInfoViewModel) activity.viewModel;
        // the masked profile from the stored user info
        await("the profile", () -> "410***********0091".equals(vm.userRole.get()));
        assertEquals("周*", vm.userOrg.get());
        assertEquals("138****0021", vm.userTitle.get());
        // 退出登录 asks for the confirmation, 确定 logs out
        tap(activity, "退出登录");
        await("the confirmation", () -> "确定要退出当前账号吗？".equals(latestDialogText(R.id.tv_hint_message)));
        tapInLatestDialog("确定");
        // After 确定 the activity is finishing at once, and is_login, user_token and user_info read
        // back as their defaults.
        assertTrue(activity.isFinishing());
        assertFalse((Boolean) pref("is_login", false));
        assertEquals("", pref("user_token", ""));
        assertEquals("", pref("user_info", ""));
        assertEquals(150, pref("font_size", 100));
        assertEquals("[\"c-1\"]", pref("favorite_list", ""));
    }

    @Test
    public void expiredTokenIsRefreshedWhenTheProfileOpens() {
        Store.Account a = account("13800000022", "410101199001010113", "吴十");
        Store.Session old = signIn(a);
        // Backdating the save time by TOKEN_SECONDS plus 60 makes the stored token expired by a
        // minute. The value is in seconds, like the one signIn writes.
        long savedAt = System.currentTimeMillis() / 1000L - Store.TOKEN_SECONDS - 60;
        SharedPrefs2.putPreference(context(), "user_save_token_time", savedAt);
        // setup alone is enough, because opening the profile notices the expiry and refreshes on
        // its own.
        Robolectric.buildActivity(UserInfoActivity.class).setup();
        await("the new token", () -> !old.accessToken.equals(pref("user_token", old.accessToken)));
        String token = (String) pref("user_token", "");
        synchronized (store()) {
            assertNotNull(store().sessionByAccess(token));
            // The old access token no longer finds a session, so the refresh replaced it on the
            // server rather than adding a second one.
            assertTrue(store().sessionByAccess(old.accessToken) == null);
        }
        assertNotEquals(old.refreshToken, pref("user_refresh_token", ""));
        // The save time moves forward, which restarts the expiry clock.
        assertTrue((Long) pref("user_save_token_time", 0L) > savedAt);
    }

    @Test
    public void changedPhoneIsStoredInTheApp() {
        Store.Account a = account("13800000023", "410101199001010135", "郑一");
        Store.Session s = signIn(a);
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoViewModel profileVm = (UserInfoViewModel) profile.get().viewModel;
        // Waiting for the masked phone confirms that the profile has read the stored user info
        // before the change.
        await("the profile", () -> "138****0023".equals(profileVm.userTitle.get()));

        Store.SmsCode sms;
        synchronized (store()) {
            // the code sent to the new number for this session
            sms = store().issueSms("13900000023", "xgsjh", s.tokenSNO);
        }
        UpdatePhoneActivity activity = Robolectric.buildActivity(UpdatePhoneActivity.class).setup().get();
        UpdatePhoneViewModel vm = (UpdatePhoneViewModel) activity.viewModel;
        assertEquals(2, vm.codeType.get());
        vm.phone.set("13900000023");
        vm.smsCode.set(sms.code);
        // The new number leaves encrypted with the app's hidden key, which yields nothing here, so
        // the stand-in has no number to match the code's and refuses; nothing changes.
        tap(activity, "确认修改");
        await("the server's answer", () -> "手机号不能为空".equals(toast()));
        synchronized (store()) {
            // a is the same object the Store holds, so its unchanged mobile shows that the server
            // changed nothing.
            assertEquals("13800000023", a.mobile);
        }
        assertEquals("13800000023", pref("user_phone", ""));

        // What the update callback does on the server's success: the new number is stored.
        vm.nextEvent.setValue(null);
        assertEquals("手机号码修改成功！", latestDialogText(R.id.tv_hint_message));
        assertEquals("13900000023", pref("user_phone", ""));
        // The stored user_info text is updated as well, not only user_phone.
        assertTrue(((String) pref("user_info", "")).contains("13900000023"));
        tapInLatestDialog("确定");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passwordChangeIsCheckedThenForcesANewLogin() {
        Store.Account a = account("13800000024", "410101199001010157", "王二");
        signIn(a);
        // The profile is opened first because a successful change must finish it too, which is
        // checked after submitEvent.
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UpdatePwdActivity activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        UpdatePwdViewModel vm = (UpdatePwdViewModel) activity.viewModel;
        vm.oldPassword.set("abc12345");
        // abc1234 is refused by the local new-password rule, while xyz98765 passes it.
        vm.newPassword.set("abc1234");
        tap(activity, "确认修改");
        assertEquals("新密码输入不合法，请重新输入", toast());
        vm.newPassword.set("xyz98765");
        vm.confirmPassword.set("xyz98764");
        tap(activity, "确认修改");
        assertEquals("请确认两次密码输入一致", toast());
        // The passwords leave encrypted with the app's hidden key, which yields nothing here, so
        // the stand-in cannot match the old one and says so.
        vm.confirmPassword.set("xyz98765");
        tap(activity, "确认修改");
        await("the server's answer", () -> "原密码错误".equals(toast()));
        // A refused change keeps the user logged in.
        assertTrue((Boolean) pref("is_login", false));

        // What the update callback does on the server's success: the session ends, login opens.
        vm.submitEvent.setValue(null);
        assertTrue(profile.get().isFinishing());
        assertFalse((Boolean) pref("is_login", false));
        assertEquals("密码重置成功，请重新登录！", latestDialogText(R.id.tv_hint_message));
        tapInLatestDialog("确定");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
