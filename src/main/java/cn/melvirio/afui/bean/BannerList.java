/*
 * Serializable banner record whose fields are all strings; getBannerType parses the type string
 * and returns -1 when it is null or not an integer.
 */
package cn.melvirio.afui.bean;

import java.io.Serializable;

public class BannerList implements Serializable {

	public String id;
	public String bannerImg;
	public String bannerType;
	public String bannerTo;
	public String bannerInfo;
	
	public BannerList() {
		super();
	}

	public BannerList(String bannerImg) {
		super();
		this.bannerImg = bannerImg;
	}
	
	public int getBannerType() {
		try {
			return Integer.parseInt(bannerType);
		} catch (Exception e) {
			return-1;
		}
	}

}
