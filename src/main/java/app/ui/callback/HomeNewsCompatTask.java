/*
 * UtteranceListener subclass that passes the utterance id to its parent and keeps the news details
 * activity. It overrides nothing.
 */
package app.ui.callback;

import app.support.UtteranceListener;

import com.zenraren.cms.hnsrst.activity.HomeNewsDetailsActivity;

public class HomeNewsCompatTask extends UtteranceListener {
    public final HomeNewsDetailsActivity activity;

    public HomeNewsCompatTask(HomeNewsDetailsActivity activity, String utteranceId) {
        super(utteranceId);
        this.activity = activity;
    }
}
