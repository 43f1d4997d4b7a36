/*
 * Casts a fetched entity to UserEntity and posts it on the supplied event; a null result posts
 * nothing.
 */
package app.callback2;

import app.base.callback.EntityCallback;
import app.mvvm.ViewModelOwner;

import cn.melvirio.afbase.mvvm.SingleLiveEvent;

import com.zenraren.cms.hnsrst.bean.UserEntity;
import com.zenraren.cms.hnsrst.model.SocialInsuranceModel;

public class UserEntityCallback extends EntityCallback {

    public final SingleLiveEvent userEntityEvent;

    public UserEntityCallback(SocialInsuranceModel socialInsuranceModel, ViewModelOwner owner, String mSocialInsuranceUrl, String userSocialInsuranceCacheKey, int intervalTime, Class typeArguments, SingleLiveEvent userEntityEvent) {
        // null goes in the superclass's third argument position, while intervalTime and
        // typeArguments are passed through unchanged.
        super(owner, mSocialInsuranceUrl, null, intervalTime, typeArguments);
        this.userEntityEvent = userEntityEvent;
    }

    @Override
    public void onEntity(Object data) {
        // The cast relies on typeArguments producing a UserEntity; any other type would throw
        // ClassCastException here.
        UserEntity userEntity = (UserEntity) data;
        if (userEntityEvent != null) {
            if (userEntity != null)
                userEntityEvent.postValue(userEntity);
        }
    }

}
