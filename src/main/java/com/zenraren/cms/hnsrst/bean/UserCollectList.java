/*
 * Observable record of text, link, picture and video fields whose video and picture getters
 * normalize values on read. getCivideo turns null into an empty string and prefixes relative paths
 * with the site address. getPic fills an empty picture from cipic, then from cilink, and prefixes
 * it the same way. Both getters write the result back through their setters, so the first read
 * stores the normalized value and fires a change notification. Later reads leave a value that
 * starts with http as it is.
 */
package com.zenraren.cms.hnsrst.bean;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import app.text.PathJoiner;

public class UserCollectList extends BaseObservable {

    private String cilinkTP;
    private String ciauthor;
    private String cilink;
    private String cipic;
    private String cisummary;
    private String cimid;
    private String cititle;
    private String cisource;
    private String cimpubdate;
    private String cicreatetime;
    private String civideo;
    private String cicontent;

    private String pic;

    @Bindable
    public String getCiauthor() {
        return ciauthor;
    }

    @Bindable
    public String getCicontent() {
        return cicontent;
    }

    @Bindable
    public String getCicreatetime() {
        return cicreatetime;
    }

    @Bindable
    public String getCilink() {
        return cilink;
    }

    @Bindable
    public String getCilinkTP() {
        return cilinkTP;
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
    public String getCipic() {
        return cipic;
    }

    @Bindable
    public String getCisource() {
        return cisource;
    }

    @Bindable
    public String getCisummary() {
        return cisummary;
    }

    @Bindable
    public String getCititle() {
        return cititle;
    }

    // Relative video paths are prefixed with the site address.
    @Bindable
    public String getCivideo() {
        // Null becomes an empty string so callers never see null, and an empty value is then left
        // unchanged.
        if (civideo == null) {
            setCivideo("");
        } else if (!civideo.isEmpty() && !civideo.startsWith("http")) {
            setCivideo(PathJoiner.start("https://portal.example").append(civideo).toString());
        }
        return civideo;
    }

    // Falls back to cipic, then cilink; relative paths are prefixed with the site address.
    @Bindable
    public String getPic() {
        // TextUtils.isEmpty treats null and "" alike, so either one triggers the fallback. Once
        // pic holds a value, later changes to cipic or cilink no longer show up here.
        if (TextUtils.isEmpty(pic)) {
            setPic(cipic);
            if (TextUtils.isEmpty(pic)) {
                // Example: with pic null, cipic "" and cilink "img/1.png", pic becomes "img/1.png"
                // here, and the next step joins it to the site address.
                setPic(cilink);
            }
        }
        // Skipped when all three sources were empty, so the result can still be null or "".
        if (!TextUtils.isEmpty(pic)) {
            if (!pic.startsWith("http")) {
                setPic(PathJoiner.start("https://portal.example").append(pic).toString());
            }
        }
        return pic;
    }

    public void setCiauthor(String ciauthor) {
        this.ciauthor = ciauthor;
        notifyPropertyChanged(26);
    }

    public void setCicontent(String cicontent) {
        this.cicontent = cicontent;
        notifyPropertyChanged(27);
    }

    public void setCicreatetime(String cicreatetime) {
        this.cicreatetime = cicreatetime;
        notifyPropertyChanged(28);
    }

    public void setCilink(String cilink) {
        this.cilink = cilink;
        notifyPropertyChanged(29);
    }

    public void setCilinkTP(String cilinkTP) {
        this.cilinkTP = cilinkTP;
        notifyPropertyChanged(30);
    }

    public void setCimid(String cimid) {
        this.cimid = cimid;
        notifyPropertyChanged(31);
    }

    public void setCimpubdate(String cimpubdate) {
        this.cimpubdate = cimpubdate;
        notifyPropertyChanged(32);
    }

    public void setCipic(String cipic) {
        this.cipic = cipic;
        notifyPropertyChanged(33);
    }

    public void setCisource(String cisource) {
        this.cisource = cisource;
        notifyPropertyChanged(34);
    }

    public void setCisummary(String cisummary) {
        this.cisummary = cisummary;
        notifyPropertyChanged(35);
    }

    public void setCititle(String cititle) {
        this.cititle = cititle;
        notifyPropertyChanged(36);
    }

    public void setCivideo(String civideo) {
        this.civideo = civideo;
        notifyPropertyChanged(39);
    }

    public void setPic(String pic) {
        this.pic = pic;
        notifyPropertyChanged(86);
    }

    /**
     * Leaves all fields null; getCivideo and getPic normalize them on first read.
     */
    public UserCollectList() {
    }

    public UserCollectList(String cilinkTP, String ciauthor, String cilink, String cipic, String cisummary, String cimid, String cititle, String cisource, String cimpubdate, String cicreatetime, String civideo, String cicontent, String pic) {
        this.cilinkTP = cilinkTP;
        this.ciauthor = ciauthor;
        this.cilink = cilink;
        this.cipic = cipic;
        this.cisummary = cisummary;
        this.cimid = cimid;
        this.cititle = cititle;
        this.cisource = cisource;
        this.cimpubdate = cimpubdate;
        this.cicreatetime = cicreatetime;
        this.civideo = civideo;
        this.cicontent = cicontent;
        // Values are stored raw with no notification, and any prefixing happens later, in the
        // getters.
        this.pic = pic;
    }
}
