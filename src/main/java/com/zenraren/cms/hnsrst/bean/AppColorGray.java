/*
 * Serializable holder for one public string field, colorGray, which callers read and write
 * directly.
 */
package com.zenraren.cms.hnsrst.bean;

import java.io.Serializable;

public class AppColorGray implements Serializable {

    public String colorGray;
}
