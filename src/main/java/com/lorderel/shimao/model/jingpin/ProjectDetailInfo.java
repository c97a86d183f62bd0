/*
 * Carries one project's identity, city, land and pricing figures, plus its list of area-segment
 * details; it only stores values and computes nothing.
 */
package com.lorderel.shimao.model.jingpin;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 项目详细情况
 */
public class ProjectDetailInfo implements Serializable {
	
	/**项目编码*/
	private String projectCode;
	
	/**项目名称*/
	private String projectName;
	
	/**项目城市*/
	private String cityName;
	
	/**成交项目容积率*/
	private String plotRatio;
	
	/**成交项目建筑面积(㎡)*/
	private BigDecimal buidingArea;
	
	/**成交项目楼面基价(元/m2)*/
	private BigDecimal basePrice;
	
	/**车位配比(个/100m²)*/
	private String carportRate;
	
	/**项目首次开盘日期*/
	private String firstOpenDate;
	
	/**装修标准(元/m2)*/
	private BigDecimal decoratePrice;
	
	/**面积段信息List*/
	private List<ProjectTypeDetail> proTypeList;

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * Plot ratio is kept as text, so callers format or parse it themselves; no numeric check
	 * happens here.
	 */
	public String getPlotRatio() {
		return plotRatio;
	}

	public void setPlotRatio(String plotRatio) {
		this.plotRatio = plotRatio;
	}

	/**
	 * Building area, base price and decoration price are BigDecimal and stay null until set.
	 */
	public BigDecimal getBuidingArea() {
		return buidingArea;
	}

	public void setBuidingArea(BigDecimal buidingArea) {
		this.buidingArea = buidingArea;
	}

	public BigDecimal getBasePrice() {
		return basePrice;
	}

	public void setBasePrice(BigDecimal basePrice) {
		this.basePrice = basePrice;
	}

	/**
	 * Parking ratio is also plain text with no format enforced.
	 */
	public String getCarportRate() {
		return carportRate;
	}

	public void setCarportRate(String carportRate) {
		this.carportRate = carportRate;
	}

	/**
	 * The opening date is a string, so no date parsing or validation happens here.
	 */
	public String getFirstOpenDate() {
		return firstOpenDate;
	}

	public void setFirstOpenDate(String firstOpenDate) {
		this.firstOpenDate = firstOpenDate;
	}

	public BigDecimal getDecoratePrice() {
		return decoratePrice;
	}

	public void setDecoratePrice(BigDecimal decoratePrice) {
		this.decoratePrice = decoratePrice;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object.
	 */
	public List<ProjectTypeDetail> getProTypeList() {
		return proTypeList;
	}

	public void setProTypeList(List<ProjectTypeDetail> proTypeList) {
		this.proTypeList = proTypeList;
	}

}
