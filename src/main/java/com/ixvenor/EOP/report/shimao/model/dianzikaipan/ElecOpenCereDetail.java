/*
 * Serializable result for one project's opening event: identifying strings, sales and opening
 * totals as BigDecimal, and four breakdown lists. The three TypeInfoSale lists share one element
 * type, so the same TypeInfoSaleCptBy comparators can sort any of them. saleTeamList holds
 * SaleTeamSummary items, whose rates and maxima are filled only after dealRate and dealTeamMaxNum
 * run on each one. No field is checked or derived here; every value is stored as set.
 */
package com.ixvenor.EOP.report.shimao.model.dianzikaipan;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ElecOpenCereDetail implements Serializable {

	private String projectCode;
	
	private String projectName;
	
	private String openCeremonyDate;
	
	/**
	 * The sale and openCere fields are paired amount and quantity totals. Quantities are
	 * BigDecimal here, while SaleTeamSummary keeps its counts as int.
	 */
	private BigDecimal saleAmt;
	
	private BigDecimal saleQty;
	
	private BigDecimal openCereAmt;
	
	private BigDecimal openCereQty;
	
	/**
	 * Stored as supplied; this class does not compute it from saleQty and openCereQty.
	 */
	private BigDecimal saleRate;

	/**
	 * buildOffNum and signInNum each come with a ConRate. Unlike in SaleTeamSummary, nothing here
	 * derives those rates from the counts.
	 */
	private BigDecimal buildOffNum;
	
	private BigDecimal buildOffConRate;
	
	private BigDecimal signInNum;
	
	private BigDecimal signInConRate;
	
	/**
	 * Kept as a plain string; each TypeInfoSale breakdown row carries its own productType.
	 */
	private String productType;
	
	private List<TypeInfoSale> typeList;//类型
	
	private List<TypeInfoSale> houseList;//户型
	
	private List<TypeInfoSale> buildingList;//楼栋
	
	private List<SaleTeamSummary> saleTeamList;//销售团队情况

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

	public String getOpenCeremonyDate() {
		return openCeremonyDate;
	}

	public void setOpenCeremonyDate(String openCeremonyDate) {
		this.openCeremonyDate = openCeremonyDate;
	}

	public BigDecimal getSaleAmt() {
		return saleAmt;
	}

	public void setSaleAmt(BigDecimal saleAmt) {
		this.saleAmt = saleAmt;
	}

	public BigDecimal getSaleQty() {
		return saleQty;
	}

	public void setSaleQty(BigDecimal saleQty) {
		this.saleQty = saleQty;
	}

	public BigDecimal getOpenCereAmt() {
		return openCereAmt;
	}

	public void setOpenCereAmt(BigDecimal openCereAmt) {
		this.openCereAmt = openCereAmt;
	}

	public BigDecimal getOpenCereQty() {
		return openCereQty;
	}

	public void setOpenCereQty(BigDecimal openCereQty) {
		this.openCereQty = openCereQty;
	}

	public BigDecimal getSaleRate() {
		return saleRate;
	}

	public void setSaleRate(BigDecimal saleRate) {
		this.saleRate = saleRate;
	}

	public BigDecimal getBuildOffNum() {
		return buildOffNum;
	}

	public void setBuildOffNum(BigDecimal buildOffNum) {
		this.buildOffNum = buildOffNum;
	}

	public BigDecimal getBuildOffConRate() {
		return buildOffConRate;
	}

	public void setBuildOffConRate(BigDecimal buildOffConRate) {
		this.buildOffConRate = buildOffConRate;
	}

	public BigDecimal getSignInNum() {
		return signInNum;
	}

	public void setSignInNum(BigDecimal signInNum) {
		this.signInNum = signInNum;
	}

	public BigDecimal getSignInConRate() {
		return signInConRate;
	}

	public void setSignInConRate(BigDecimal signInConRate) {
		this.signInConRate = signInConRate;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public List<TypeInfoSale> getTypeList() {
		return typeList;
	}

	public void setTypeList(List<TypeInfoSale> typeList) {
		this.typeList = typeList;
	}

	public List<TypeInfoSale> getHouseList() {
		return houseList;
	}

	public void setHouseList(List<TypeInfoSale> houseList) {
		this.houseList = houseList;
	}

	public List<TypeInfoSale> getBuildingList() {
		return buildingList;
	}

	public void setBuildingList(List<TypeInfoSale> buildingList) {
		this.buildingList = buildingList;
	}

	public List<SaleTeamSummary> getSaleTeamList() {
		return saleTeamList;
	}

	public void setSaleTeamList(List<SaleTeamSummary> saleTeamList) {
		this.saleTeamList = saleTeamList;
	}
}
