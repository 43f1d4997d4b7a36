/*
 * Receives map point data, stores a non-empty list in ACache under the key given at construction,
 * and posts it on the supplied event. Empty results and request errors both post null, so
 * observers handle missing data and failure the same way.
 */
package app.callback2;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.bean.PoiDataList;
import com.zenraren.cms.hnsrst.model.PoiMapModel;
import com.lzy.okgo.model.Response;

import app.base.BaseApplication;
import app.base.callback.ListCallback;
import app.mvvm.ViewModelOwner;
import app.cache.ACache;

import java.util.List;

public class PoiDataCallback extends ListCallback<PoiDataList> {

    public final SingleLiveEvent poiDataEvent;
    public final String poiDataCacheKey;

    public PoiDataCallback(PoiMapModel model, ViewModelOwner owner, String url, String cachedUrl, Class typeArguments, SingleLiveEvent poiDataEvent, String poiDataCacheKey) {
        super(owner, url, cachedUrl, typeArguments);
        this.poiDataEvent = poiDataEvent;
        this.poiDataCacheKey = poiDataCacheKey;
    }

    @Override
    public void onList(List<PoiDataList> items) {
        if (poiDataEvent != null) {
            if (items != null && items.size() > 0) {
                ACache cache = ACache.get(BaseApplication.appContext);
                String json = JSON.toJSONString(items);
                // cache entry: 13-digit timestamp, "-", lifetime in seconds (7 days), space, value
                String time = "" + System.currentTimeMillis();
                // System.currentTimeMillis() gives 13 digits for present-day times, so the loop
                // usually does nothing; a 12-digit value such as 999999999999 becomes
                // 0999999999999, which keeps the prefix a fixed width.
                while (time.length() < 13) {
                    time = "0" + time;
                }
                // The entry is written before the list is posted, and each successful load
                // replaces the earlier entry under the same key.
                cache.put(poiDataCacheKey, time + "-604800 " + json);
                poiDataEvent.postValue(items);
            } else {
                poiDataEvent.postValue(null);
            }
        }
    }

    @Override
    public void onError(Response<String> response) {
        if (poiDataEvent != null)
            poiDataEvent.postValue(null);
    }
}
