/*
 * Reports a feedback submission to an optional event as a message string: a fixed success text on
 * success, or a message parsed from the response body by JsonUtils on failure.
 */
package app.callback2;

import app.base.BaseCallback;
import app.json.JsonUtils;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.model.FeedBackModel;

public class FeedBackCallback extends BaseCallback {

    public final SingleLiveEvent event;

    public FeedBackCallback(FeedBackModel model,
                            ViewModelOwner owner,
                            String loadingText,
                            String loadingTag,
                            int codePosition,
                            String successPrefix,
                            SingleLiveEvent event) {
        // The base class receives all five settings; this class keeps only the event.
        super(owner, loadingText, loadingTag, codePosition, successPrefix);
        this.event = event;
    }

    @Override
    public void onSuccessText(String s) {
        if (event != null) event.postValue("反馈成功");
    }

    @Override
    public void onFailure(String s) {
        if (event != null) event.postValue(JsonUtils.parseMessage(s));
    }
}
