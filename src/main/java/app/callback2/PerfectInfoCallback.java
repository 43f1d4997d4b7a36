/*
 * Reports a successful profile-completion request by posting a fixed success message on the
 * supplied event; the JSON body is ignored.
 */
package app.callback2;

import app.mvvm.ViewModelOwner;
import app.support.JsonResponseCallback;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.model.PerfectUserInfoModel;

public class PerfectInfoCallback extends JsonResponseCallback {

    public final SingleLiveEvent perfectInfoEvent;

    /**
     * url, cachedUrl, intervalTime and dirName are passed unchanged to JsonResponseCallback.
     */
    public PerfectInfoCallback(PerfectUserInfoModel model, ViewModelOwner owner, String url, String cachedUrl, int intervalTime, String dirName, SingleLiveEvent perfectInfoEvent) {
        super(owner, url, cachedUrl, intervalTime, dirName);
        this.perfectInfoEvent = perfectInfoEvent;
    }

    @Override
    public void onJsonResponse(String json) {
        if (perfectInfoEvent != null) {
            perfectInfoEvent.postValue("完善信息成功");
        }
    }

}
