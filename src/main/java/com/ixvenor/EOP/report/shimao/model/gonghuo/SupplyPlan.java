/*
 * Holds one plan item's amounts and derives maxAmt, the largest of several candidate amounts, by
 * either a by-year rule or a by-range rule. compareTo orders items by maxAmt, so delAmtByYear or
 * delAmtByArea must run on each item before sorting. Otherwise the items compare at whatever
 * maxAmt was set, or at the initial zero.
 */
package com.ixvenor.EOP.report.shimao.model.gonghuo;

import java.io.Serializable;
import java.math.BigDecimal;

public class SupplyPlan implements Serializable ,Comparable<SupplyPlan>{
	private String itemCode;
	private String itemName;

	private BigDecimal optPlanAmt;//可计划货值（填报）
	private BigDecimal modifyPlanAmt;//年度下半年计划货值(待定)
	private BigDecimal modifyPlanMidYearAmt;//年中计划货值(待定)
	private BigDecimal normalAmt;//该年度正常开盘
	private BigDecimal delayAmt;//截止到该年底延期开盘货值
	private BigDecimal summaryAmt;//三个货值求和
	
	//按年：正常开盘与延期开盘之和、可计划货值(填报)、年度下半年计划货值(待定)、年中计划货值(待定)取max；按区间：正常开盘与延期开盘之和、年度下半年计划货值(待定)取max
	private BigDecimal maxAmt = new BigDecimal("0");
	
	public BigDecimal getMaxAmt() {
		return maxAmt;
	}

	public void setMaxAmt(BigDecimal maxAmt) {
		this.maxAmt =maxAmt;
	}

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public BigDecimal getOptPlanAmt() {
		return optPlanAmt;
	}

	public void setOptPlanAmt(BigDecimal optPlanAmt) {
		this.optPlanAmt = optPlanAmt;
	}

	public BigDecimal getModifyPlanAmt() {
		return modifyPlanAmt;
	}

	public void setModifyPlanAmt(BigDecimal modifyPlanAmt) {
		this.modifyPlanAmt = modifyPlanAmt;
	}

	public BigDecimal getModifyPlanMidYearAmt() {
		return modifyPlanMidYearAmt;
	}

	public void setModifyPlanMidYearAmt(BigDecimal modifyPlanMidYearAmt) {
		this.modifyPlanMidYearAmt = modifyPlanMidYearAmt;
	}

	public BigDecimal getNormalAmt() {
		return normalAmt;
	}

	public void setNormalAmt(BigDecimal normalAmt) {
		this.normalAmt = normalAmt;
	}

	public BigDecimal getDelayAmt() {
		return delayAmt;
	}

	public void setDelayAmt(BigDecimal delayAmt) {
		this.delayAmt = delayAmt;
	}

	public BigDecimal getSummaryAmt() {
		return summaryAmt;
	}

	public void setSummaryAmt(BigDecimal summaryAmt) {
		this.summaryAmt = summaryAmt;
	}

	/**
	 * Needs all five source amounts set, since each is dereferenced. Example: normal 30 + delay 20
	 * = 50, opt 40, modify 60 and mid-year 55 give 60.
	 */
	public void delAmtByYear() {
		BigDecimal thisMax=getNormalAmt().add(getDelayAmt());
		// compareTo returning 1 means strictly greater, so on a tie the earlier candidate is kept.
		if(getOptPlanAmt().compareTo(thisMax)==1){
			thisMax=getOptPlanAmt();
		}
		
		if(getModifyPlanAmt().compareTo(thisMax)==1){
			thisMax=getModifyPlanAmt();
		}
		
		if(getModifyPlanMidYearAmt().compareTo(thisMax)==1){
			thisMax=getModifyPlanMidYearAmt();
		}
		
		this.maxAmt = thisMax;
	}

	/**
	 * The range rule ignores optPlanAmt and modifyPlanMidYearAmt. Example: normal 30 + delay 20 =
	 * 50 against modify 45 keeps 50.
	 */
	public void delAmtByArea() {
		BigDecimal thisMax=getNormalAmt().add(getDelayAmt());
		if(getModifyPlanAmt().compareTo(thisMax)==1){
			thisMax = getModifyPlanAmt();
		}
		
		this.maxAmt = thisMax;
	}

	@Override
	public int compareTo(SupplyPlan another) {
		// Ascending by maxAmt only; code and name play no part, so equal maxima compare as 0.
		return this.maxAmt.compareTo(another.maxAmt);
	}
	
	
}
