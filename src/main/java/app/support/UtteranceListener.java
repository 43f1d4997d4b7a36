/*
 * Reacts to text-to-speech progress for one utterance id and ignores callbacks for any other id.
 * Each callback hands a Runnable to ThreadUtils.execute. Only onDone does any work: it resets
 * state on the detail screen's view model. It reaches that view model by casting this listener to
 * HomeNewsCompatTask and using its activity.
 */
package app.support;

import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import app.cache.ThreadUtils;
import app.ui.callback.HomeNewsCompatTask;

import com.zenraren.cms.hnsrst.viewmodel.HomeNewsDetailsViewModel;

public class UtteranceListener extends UtteranceProgressListener {
    public String utteranceId;

    public UtteranceListener(String utteranceId) {
        this.utteranceId = utteranceId;
    }

    @Override
    public void onStart(String utteranceId) {
        // TextUtils.equals treats two nulls as equal, so a null id matches a listener that was
        // built with null.
        if (TextUtils.equals(utteranceId, this.utteranceId)) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void onDone(String utteranceId) {
        if (TextUtils.equals(utteranceId, this.utteranceId)) {

            // The listener object must be a HomeNewsCompatTask, or the cast inside the Runnable
            // throws ClassCastException.
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    /* UI操作 */
                    HomeNewsCompatTask thiz = (HomeNewsCompatTask) UtteranceListener.this;
                    // Any pending message 1 is removed from the activity's handler. After that,
                    // collectChecked is set to false and contentVisible to true.
                    if (thiz.activity.handler.hasMessages(1)) {
                        thiz.activity.handler.removeMessages(1);
                    }
                    ((HomeNewsDetailsViewModel) thiz.activity.viewModel).collectChecked.set(false);
                    ((HomeNewsDetailsViewModel) thiz.activity.viewModel).contentVisible.set(true);
                }
            });
        }

    }

    @Override
    public void onError(String utteranceId) {
        if (TextUtils.equals(utteranceId, this.utteranceId)) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }
}
