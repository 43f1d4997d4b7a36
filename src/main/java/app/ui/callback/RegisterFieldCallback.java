/*
 * Dialog callback that writes the chosen text, result[1], into the view model's certNationText.
 */
package app.ui.callback;

import app.listener.DialogResultCallback;

import com.zenraren.cms.hnsrst.activity.RegisterActivity;

public final class RegisterFieldCallback implements DialogResultCallback {
    public final RegisterActivity activity;

    public RegisterFieldCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(int requestCode, Object[] result) {
        int which = (int) result[0];
        // result must hold at least two elements, with a String second, or the index or the cast
        // throws.
        String fieldName = (String) result[1];
        activity.viewModel.certNationText.set(fieldName);
    }
}
