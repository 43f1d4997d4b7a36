/*
 * Observable user record of a user id, a phone and a medical_card_id string; each setter stores
 * the value and then notifies binding listeners by a fixed property id.
 */
package com.zenraren.cms.hnsrst.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class UserEntity extends BaseObservable {

    private String userid;
    private String phone;
    private String medical_card_id;

    /**
     * Data binding derives the bindable property name from this getter name, underscores included,
     * so renaming it changes the name layouts must refer to.
     */
    @Bindable
    public String getMedical_card_id() {
        return medical_card_id;
    }

    @Bindable
    public String getPhone() {
        return phone;
    }

    @Bindable
    public String getUserid() {
        return userid;
    }

    public void setMedical_card_id(String medical_card_id) {
        this.medical_card_id = medical_card_id;
        notifyPropertyChanged(73);
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(85);
    }

    public void setUserid(String userid) {
        this.userid = userid;
        notifyPropertyChanged(120);
    }
}
