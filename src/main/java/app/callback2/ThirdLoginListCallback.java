/*
 * Posts the ThirdLoginData list handed to onListLoaded to an optional event, replacing null with
 * an empty list, and posts null after the base failure handling.
 */
package app.callback2;

import app.base.BaseListCallback;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.bean.ThirdLoginData;
import com.zenraren.cms.hnsrst.model.UnBindAccountModel;

import java.util.ArrayList;
import java.util.List;

public class ThirdLoginListCallback extends BaseListCallback<ThirdLoginData> {

    public final SingleLiveEvent event;

    public ThirdLoginListCallback(UnBindAccountModel model,
                                  ViewModelOwner owner,
                                  String loadingText,
                                  Class clazz,
                                  SingleLiveEvent event) {
        super(owner, loadingText, clazz);
        this.event = event;
    }

    @Override
    public void onListLoaded(List<ThirdLoginData> list) {
        // Null becomes an empty list, so null on the event means failure only, not an empty
        // result.
        if (list == null) list = new ArrayList<>();
        if (event != null) event.postValue(list);
    }

    @Override
    public void onFailure(String s) {
        // Base failure handling runs before null is posted.
        super.onFailure(s);
        if (event != null) event.postValue(null);
    }
}
