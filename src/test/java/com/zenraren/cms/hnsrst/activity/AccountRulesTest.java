/*
 * Checks the certificate validity rules in two places. IdNumberDateView keeps the begin and end
 * dates tied together by the chosen span, and RegisterViewModel.register sends a long-term end
 * date to the backend test server. The view test steps through a single view's state in order, so
 * each assertion depends on the dates and buttons set before it.
 */
package com.zenraren.cms.hnsrst.activity;

import android.content.Intent;

import com.zenraren.cms.hnsrst.widget.IdNumberDateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Rules the account jobs rest on: certificate validity dates. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest extends AccountTestSupport {

    @Test
    public void validityDatesFollowTheChosenSpan() {
        IdNumberDateView view = new IdNumberDateView(context());
        // ten years is preselected: the end follows the begin, and the begin follows the end
        view.onResult(1, "2020-03-15");
        // Begin 2020-03-15 plus ten years gives 20300315, and both dates come back without dashes.
        assertEquals("20200315", view.getBeginTime());
        assertEquals("20300315", view.getEndTime());
        // onResult with 2 sets the end to 2031-01-02, and the begin is derived back ten years to
        // 20210102.
        view.onResult(2, "2031-01-02");
        assertEquals("20210102", view.getBeginTime());
        view.fiveYearButton.setChecked(true);
        // Switching to five years recomputes the end from the kept begin: 20210102 plus 5 years
        // gives 20260102.
        assertEquals("20260102", view.getEndTime());
        view.infiniteYearButton.setChecked(true);
        assertEquals("长期有效", view.getEndTime());
        // The long-term choice disables the end field. Twenty years re-enables it and gives
        // 20210102 plus 20 years, which is 20410102.
        assertFalse(view.endTimeView.isEnabled());
        view.twentyYearButton.setChecked(true);
        assertEquals("20410102", view.getEndTime());
        assertTrue(view.endTimeView.isEnabled());
        assertTrue(view.isDateRangeFilled());
    }

    @Test
    public void longTermValidityIsSentAsEightZeros() {
        String phone = "13800000041";
        Store.SmsCode sms;
        synchronized (store()) {
            sms = store().issueSms(phone, "zcyw", null);
        }
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("type", 0)).setup().get();
        activity.viewModel.name.set("刘三");
        activity.viewModel.certNumber.set("410101199001010190");
        activity.viewModel.phone.set(phone);
        activity.viewModel.smsCode.set(sms.code);
        activity.viewModel.password.set("abc12345");
        // what the face-capture step hands on once the photo is taken
        activity.viewModel.register("cGhvdG8=", "20200315", "长期有效");
        // The account appears only after the server answers, so each poll takes the Store's lock
        // before reading.
        await("the account", () -> {
            synchronized (store()) {
                return store().accountByMobile(phone) != null;
            }
        });
        Store.Account account;
        synchronized (store()) {
            account = store().accountByMobile(phone);
        }
        assertNotNull(account);
        assertEquals("20200315", account.validateBeginTime);
        // The long-term text passed in is kept on the account as eight zeros.
        assertEquals("00000000", account.validateEndTime);
        assertTrue(account.realName);
    }
}
