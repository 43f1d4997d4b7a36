/*
 * Observable news-list record for data binding whose title, article link and picture are derived
 * on read from the raw fields. getArticleLink recomputes articleLink from cilink on every call and
 * never modifies cilink. getPic fills pic once, from cipic or from an image-like cilink, and then
 * keeps it. Both getters write through their setters, so a read raises a change notification.
 */
package com.zenraren.cms.hnsrst.homenews.bean;

import android.text.Html;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class HomeNewsList extends BaseObservable{
	private String cilink;
	private String cimid;
	private String cipic;
	private String cimpubdate;
	private String cititle;
	private String cisource;
	private String cilinkTP;
	private String cicreatetime;
	private String cisummary;
	private String ciauthor;
	private String pic;
	private String articleLink;

	@Bindable
	public String getArticleLink() {
		// image links give no article link, relative links get the site prefix
		if ( cilink == null ){
			setArticleLink( "" );
		}else {
			// The image test is a lowercase substring match, so "a.JPEG" is caught by both ".jpeg"
			// and ".jpe" and gives an empty article link.
			if (!cilink.toLowerCase().contains(".jpg")
					&& !cilink.toLowerCase().contains(".jpeg")
					&& !cilink.toLowerCase().contains(".jpe" )
					&& !cilink.toLowerCase().contains(".bmp" )
					&& !cilink.toLowerCase().contains(".png" )
					&& !cilink.toLowerCase().contains(".gif" )
					&& !cilink.toLowerCase().contains( ".heic" )
					&& !cilink.toLowerCase().contains("https://img.henan.gov.cn")) {
				if (!cilink.startsWith("http")) {
					setArticleLink( "https://ywzl.hrss.henan.gov.cn/" + cilink );
				} else {
					// Absolute links are copied as they are, and because the value is recomputed
					// on every call, the article link tracks the current cilink rather than a
					// cached value.
					setArticleLink( cilink );
				}
			} else {
				setArticleLink( "" );
			}
		}
		return articleLink;
	}


	@Bindable
	public String getCiauthor() {
		return ciauthor;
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
		// fromHtml drops tags and decodes entities: "<b>A&amp;B</b>" becomes "A&B".
		return cititle == null ? "" : Html.fromHtml(cititle).toString();
	}
	@Bindable
	public String getPic() {
		// pic is only derived while it is empty, so a value set once is reused on later reads.
		if ( TextUtils.isEmpty( pic ) ){
			setPic( cipic );
			if (TextUtils.isEmpty(pic) ) {
				if (!TextUtils.isEmpty(cilink)) {
					// Here the test is inverted: cilink is taken as the picture only when it looks
					// like an image and does not begin with a 192.168 address under http or https;
					// otherwise pic stays empty.
					if ((cilink.toLowerCase().contains(".jpg")
							|| cilink.toLowerCase().contains(".jpeg")
							|| cilink.toLowerCase().contains(".jpe" )
							|| cilink.toLowerCase().contains(".bmp" )
							|| cilink.toLowerCase().contains(".png" )
							|| cilink.toLowerCase().contains(".gif" )
							|| cilink.toLowerCase().contains( ".heic" )
							|| cilink.toLowerCase().contains("https://img.henan.gov.cn"))
							&& !cilink.startsWith ( "http://192.168" )
							&& !cilink.startsWith ( "https://192.168" )
							){
						setPic( cilink );
					}
				}
			}
		}
		// Relative picture paths get the host prefix with no slash added, so "/up/a.png" becomes
		// the host plus "/up/a.png".
		if ( !TextUtils.isEmpty( pic ) ){
			if (! pic.startsWith("http") ) {
				setPic( "https://ywzl.hrss.henan.gov.cn" + pic );
			}
		}
		return pic;
	}
	// the numbers passed to notifyPropertyChanged are the data binding property ids
	public void setArticleLink( String articleLink ) {
		this.articleLink = articleLink;
		notifyPropertyChanged(13);
	}

	public void setCiauthor(String ciauthor) {
		this.ciauthor = ciauthor;
		notifyPropertyChanged( 26 );
	}
	public void setCicreatetime(String cicreatetime) {
		this.cicreatetime = cicreatetime;
		notifyPropertyChanged( 28 );
	}
	public void setCilink(String cilink) {
		this.cilink = cilink;
		notifyPropertyChanged( 29 );
	}
	public void setCilinkTP(String cilinkTP) {
		this.cilinkTP = cilinkTP;
		notifyPropertyChanged( 30 );
	}
	public void setCimid(String cimid) {
		this.cimid = cimid;
		notifyPropertyChanged( 31 );
	}
	public void setCimpubdate(String cimpubdate) {
		this.cimpubdate = cimpubdate;
		notifyPropertyChanged( 32 );
	}
	public void setCipic(String cipic) {
		this.cipic = cipic;
		notifyPropertyChanged( 33 );
	}
	public void setCisource(String cisource) {
		this.cisource = cisource;
		notifyPropertyChanged( 34 );
	}
	public void setCisummary(String cisummary) {
		this.cisummary = cisummary;
		notifyPropertyChanged( 35 );
	}
	public void setCititle(String cititle) {
		this.cititle = cititle;
		notifyPropertyChanged( 36 );
	}
	public void setPic( String pic ) {
		this.pic = pic;
		notifyPropertyChanged( 86 );
	}
}
