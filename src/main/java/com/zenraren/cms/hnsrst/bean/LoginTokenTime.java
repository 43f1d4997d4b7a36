/*
 * Observable holder for a single time string exposed to data binding.
 */
package com.zenraren.cms.hnsrst.bean;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class LoginTokenTime extends BaseObservable {

    private String time;

    // Defaults to "24" when no time is set.
    @Bindable
    public String getTime() {
        // Only the read is defaulted; the field itself keeps its null or empty value.
        return TextUtils.isEmpty(time) ? "24" : time;
    }

    public void setTime(String time) {
        this.time = time;
        notifyPropertyChanged(106);
    }

}
