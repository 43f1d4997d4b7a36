/*
 * An Action that checks the login form for the current login type and calls login2 with the type
 * and two credentials only when every check passes.
 */
package app.verifycode;

import android.text.TextUtils;

import app.action.Action;
import app.toast.ToastUtils;

import com.zenraren.cms.hnsrst.viewmodel.LoginViewModel;

public final class LoginSubmitAction implements Action {

    public final LoginViewModel<?> viewModel;

    public LoginSubmitAction(LoginViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void call() {
        // Type 1 uses account and password, type 2 uses phone and smsCode; any other type does
        // nothing at all.
        if (viewModel.loginType.get() == 1) {
            if (TextUtils.isEmpty(viewModel.account.get())
                    || TextUtils.isEmpty(viewModel.password.get())) {
                ToastUtils.show(viewModel.accountPasswordError.get(), false);
            } else {
                // Even with both fields filled, login2 runs only if checkPolicyAgreed returns
                // true.
                if (viewModel.checkPolicyAgreed()) {
                    viewModel.login2(viewModel.loginType.get(), viewModel.account.get(), viewModel.password.get());
                }
            }
        } else if (viewModel.loginType.get() == 2) {
            if (TextUtils.isEmpty(viewModel.phone.get())
                    || TextUtils.isEmpty(viewModel.smsCode.get())) {
                ToastUtils.show(viewModel.phoneCodeError.get(), false);
            } else {
                // The checks run left to right and stop at the first false, so the ones after a
                // failing check are skipped and login2 is not called.
                if (viewModel.checkPhoneValid() && viewModel.checkImgCaptcha() && viewModel.checkSmsCodeEmpty() && viewModel.checkPolicyAgreed()) {
                    viewModel.login2(viewModel.loginType.get(), viewModel.phone.get(), viewModel.smsCode.get());
                }
            }
        }
    }
}
