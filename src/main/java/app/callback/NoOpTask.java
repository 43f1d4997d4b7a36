/*
 * Confirm listener for dialogs whose confirm button needs no action; the fragment argument is not
 * kept.
 */
package app.callback;

import com.zenraren.cms.hnsrst.fragment.UserInfoFragment;

import app.widget.dialog.OnConfirmListener;

/**
 * 确认时不执行任何操作
 */
public class NoOpTask extends OnConfirmListener {

    public NoOpTask(UserInfoFragment fragment) {

    }

    @Override
    public void onConfirm() {
    }

}
