/*
 * Serializable area entry with a code, a name, a type, a selection flag, a geo string and a nested
 * list of BMapDistrictList entries.
 */
package cn.melvirio.afui.bean;

import java.io.Serializable;
import java.util.List;

public class BMapCityList implements Serializable {

	public String area_code;
	public String area_name;
	public int area_type;
	public boolean isSelected;// 是否选中
	public String geo;
	public List<BMapDistrictList> sub;
	
	public BMapCityList() {
		super();
	}

	public BMapCityList(String area_code, String area_name) {
		super();
		this.area_code = area_code;
		this.area_name = area_name;
	}

}
