/*
 * Observes a status value and opens FeedBackActivity from the feedback list fragment with request
 * code 11 when the status equals 1.
 */
package app.callback;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.zenraren.cms.hnsrst.activity.FeedBackActivity;
import com.zenraren.cms.hnsrst.fragment.FeedBackListFragment;

/**
 * 订阅新增反馈
 */
public final class FeedBackObserver implements Observer {

    public final FeedBackListFragment fragment;

    public FeedBackObserver(FeedBackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object param) {
        FeedBackListFragment target = fragment;
        // The value is unboxed as an Integer, so it must be a non-null Integer; statuses other
        // than 1 are ignored.
        int status = (Integer) param;
        if (status == 1) {
            Intent intent = new Intent(target.activity, FeedBackActivity.class);
            target.startActivityForResult(intent, 11);
        }
    }
}
