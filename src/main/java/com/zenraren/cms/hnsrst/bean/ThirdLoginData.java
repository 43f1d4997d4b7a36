/*
 * Observable record of an openid string, a card string and an int type, each notifying binding
 * listeners when set.
 */
package com.zenraren.cms.hnsrst.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class ThirdLoginData extends BaseObservable {

    private String openid;
    private String card;
    /**
     * Primitive, so it reads 0 until setType is called, while the strings read null.
     */
    private int type;

    @Bindable
    public String getCard() {
        return card;
    }

    @Bindable
    public String getOpenid() {
        return openid;
    }

    @Bindable
    public int getType() {
        return type;
    }

    public void setCard(String card) {
        this.card = card;
        notifyPropertyChanged(24);
    }

    public void setOpenid(String openid) {
        this.openid = openid;
        notifyPropertyChanged(83);
    }

    public void setType(int type) {
        this.type = type;
        notifyPropertyChanged(111);
    }
}
