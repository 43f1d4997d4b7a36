/*
 * Maps the grayscale-switch response to a Boolean on the supplied event, which is true only when
 * the entity's colorGray field equals "1".
 */
package app.callback2;

import app.base.callback.EntityCallback;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.bean.AppColorGray;
import com.zenraren.cms.hnsrst.model.StartModel;

/**
 * 颜色灰度开关回调 false 不开启   true 开启
 */
public class ColorGrayCallback extends EntityCallback {

    public final SingleLiveEvent colorGrayEvent;

    public ColorGrayCallback(StartModel model, ViewModelOwner owner, String url, Class typeArguments, SingleLiveEvent colorGrayEvent) {
        super(owner, url, typeArguments);
        this.colorGrayEvent = colorGrayEvent;
    }

    @Override
    public void onFailed(String failMsg) {
        // A failed request is reported as false, the same as a missing entity, so observers still
        // get an answer when the request fails.
        onEntity(null);
        if (colorGrayEvent != null) {
            colorGrayEvent.postValue(false);
        }
    }

    @Override
    public void onEntity(Object data) {
        AppColorGray item = (AppColorGray) data;
        if (colorGrayEvent != null) {
            if (item != null) {
                // Calling equals on the literal keeps a null colorGray from throwing, and any
                // value other than "1", such as "0", counts as off.
                colorGrayEvent.postValue("1".equals(item.colorGray));
            } else {
                colorGrayEvent.postValue(false);
            }
        }
    }
}
