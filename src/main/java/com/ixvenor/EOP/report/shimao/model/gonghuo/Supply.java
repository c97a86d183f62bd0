/*
 * Carries one supply report as plain data: triggered and planned totals for amount, area and
 * average price, plus lists that break these down by year, by selected range, by region, by
 * project segment and by type. Nothing here computes; callers fill each field through its setter
 * and read it back through the getter. The average prices are stored as given rather than derived
 * from amount and area. Implements Serializable, so the whole object, with its nested lists, can
 * be serialized when every element type also is.
 */
package com.ixvenor.EOP.report.shimao.model.gonghuo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class Supply implements Serializable {

	private BigDecimal actualAmt;//触发货值
	/**
	 * Areas are held as int, so an unset area reads 0, while each BigDecimal amount reads null
	 * until it is set.
	 */
	private int actualArea;//触发面积
	private BigDecimal actualAvgPrice;//平均货值
	
	private BigDecimal planAmt;//计划货值
	private int planArea;//计划面积
	private BigDecimal planAvgPrice;//计划平均货值
	
	//按年计划项目量
	private List<SupplyPlan> supplyPlanYear;
	
	//所选区间计划项目量
	private List<SupplyPlan> supplyPlanArea;
	
	//触发面积详情(区域)
	private List<SupplyArea> supplyAreaDetails;
	
	//触发面积详情(线段)
	private List<SupplyProject> supplyProjectDetails;
	
	//功能业态
	private List<SupplyType> supplyYtList;
	
	/**
	 * Reuses SupplyType, the same element type as supplyYtList, so these three breakdown lists
	 * share one row shape.
	 */
	private List<SupplyType> productNjList;//高中低能级
	private List<SupplyType> areaSegment;//区间分布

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

	/**
	 * Stores the caller's list reference without copying it, so later changes the caller makes to
	 * that list show through the getter.
	 */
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
