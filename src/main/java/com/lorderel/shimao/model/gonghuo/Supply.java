/*
 * Holds one supply summary as a plain serializable bean with no logic of its own. Six scalar
 * fields carry the plan and actual totals for amount, area and average price. Seven lists carry
 * the breakdown rows. Every getter returns the stored reference, and every setter replaces it.
 * Until a setter runs, the list and BigDecimal fields are null and the int fields are 0.
 */
package com.lorderel.shimao.model.gonghuo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class Supply implements Serializable{
	private BigDecimal actualAmt;
	/**
	 * The area is an int, so a caller with a fractional area must round or truncate it before
	 * calling setActualArea. A value of 0 cannot be told apart from an area that was never set.
	 */
	private int actualArea;
	private BigDecimal actualAvgPrice;
	private List<SupplyType> areaSegment;//产品面积
	private BigDecimal planAmt;
	private int planArea;
	private BigDecimal planAvgPrice;
	private List<SupplyType> productNjList;//产品类型全年
	private List<SupplyArea> supplyAreaDetails;//本年区域分布情况
	/**
	 * This list and supplyPlanYear both hold SupplyPlan rows. Those rows sort by their maxAmt,
	 * which is filled by delAmtByArea or delAmtByYear on each row.
	 */
	private List<SupplyPlan> supplyPlanArea;//年初计划-剩余可售面积分布
	private List<SupplyPlan> supplyPlanYear;//年初计划按区域分布
	private List<SupplyProject> supplyProjectDetails;//供货项目情况
	private List<SupplyType> supplyYtList;//每个业态当年
	/**
	 * The getters below return the field itself rather than a copy, so a list changed through a
	 * getter also changes inside this object.
	 */
	public BigDecimal getActualAmt() {
		return actualAmt;
	}
	public void setActualAmt(BigDecimal actualAmt) {
		this.actualAmt = actualAmt;
	}
	public int getActualArea() {
		return actualArea;
	}
	public void setActualArea(int actualArea) {
		this.actualArea = actualArea;
	}
	public BigDecimal getActualAvgPrice() {
		return actualAvgPrice;
	}
	public void setActualAvgPrice(BigDecimal actualAvgPrice) {
		this.actualAvgPrice = actualAvgPrice;
	}
	public BigDecimal getPlanAmt() {
		return planAmt;
	}
	public void setPlanAmt(BigDecimal planAmt) {
		this.planAmt = planAmt;
	}
	/**
	 * Like actualArea, this is a whole number that defaults to 0 when unset.
	 */
	public int getPlanArea() {
		return planArea;
	}
	public void setPlanArea(int planArea) {
		this.planArea = planArea;
	}
	public BigDecimal getPlanAvgPrice() {
		return planAvgPrice;
	}
	public void setPlanAvgPrice(BigDecimal planAvgPrice) {
		this.planAvgPrice = planAvgPrice;
	}

	public List<SupplyPlan> getSupplyPlanYear() {
		return supplyPlanYear;
	}
	public void setSupplyPlanYear(List<SupplyPlan> supplyPlanYear) {
		this.supplyPlanYear = supplyPlanYear;
	}
	public List<SupplyPlan> getSupplyPlanArea() {
		return supplyPlanArea;
	}
	public void setSupplyPlanArea(List<SupplyPlan> supplyPlanArea) {
		this.supplyPlanArea = supplyPlanArea;
	}
	public List<SupplyArea> getSupplyAreaDetails() {
		return supplyAreaDetails;
	}
	public void setSupplyAreaDetails(List<SupplyArea> supplyAreaDetails) {
		this.supplyAreaDetails = supplyAreaDetails;
	}
	public List<SupplyProject> getSupplyProjectDetails() {
		return supplyProjectDetails;
	}
	public void setSupplyProjectDetails(List<SupplyProject> supplyProjectDetails) {
		this.supplyProjectDetails = supplyProjectDetails;
	}
	public List<SupplyType> getSupplyYtList() {
		return supplyYtList;
	}
	public void setSupplyYtList(List<SupplyType> supplyYtList) {
		this.supplyYtList = supplyYtList;
	}
	public List<SupplyType> getProductNjList() {
		return productNjList;
	}
	public void setProductNjList(List<SupplyType> productNjList) {
		this.productNjList = productNjList;
	}
	public List<SupplyType> getAreaSegment() {
		return areaSegment;
	}
	public void setAreaSegment(List<SupplyType> areaSegment) {
		this.areaSegment = areaSegment;
	}
}
