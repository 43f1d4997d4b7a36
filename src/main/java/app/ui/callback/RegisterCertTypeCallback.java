/*
 * Dialog callback that applies the chosen certificate type. result[0] indexes certTypes, and that
 * entry's code id and name are copied into the view model.
 */
package app.ui.callback;

import app.listener.DialogResultCallback;

import com.zenraren.cms.hnsrst.activity.RegisterActivity;
import com.zenraren.cms.hnsrst.bean.CertTypeList;

public final class RegisterCertTypeCallback implements DialogResultCallback {
    public final RegisterActivity activity;

    public RegisterCertTypeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int requestCode, Object[] result) {
        int which = (int) result[0];
        // The index must lie within certTypes, so the dialog must list the types in the same order
        // as that list.
        CertTypeList certType = activity.certTypes.get(which);
        activity.viewModel.certType.set(certType.getCodeId());
        activity.viewModel.certTypeName.set(certType.getCodeName());
    }
}
