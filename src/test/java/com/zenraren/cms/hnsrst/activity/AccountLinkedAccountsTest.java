/*
 * Drives UnBindAccountActivity through one unlink and two links, checking each step against the
 * Store held by the backend test server. An Alipay binding of type 2 is seeded into the Store
 * before the screen opens. The test then polls the view model's observable flags and counts the
 * Store's bindings list to confirm every change. The steps depend on their order: the second tap
 * looks for the link label only after the first tap unlinked the Alipay row. Alipay authorisation
 * is armed before that tap and disarmed afterwards.
 */
package com.zenraren.cms.hnsrst.activity;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.AuthTask;
import com.zenraren.cms.hnsrst.viewmodel.UnBindAccountViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job B13: the linked accounts screen lists, unlinks and links against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountLinkedAccountsTest extends AccountTestSupport {

    /**
     * Counts the bindings of one type for one ID number under the Store's lock, because request
     * threads may change the list while the server answers. A result of 0 after the unlink and 1
     * after a link shows that exactly one record changed.
     */
    private static int linked(String idNumber, int type) {
        synchronized (store()) {
            int n = 0;
            for (Store.Binding b : store().bindings) if (b.type == type && b.card.equals(idNumber)) n++;
            return n;
        }
    }

    @Test
    public void linkedAccountsAreListedUnlinkedAndLinked() {
        Store.Account a = account("13800000031", "410101199001010179", "陈一");
        signIn(a);
        // The binding is seeded before the activity exists, so the screen's first load already
        // finds Alipay linked.
        synchronized (store()) {
            Store.Binding alipay = new Store.Binding();
            alipay.type = 2;
            alipay.openid = "2088000000000031";
            alipay.card = a.idNumber;
            store().bindings.add(alipay);
        }
        UnBindAccountActivity activity = Robolectric.buildActivity(UnBindAccountActivity.class).setup().get();
        UnBindAccountViewModel vm = (UnBindAccountViewModel) activity.viewModel;
        // the list: Alipay linked, WeChat and the e-SSC not; the icons take taps a second later
        await("the list", () -> vm.aliPayBound.get() && vm.aliPayEnabled.get());
        assertFalse(vm.wechatBound.get());
        assertFalse(vm.socialCardBound.get());

        // tapping the linked Alipay unlinks it
        tap(activity, "解绑");
        await("the unlink", () -> !vm.aliPayBound.get());
        assertEquals(0, linked(a.idNumber, 2));

        // the e-SSC authorisation comes back with the card holder's open id, which is linked
        activity.onActivityResult(12, Activity.RESULT_OK, new Intent()
                .putExtra("esscOpenId", "0a5a4b5e1ad1c1c1a0f0e0d0c0b0a091").putExtra("esscCard", a.idNumber).putExtra("esscName", a.name));
        await("the link", vm.socialCardBound::get);
        assertEquals(1, linked(a.idNumber, 1));
        assertTrue(vm.socialCardBound.get());

        // tapping the unlinked Alipay row links it once Alipay authorises
        installAlipay();
        AuthTask.authoriseAs("2088000000000031");
        try {
            tap(activity, "绑定");
            await("the Alipay link", () -> linked(a.idNumber, 2) == 1);
        } finally {
            AuthTask.authoriseAs(null);
        }
    }
}
