/*
 * Converts a list of name strings into AreaList entries that all carry one suffix fixed at
 * construction, then posts the list on the supplied event.
 */
package app.callback2;

import app.base.callback.ListCallback;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.bean.AreaList;
import com.zenraren.cms.hnsrst.model.PoiMapModel;

import java.util.ArrayList;
import java.util.List;

public class AreaNameListCallback extends ListCallback<String> {

    public final String areaNameSuffix;
    public final SingleLiveEvent areaListEvent;

    public AreaNameListCallback(PoiMapModel model, ViewModelOwner owner, String url, Class typeArguments, String areaNameSuffix, SingleLiveEvent areaListEvent) {
        super(owner, url, typeArguments);
        this.areaNameSuffix = areaNameSuffix;
        this.areaListEvent = areaListEvent;
    }

    @Override
    public void onList(List<String> items) {
        List<AreaList> areaList = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                // Each name fills the second and fourth arguments and the suffix fills the third,
                // so names ["A","B"] with suffix "S" give (3,"A","S","A") and (3,"B","S","B");
                // null or empty input posts an empty list.
                areaList.add(new AreaList(3, items.get(i), areaNameSuffix, items.get(i)));
            }
        }
        if (areaListEvent != null)
            areaListEvent.postValue(areaList);
    }

}
