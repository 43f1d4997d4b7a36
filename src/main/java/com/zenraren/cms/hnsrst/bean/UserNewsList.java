/*
 * An observable bean for one user message (id, title, body, creation time). It differs from a
 * plain holder only in getTitle, which shortens long titles for display while the stored title
 * stays whole.
 */
package com.zenraren.cms.hnsrst.bean;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class UserNewsList extends BaseObservable {

    private String createTime;
    private String id;
    private String message;
    private String title;

    @Bindable
    public String getCreateTime() {
        return createTime;
    }

    @Bindable
    public String getId() {
        return id;
    }


    @Bindable
    public String getMessage() {
        return message;
    }

    @Bindable
    public String getTitle() {
        // Titles longer than 10 chars are cut to their first 10 plus "...". For example, a 12-char
        // "abcdefghijkl" becomes "abcdefghij...". A title of exactly 10 chars, or a null or empty
        // one, is returned as is.
        if (!TextUtils.isEmpty(title) && title.length() > 10) {
            return title.substring(0, 10) + "...";
        }
        return title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
        notifyPropertyChanged(47);
    }

    public void setId(String id) {
        this.id = id;
        notifyPropertyChanged(63);
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(74);
    }

    public void setTitle(String title) {
        this.title = title;
        // Observers are notified with the stored full title, but a bound read goes through
        // getTitle, so it still gets the shortened form.
        notifyPropertyChanged(107);
    }
}
