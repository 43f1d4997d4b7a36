/*
 * Fetches the certificate type list and posts it on the supplied event, parsing the response
 * itself so that the list is read from the response's "data" field.
 */
package app.callback2;

import app.base.callback.ListCallback;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.alibaba.fastjson.JSON;
import com.zenraren.cms.hnsrst.bean.CertTypeList;
import com.zenraren.cms.hnsrst.model.RegisterModel;

import java.util.List;

public class CertTypeCallback extends ListCallback<CertTypeList> {

    public final SingleLiveEvent certTypeEvent;

    public CertTypeCallback(RegisterModel model, ViewModelOwner owner, String url, Class typeArguments, SingleLiveEvent certTypeEvent) {
        super(owner, url, typeArguments);
        this.certTypeEvent = certTypeEvent;
    }

    @Override
    public void parseResponse(String json) {
        // The "data" field is taken as a JSON string and parsed by fastjson into CertTypeList
        // objects, which then go through onList like any other list result.
        String dataArr = JSON.parseObject(json).getString("data");
        List<CertTypeList> certTypeList = JSON.parseArray(dataArr, CertTypeList.class);
        onList(certTypeList);
    }

    @Override
    public void onList(List<CertTypeList> items) {
        // Only a non-empty list is posted; an empty or null result leaves the event untouched, so
        // observers get no signal for it.
        if (items != null && items.size() > 0 && certTypeEvent != null)
            certTypeEvent.postValue(items);
    }

}
