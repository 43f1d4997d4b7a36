/*
 * Holds one url, null until set, behind a plain getter and setter.
 */
package com.zenraren.cms.hnsrst.bean;

/**
 * Entity of the footer/home address reply (getFooterUrl): the page's url.
 */
public class HomeUrl {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
