package app.ui.callback;

import app.widget.dialog.OnConfirmListener;

import com.zenraren.cms.hnsrst.activity.HomeNewsDetailsActivity;

/**
 * Confirm listener that does nothing. The activity argument is accepted but not stored.
 */
public class HomeNewsNoopAction extends OnConfirmListener {
    public HomeNewsNoopAction(HomeNewsDetailsActivity activity) {
        super();
    }

    @Override
    public void onConfirm() {
    }
}
