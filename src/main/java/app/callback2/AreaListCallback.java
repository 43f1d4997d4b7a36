/*
 * Turns each string of a list response into an AreaList and posts the whole list on the event
 * given at construction, so observers receive area entries rather than raw names.
 */
package app.callback2;

import app.base.callback.ListCallback;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.bean.AreaList;
import com.zenraren.cms.hnsrst.model.PoiMapModel;

import java.util.ArrayList;
import java.util.List;

public class AreaListCallback extends ListCallback<String> {

    public final SingleLiveEvent areaListEvent;

    public AreaListCallback(PoiMapModel model, ViewModelOwner owner, String url, Class typeArguments, SingleLiveEvent areaListEvent) {
        super(owner, url, typeArguments);
        this.areaListEvent = areaListEvent;
    }

    @Override
    public void onList(List<String> items) {
        List<AreaList> areaList = new ArrayList<>();
        // A null or empty input skips the loop, so an empty list is still posted when the event is
        // set; for example ["A","B"] becomes two entries built as (2, "A", "A", "").
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                areaList.add(new AreaList(2, items.get(i), items.get(i), ""));
            }
        }
        if (areaListEvent != null)
            areaListEvent.postValue(areaList);
    }

}
