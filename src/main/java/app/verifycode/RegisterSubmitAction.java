/*
 * An Action that checks the register form field by field and shows a toast with the hint for the
 * first empty field. When all are filled, it either fires cancelEvent or calls submit.
 */
package app.verifycode;

import android.text.TextUtils;

import app.action.Action;
import app.toast.ToastUtils;

import com.zenraren.cms.hnsrst.viewmodel.RegisterViewModel;

/**
 * @desc 注册提交按钮点击事件
 */
public final class RegisterSubmitAction implements Action {

    public final RegisterViewModel viewModel;

    public RegisterSubmitAction(RegisterViewModel Instance) {
        viewModel = Instance;
    }

    @Override
    public void call() {
        if (TextUtils.isEmpty(viewModel.name.get())) {
            ToastUtils.show(viewModel.nameHint.get(), false);
        } else if (TextUtils.isEmpty(viewModel.certTypeName.get())) {
            ToastUtils.show(viewModel.certTypeHint.get(), false);
        } else if (!viewModel.isResetMode.get() && TextUtils.isEmpty(viewModel.certNationText.get())) {
            ToastUtils.show(viewModel.nationalityHint.get(), false);
        } else if (TextUtils.isEmpty(viewModel.certNumber.get())) {
            ToastUtils.show(viewModel.certNumberHint.get(), false);
        } else if (viewModel.isIdCardMode()) {
            viewModel.cancelEvent.setValue(null);
        } else {
            viewModel.submit();
        }
    }
}
