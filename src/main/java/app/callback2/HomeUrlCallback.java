/*
 * Takes a HomeUrl object, rewrites one fixed service prefix in its URL, and posts the resulting
 * string to an optional event.
 */
package app.callback2;

import android.text.TextUtils;

import app.base.BaseDataCallback;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.bean.HomeUrl;
import com.zenraren.cms.hnsrst.model.WebModel;

public class HomeUrlCallback extends BaseDataCallback {

    public final SingleLiveEvent event;

    public HomeUrlCallback(WebModel model,
                           ViewModelOwner owner,
                           String loadingText,
                           Class clazz,
                           SingleLiveEvent event) {
        super(owner, loadingText, clazz);
        this.event = event;
    }

    @Override
    public void onDataLoaded(Object obj) {

        HomeUrl data = (HomeUrl) obj;
        // Nothing is posted when event or data is null or the URL is empty, so observers then
        // receive no event at all.
        if (event != null && data != null) {

            String url = data.getUrl();
            if (TextUtils.isEmpty(url))
                return;

            // 替换服务地址前缀
            if (url.startsWith("http://203.0.113.10:9099"))
                url = url.replace("http://203.0.113.10:9099", "https://service.example:9190");

            // Other URLs pass through unchanged; replace swaps every occurrence of the prefix, not
            // only the leading one.
            event.postValue(url);
        }
    }
}
