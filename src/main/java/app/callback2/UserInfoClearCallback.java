/*
 * Signals that a user info clear request succeeded by setting null on an optional event. There is
 * no failure override, so observers hear only about success from this class.
 */
package app.callback2;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import app.base.BaseCallback;
import app.mvvm.ViewModelOwner;

import com.zenraren.cms.hnsrst.model.UserInfoModel;

public class UserInfoClearCallback extends BaseCallback {

    public final SingleLiveEvent event;

    public UserInfoClearCallback(UserInfoModel model,
                                 ViewModelOwner owner,
                                 String loadingText,
                                 SingleLiveEvent event) {
        super(owner, loadingText);
        this.event = event;
    }

    @Override
    public void onSuccessText(String s) {
        if (event != null) event.setValue(null);
    }
}
