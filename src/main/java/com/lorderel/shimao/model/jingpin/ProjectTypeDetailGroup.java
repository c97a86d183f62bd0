/*
 * Groups the area-segment details of one house type under that type's name, as a plain holder with
 * no logic.
 */
package com.lorderel.shimao.model.jingpin;

import java.io.Serializable;
import java.util.List;

/**
 * 项目详细情况-面积段
 */
public class ProjectTypeDetailGroup implements Serializable {
	
	
	/**户型*/
	private String houseType;
	
	/**面积段List*/
	private List<ProjectTypeDetail> proTypeList;

	public String getHouseType() {
		return houseType;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	/**
	 * Returns the held list itself, not a copy.
	 */
	public List<ProjectTypeDetail> getProTypeList() {
		return proTypeList;
	}

	public void setProTypeList(List<ProjectTypeDetail> proTypeList) {
		this.proTypeList = proTypeList;
	}


}
