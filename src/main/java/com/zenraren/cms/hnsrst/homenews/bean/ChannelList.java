/*
 * Serializable holder of three public string fields, filled either directly or through the
 * three-argument constructor in cacid, cacname, appshow order.
 */
package com.zenraren.cms.hnsrst.homenews.bean;

import java.io.Serializable;

public class ChannelList implements Serializable {

    public String cacid;
    public String cacname;
    public String appshow;

    public ChannelList() {
    }

    public ChannelList(String cacid, String cacname, String appshow) {
        this.cacid = cacid;
        this.cacname = cacname;
        this.appshow = appshow;
    }
}
