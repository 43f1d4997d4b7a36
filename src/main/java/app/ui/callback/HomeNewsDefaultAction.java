/*
 * Confirm listener with an empty onConfirm, and the activity argument is not kept.
 * HomeNewsCancelAction uses it for its success dialog.
 */
package app.ui.callback;

import app.widget.dialog.OnConfirmListener;

import com.zenraren.cms.hnsrst.activity.HomeNewsDetailsActivity;

public class HomeNewsDefaultAction extends OnConfirmListener {
    public HomeNewsDefaultAction(HomeNewsDetailsActivity activity) {
        super();
    }

    @Override
    public void onConfirm() {
    }
}
