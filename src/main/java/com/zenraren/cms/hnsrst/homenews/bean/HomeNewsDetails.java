/*
 * Observable article-detail record for data binding whose link, video and picture getters
 * normalize their field on read. Each of those three getters calls its own setter, so a read can
 * overwrite the field and raise a change notification. The stored result is empty or already
 * starts with "http", so a second read changes nothing more. getPic reads the raw cilink field, so
 * whether getCilink ran first affects what it copies.
 */
package com.zenraren.cms.hnsrst.homenews.bean;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class HomeNewsDetails extends BaseObservable{
	private  String cilink;
	private  String cimid;
	private  String cipic;
	private  String cimpubdate;
	private  String cititle;
	private  String cisource;
	private  String cilinkTP;
	private  String cicontent;
	private  String cicreatetime;
	private  String cisummary;
	private  String ciauthor;
	private  String civideo;
	private  String pic;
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
		// image links are cleared, relative links get the site prefix
		if ( TextUtils.isEmpty( cilink ) ){
			// Null becomes empty so bindings get a string; an empty link stays empty.
			if ( cilink == null ) setCilink( "" );
		}else {
			// This is a case-insensitive substring test anywhere in the link, so "news/a.PNG?v=1"
			// counts as an image and the link is cleared.
			if (!cilink.toLowerCase().contains(".jpg")
					&& !cilink.toLowerCase().contains(".jpeg")
					&& !cilink.toLowerCase().contains(".jpe" )
					&& !cilink.toLowerCase().contains(".bmp" )
					&& !cilink.toLowerCase().contains(".png" )
					&& !cilink.toLowerCase().contains(".gif" )
					&& !cilink.toLowerCase().contains( ".heic" )
					&& !cilink.toLowerCase().contains("https://img.henan.gov.cn")) {
				if (!cilink.startsWith("http")) {
					// A relative "news/1.html" is stored as the prefix plus "news/1.html";
					// absolute links pass unchanged.
					setCilink( "https://ywzl.hrss.henan.gov.cn/" + cilink );
				}
			} else {
				setCilink( "" );
			}
		}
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
	@Bindable
	public String getCivideo() {
		if ( TextUtils.isEmpty( civideo ) ){
			if ( civideo == null ) setCivideo( "" );
		}else {
			// Video links get no image check, and the prefix adds no slash, so "/v/a.mp4" becomes
			// the host followed by "/v/a.mp4".
			if (!civideo.startsWith("http")) {
				setCivideo( "https://ywzl.hrss.henan.gov.cn" + civideo );
			}
		}
		return civideo;
	}
	@Bindable
	public String getPic() {
		// The fallback order is pic, then cipic, then the raw cilink. Once filled, pic is kept, so
		// later changes to cipic do not reach it.
		if ( TextUtils.isEmpty( pic ) ){
			setPic( cipic );
			if ( TextUtils.isEmpty( pic ) ){
				// If getCilink already ran, an image link was cleared and this copies "", or a
				// relative link was prefixed and this copies the absolute form.
				setPic( cilink );
			}
		}
		if ( !TextUtils.isEmpty( pic ) ){
			if (! pic.startsWith("http") ) {
				setPic( "https://ywzl.hrss.henan.gov.cn" + pic );
			}
		}
		return pic;
	}
	// the numbers passed to notifyPropertyChanged are the data binding property ids
	public void setCiauthor(String ciauthor) {
		this.ciauthor = ciauthor;
		notifyPropertyChanged( 26 );
	}
	public void setCicontent(String cicontent) {
		this.cicontent = cicontent;
		notifyPropertyChanged( 27 );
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
	public void setCivideo(String civideo) {
		this.civideo = civideo;
		notifyPropertyChanged( 39 );
	}

	public void setPic( String pic ) {
		this.pic = pic;
		notifyPropertyChanged( 86 );
	}
}
