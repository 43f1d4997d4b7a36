/*
 * Observable record for themed news items in data binding, a smaller form of the news-list record
 * with no picture or author. The title is returned as plain text decoded from HTML. articleLink is
 * recomputed from cilink on every read and stored through its setter, which raises a change
 * notification; cilink itself is never changed.
 */
package com.zenraren.cms.hnsrst.homenews.bean;

import android.text.Html;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class ThemeNewsList extends BaseObservable{

    private String articleLink;
    private String cilink;
    private String cimid;
    private String cimpubdate;
    private String cititle;
    private String cisummary;

    @Bindable
    public String getArticleLink() {
        // image links give no article link, relative links get the site prefix
        if ( cilink == null ){
            setArticleLink( "" );
        }else {
            if (!cilink.toLowerCase().contains(".jpg")
                    && !cilink.toLowerCase().contains(".jpeg")
                    && !cilink.toLowerCase().contains(".jpe" )
                    && !cilink.toLowerCase().contains(".bmp" )
                    && !cilink.toLowerCase().contains(".png" )
                    && !cilink.toLowerCase().contains(".gif" )
                    && !cilink.toLowerCase().contains( ".heic" )
                    && !cilink.toLowerCase().contains("https://img.henan.gov.cn")) {
                // Relative links such as "t/5.html" get the prefix with a slash, absolute links
                // are copied unchanged, and image-like links give "".
                if (!cilink.startsWith("http")) {
                    setArticleLink( "https://ywzl.hrss.henan.gov.cn/" + cilink );
                } else {
                    setArticleLink( cilink );
                }
            } else {
                setArticleLink( "" );
            }
        }
        return articleLink;
    }

    @Bindable
    public String getCilink() {
        return cilink;
    }
    @Bindable
    public String getCimid() {
        return cimid;
    }
    @Bindable
    public String getCimpubdate() {
        return cimpubdate;
    }
    @Bindable
    public String getCisummary() {
        return cisummary;
    }
    @Bindable
    public String getCititle() {
        // Null becomes empty; otherwise tags are dropped and entities decoded, so "<i>New</i>"
        // reads as "New" while the field keeps the markup.
        return cititle == null ? "" : Html.fromHtml(cititle).toString();
    }


    // the numbers passed to notifyPropertyChanged are the data binding property ids
    public void setArticleLink( String articleLink ) {
        this.articleLink = articleLink;
        notifyPropertyChanged(13);
    }

    public void setCilink(String cilink) {
        this.cilink = cilink;
        notifyPropertyChanged( 29 );
    }
    public void setCimid(String cimid) {
        this.cimid = cimid;
        notifyPropertyChanged( 31 );
    }
    public void setCimpubdate(String cimpubdate) {
        this.cimpubdate = cimpubdate;
        notifyPropertyChanged( 32 );
    }
    public void setCisummary(String cisummary) {
        this.cisummary = cisummary;
        notifyPropertyChanged( 35 );
    }
    public void setCititle(String cititle) {
        this.cititle = cititle;
        notifyPropertyChanged( 36 );
    }

}
