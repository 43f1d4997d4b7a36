/*
 * Posts the string entity field of a successful response to an optional result event, and posts an
 * empty string on failure.
 */
package app.callback2;

import app.base.BaseCallback;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenraren.cms.hnsrst.model.ThirdLoginModel;

public class ThirdLoginEntityCallback extends BaseCallback {

    /**
     * Nullable; both handlers check it before posting.
     */
    public final SingleLiveEvent result;

    public ThirdLoginEntityCallback(ThirdLoginModel model,
                                    ViewModelOwner owner,
                                    String loadingText,
                                    String loadingTag,
                                    SingleLiveEvent result) {
        super(owner, loadingText, loadingTag);
        this.result = result;
    }

    @Override
    public void onSuccessText(String s) {
        JSONObject obj = JSON.parseObject(s);
        // A missing entity field gives null, so observers may see null on success but an empty
        // string on failure.
        String entity = obj.getString("entity");
        if (result != null) result.postValue(entity);
    }

    @Override
    public void onFailure(String s) {
        if (result != null) result.postValue("");
    }
}
