/*
 * Observable guide entry of title, content and image strings for data binding, filled either by
 * the three-argument constructor or by the setters.
 */
package com.zenraren.cms.hnsrst.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class GuideEntity extends BaseObservable {

    private String title;
    private String content;
    private String image;

    public GuideEntity() {
    }

    /**
     * Sets all three fields at once without notifying, unlike the setters, which announce each
     * change.
     */
    public GuideEntity(String title, String content, String image) {
        this.title = title;
        this.content = content;
        this.image = image;
    }

    @Bindable
    public String getContent() {
        return content;
    }

    @Bindable
    public String getImage() {
        return image;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(44);
    }

    /**
     * The image is stored as given, and no prefix is added here.
     */
    public void setImage(String image) {
        this.image = image;
        notifyPropertyChanged(65);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(107);
    }
}
