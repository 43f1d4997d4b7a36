/*
 * Observable share payload of picture, type, subtitle, url and title strings; setters store a
 * value and then notify binding listeners with that property's id, and getters return it
 * unchanged.
 */
package com.zenraren.cms.hnsrst.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class ShareBean extends BaseObservable {

    private String artpic;
    private String type;
    private String subtitle;
    private String url;
    private String title;

    @Bindable
    public String getArtpic() {
        return artpic;
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getType() {
        return type;
    }

    @Bindable
    public String getUrl() {
        return url;
    }

    /**
     * Stored as given; unlike UserCollectList.getPic, no site prefix is added to a relative
     * picture path.
     */
    public void setArtpic(String artpic) {
        this.artpic = artpic;
        notifyPropertyChanged(18);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(103);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(107);
    }

    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(111);
    }

    /**
     * The url is kept verbatim, and relative values are not expanded.
     */
    public void setUrl(String url) {
        this.url = url;
        notifyPropertyChanged(112);
    }
}
