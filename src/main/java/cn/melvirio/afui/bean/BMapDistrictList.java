/*
 * A Serializable bean with no fields, only a no-argument constructor.
 */
package cn.melvirio.afui.bean;

import java.io.Serializable;

/**
 * 城市下属的区县，BMapCityList.sub 的元素
 */
public class BMapDistrictList implements Serializable {

	public BMapDistrictList() {
		super();
	}
}
