package app.ui.callback;

import app.widget.dialog.OnConfirmListener;

import com.zenraren.cms.hnsrst.activity.FeedBackActivity;

public class FeedBackBackAction extends OnConfirmListener {
    public final FeedBackActivity activity;

    public FeedBackBackAction(FeedBackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // RESULT_OK (-1) is reported only when closeImage is set. Otherwise the caller gets the
        // default result.
        if (activity.closeImage) {
            activity.setResult(-1);
        }
        activity.finish();
    }
}
