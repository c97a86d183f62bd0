/*
 * Holds one area-segment row of a project's details. num is an int and reads 0 when not set, while
 * the BigDecimal rate stays null. rate is stored as given and is not worked out from num or from
 * the other rows.
 */
package com.lorderel.shimao.model.jingpin;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 项目详细情况-面积段
 */
public class ProjectTypeDetail implements Serializable {

	/**户型*/
	private String houseType;

	/**房号(户型编号)*/
	private String houseNum;

	/**面积段*/
	private String areaSection;

	/**套数*/
	private int num;

	/**占比(%)*/
	private BigDecimal rate;

	public String getHouseType() {
		return houseType;
	}

	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}

	public String getHouseNum() {
		return houseNum;
	}

	public void setHouseNum(String houseNum) {
		this.houseNum = houseNum;
	}

	public String getAreaSection() {
		return areaSection;
	}

	public void setAreaSection(String areaSection) {
		this.areaSection = areaSection;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}

}
