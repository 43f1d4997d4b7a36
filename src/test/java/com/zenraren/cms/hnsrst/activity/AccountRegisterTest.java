/*
 * Drives RegisterActivity, opened with type 0, through registration against the backend test
 * server. One test issues a real SMS code in the Store, fills the form through RegisterViewModel,
 * and checks both the result handed back to login and the stored account. The other tests check
 * that local validation, and the ID card path's date and face-capture consent steps, stop before
 * any account reaches the Store. Every test goes through open, which returns only once the
 * certificate types have loaded.
 */
package com.zenraren.cms.hnsrst.activity;

import android.app.Activity;
import android.content.Intent;

import com.zenraren.cms.hnsrst.R;
import com.zenraren.cms.hnsrst.viewmodel.RegisterViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job B7: registration on RegisterActivity (type 0) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest extends AccountTestSupport {

    private RegisterActivity open() {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("type", 0)).setup().get();
        // Tests pick from the certificate wheel and rely on the default type, both of which come
        // from certTypes, so open waits for the server's list to arrive.
        await("the certificate types", () -> a.certTypes != null);
        return a;
    }

    @Test
    public void registrationIsKeptByTheServerAndReturnedToLogin() {
        String phone = "13800000011";
        Store.SmsCode sms;
        synchronized (store()) {
            // the code the user received by SMS
            sms = store().issueSms(phone, "zcyw", null);
        }
        RegisterActivity activity = open();
        RegisterViewModel vm = activity.viewModel;
        // The certificate type comes from the server's list, picked on the wheel.
        tap(activity, "身份证");
        // Item 4 of the server's list is expected to be 护照 with code 05; a different list order
        // would fail the next two assertions.
        activity.certTypePicker.wheelView.setCurrentItem(4);
        tapInLatestDialog("确定");
        assertEquals("护照", vm.certTypeName.get());
        assertEquals("05", vm.certType.get());

        vm.name.set("赵六");
        vm.certNumber.set("E12345678");
        vm.phone.set(phone);
        vm.smsCode.set(sms.code);
        vm.password.set("abc12345");
        vm.confirmPassword.set("abc12345");
        vm.policyAgreed.set(true);
        tap(activity, "立即注册");

        await("the register answer", () -> "注册成功！".equals(latestDialogText(R.id.tv_hint_message)));
        tapInLatestDialog("确定");
        ShadowActivity shadow = shadowOf(activity);
        // Once the success dialog is confirmed, the activity sets RESULT_OK and returns the typed
        // password under the key passWord.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("abc12345", shadow.getResultIntent().getStringExtra("passWord"));
        Store.Account account;
        synchronized (store()) {
            account = store().accountByMobile(phone);
        }
        assertNotNull(account);
        assertEquals("赵六", account.name);
        assertEquals("E12345678", account.idNumber);
        assertEquals("05", account.certType);
        assertEquals("CHN", account.certNation);
    }

    @Test
    public void passwordRuleAndConfirmationAreCheckedBeforeSending() {
        RegisterActivity activity = open();
        RegisterViewModel vm = activity.viewModel;
        vm.certType.set("05");
        vm.certTypeName.set("护照");
        vm.name.set("钱七");
        vm.certNumber.set("E7654321");
        vm.phone.set("13800000012");
        // Both attempts must fail before the SMS code matters. The all-letter password abcdefgh is
        // rejected by the rule, and the second password differs from its confirmation.
        vm.smsCode.set("000000");
        vm.policyAgreed.set(true);
        vm.password.set("abcdefgh");
        vm.confirmPassword.set("abcdefgh");
        tap(activity, "立即注册");
        assertEquals("密码输入不合法，请重新输入", toast());
        vm.password.set("abc12345");
        vm.confirmPassword.set("abc12346");
        tap(activity, "立即注册");
        assertEquals("请确认两次密码输入一致", toast());
        // After settle, the same toast and an empty Store lookup show that no request replaced the
        // local message and no account was made.
        settle();
        assertEquals("请确认两次密码输入一致", toast());
        synchronized (store()) {
            assertNull(store().accountByMobile("13800000012"));
        }
        assertFalse(activity.isFinishing());
    }

    @Test
    public void idCardRegistrationAsksConsentForFaceCaptureFirst() {
        RegisterActivity activity = open();
        RegisterViewModel vm = activity.viewModel;
        // 身份证 is the default type once certTypes loads, which puts this registration on the ID
        // card path.
        assertEquals("身份证", vm.certTypeName.get());
        vm.name.set("孙八");
        vm.certNumber.set("410101199001010078");
        vm.phone.set("13800000013");
        vm.smsCode.set("000000");
        vm.password.set("abc12345");
        vm.confirmPassword.set("abc12345");
        vm.policyAgreed.set(true);
        // the validity dates must be filled before the ID card path goes on
        tap(activity, "立即注册");
        assertEquals("证件有效期开始日期不能为空", toast());
        // onResult with 1 fills the begin date. As AccountRulesTest shows, the preselected
        // ten-year span then fills the end, so the range counts as complete.
        activity.binding.idNumberDateView.onResult(1, "2020-03-15");
        tap(activity, "立即注册");
        await("the consent dialog", () -> "您好，为确保顺利完善您的信息，需要采集您的人脸特征信息，是否同意？"
                .equals(latestDialogText(R.id.tv_hint_message)));
        // No account exists yet, because this path stops at the consent dialog before any register
        // request.
        synchronized (store()) {
            assertNull(store().accountByMobile("13800000013"));
        }
    }
}
