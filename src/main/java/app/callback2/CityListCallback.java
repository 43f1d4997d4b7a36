/*
 * Passes a fetched city list straight to the supplied event without converting it.
 */
package app.callback2;

import app.base.callback.ListCallback;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.bean.CityList;
import com.zenraren.cms.hnsrst.model.OfficeHallModel;

import java.util.List;

public class CityListCallback extends ListCallback<CityList> {

    public final SingleLiveEvent cityListEvent;

    public CityListCallback(OfficeHallModel model, ViewModelOwner owner, String url, Class typeArguments, SingleLiveEvent cityListEvent) {
        super(owner, url, typeArguments);
        this.cityListEvent = cityListEvent;
    }

    @Override
    public void onList(List<CityList> data) {
        // Nothing is posted for a null or empty list, so observers only ever see lists with at
        // least one city.
        if (cityListEvent != null && data != null && data.size() > 0)
            cityListEvent.postValue(data);
    }
}
