/*
 * Posts the UserInfo-style UserHomeNewsCategory object handed to onDataLoaded to an optional
 * event, and reports failure through the same path as null data.
 */
package app.callback2;

import app.base.BaseDataCallback;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.homenews.bean.UserHomeNewsCategory;
import com.zenraren.cms.hnsrst.model.HomeNewsModel;

public class HomeNewsCategoryCallback extends BaseDataCallback {

    public final SingleLiveEvent event;

    public HomeNewsCategoryCallback(HomeNewsModel model,
                                    ViewModelOwner owner,
                                    String loadingText,
                                    Class clazz,
                                    SingleLiveEvent event) {
        super(owner, loadingText, clazz);
        this.event = event;
    }

    @Override
    public void onFailure(String s) {
        // Failure reuses onDataLoaded with null, which already posts null when event is set; the
        // next line then posts null once more.
        onDataLoaded(null);

        if (event != null) event.postValue(null);
    }

    @Override
    public void onDataLoaded(Object obj) {
        // obj must be a UserHomeNewsCategory or null, otherwise the cast throws.
        UserHomeNewsCategory singleData = (UserHomeNewsCategory) obj;
        if (event != null) event.postValue(singleData);
    }
}
