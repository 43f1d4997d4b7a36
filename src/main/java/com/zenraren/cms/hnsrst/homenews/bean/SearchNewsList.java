/*
 * Serializable, observable search-result record for data binding, holding thirteen string fields.
 * Only two getters transform data. getArticleTitle returns plain text from an HTML title without
 * touching the field. getArticleLink rewrites articleLink in place through its setter, which
 * raises a change notification. After one read the stored link is empty or already absolute, so
 * repeated reads leave it as it is.
 */
package com.zenraren.cms.hnsrst.homenews.bean;

import android.text.Html;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;

public class SearchNewsList extends BaseObservable implements Serializable {
	private String id;
	private String siteName;
	private String siteUrl;
	private String applicationName;
	private String articleTitle;
	private String articleUrl;
	private String articleLink;
	private String articleSummary;
	private String articlePublishTime;
	private String articleCreateTime;
	private String ciauthor;
	private String articleId;
	private String catalogId;
	@Bindable
	public String getApplicationName() {
		return applicationName;
	}
	@Bindable
	public String getArticleCreateTime() {
		return articleCreateTime;
	}
	@Bindable
	public String getArticleId() {
		return articleId;
	}
	@Bindable
	public String getArticleLink() {
		// image links are cleared, relative links get the site prefix
		if ( articleLink == null ){
			setArticleLink( "" );
		}else {
			// Any link containing an image extension or the image host, in any letter case, is
			// replaced by an empty string, so "files/a.gif" gives "".
			if (!articleLink.toLowerCase().contains(".jpg")
					&& !articleLink.toLowerCase().contains(".jpeg")
					&& !articleLink.toLowerCase().contains(".jpe" )
					&& !articleLink.toLowerCase().contains(".bmp" )
					&& !articleLink.toLowerCase().contains(".png" )
					&& !articleLink.toLowerCase().contains(".gif" )
					&& !articleLink.toLowerCase().contains( ".heic" )
					&& !articleLink.toLowerCase().contains("https://img.henan.gov.cn")) {
				// The isEmpty check keeps an empty link empty instead of turning it into the bare
				// prefix; a relative "art/9.html" becomes the prefix plus "art/9.html".
				if (!articleLink.isEmpty() && !articleLink.startsWith("http")) {
					setArticleLink( "https://ywzl.hrss.henan.gov.cn/" + articleLink );
				}
			} else {
				setArticleLink( "" );
			}
		}
		return articleLink;
	}
	@Bindable
	public String getArticlePublishTime() {
		return articlePublishTime;
	}
	@Bindable
	public String getArticleSummary() {
		return articleSummary;
	}
	@Bindable
	public String getArticleTitle() {
		// Tags are stripped and entities decoded, e.g. "X &lt; Y" becomes "X < Y".
		if (articleTitle == null) {
			return "";
		}
		return Html.fromHtml(articleTitle).toString();
	}
	@Bindable
	public String getArticleUrl() {
		return articleUrl;
	}
	@Bindable
	public String getCatalogId() {
		return catalogId;
	}

	@Bindable
	public String getCiauthor() {
		return ciauthor;
	}
	@Bindable
	public String getId() {
		return id;
	}
	@Bindable
	public String getSiteName() {
		return siteName;
	}
	@Bindable
	public String getSiteUrl() {
		return siteUrl;
	}
	// the numbers passed to notifyPropertyChanged are the data binding property ids
	public void setApplicationName( String applicationName ) {
		this.applicationName = applicationName;
		notifyPropertyChanged(8);
	}
	public void setArticleCreateTime( String articleCreateTime ) {
		this.articleCreateTime = articleCreateTime;
		notifyPropertyChanged(11);
	}
	public void setArticleId( String articleId ) {
		this.articleId = articleId;
		notifyPropertyChanged(12);
	}
	/**
	 * Called by getArticleLink as well as by callers, so a link set here is normalized on the next
	 * read, not at the time it is set.
	 */
	public void setArticleLink( String articleLink ) {
		this.articleLink = articleLink;
		notifyPropertyChanged(13);
	}
	public void setArticlePublishTime( String articlePublishTime ) {
		this.articlePublishTime = articlePublishTime;
		notifyPropertyChanged(14);
	}
	public void setArticleSummary( String articleSummary ) {
		this.articleSummary = articleSummary;
		notifyPropertyChanged(15);
	}
	public void setArticleTitle( String articleTitle ) {
		this.articleTitle = articleTitle;
		notifyPropertyChanged(16);
	}
	public void setArticleUrl( String articleUrl ) {
		this.articleUrl = articleUrl;
		notifyPropertyChanged(17);
	}
	public void setCatalogId( String catalogId ) {
		this.catalogId = catalogId;
		notifyPropertyChanged(25);
	}
	public void setCiauthor( String ciauthor ) {
		this.ciauthor = ciauthor;
		notifyPropertyChanged(26);
	}
	public void setId( String id ) {
		this.id = id;
		notifyPropertyChanged(63);
	}
	public void setSiteName( String siteName ) {
		this.siteName = siteName;
		notifyPropertyChanged(96);
	}
	public void setSiteUrl( String siteUrl ) {
		this.siteUrl = siteUrl;
		notifyPropertyChanged(97);
	}
}
