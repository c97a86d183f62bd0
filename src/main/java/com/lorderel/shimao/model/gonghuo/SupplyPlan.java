/*
 * Holds one row of planned supply amounts and reduces them to a single maxAmt. That value is the
 * only thing compareTo uses for ordering. Call delAmtByYear or delAmtByArea, or setMaxAmt, before
 * sorting rows. Otherwise every row compares equal at zero.
 */
package com.lorderel.shimao.model.gonghuo;

import java.io.Serializable;
import java.math.BigDecimal;

public class SupplyPlan implements Serializable,Comparable<SupplyPlan>{
	private BigDecimal delayAmt;
	/**
	 * Starts at zero rather than null, so compareTo does not throw on a row that has never been
	 * reduced. The other amount fields start as null.
	 */
	private BigDecimal maxAmt = new BigDecimal("0");
	private BigDecimal modifyPlanAmt;//已调
	private BigDecimal modifyPlanMidYearAmt;//已调中
	private BigDecimal normalAmt;//正常
	private BigDecimal optPlanAmt;//已优
	private BigDecimal summaryAmt;//自建项目
	private String itemCode;
	private String itemName;


	
	public BigDecimal getMaxAmt() {
		return maxAmt;
	}
	public void setMaxAmt(BigDecimal maxAmt) {
		this.maxAmt = maxAmt;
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
	 * Takes the largest of normal plus delay, optPlanAmt, modifyPlanAmt and modifyPlanMidYearAmt.
	 * For example, normal 100 and delay 20 give 120, opt 150 raises it to 150, modify 90 leaves
	 * it, and mid-year 160 gives 160. All five inputs must be non-null.
	 */
	public void delAmtByYear() {
		BigDecimal maxAmt = getNormalAmt().add(getDelayAmt());
		
		// BigDecimal.compareTo returns only -1, 0 or 1, so ==1 means strictly greater. On a tie
		// the earlier value is kept.
		if(getOptPlanAmt().compareTo(maxAmt)==1)
			maxAmt = getOptPlanAmt();
		if(getModifyPlanAmt().compareTo(maxAmt)==1)
			maxAmt = getModifyPlanAmt();
		if(getModifyPlanMidYearAmt().compareTo(maxAmt)==1)
			maxAmt = getModifyPlanMidYearAmt();
		this.maxAmt = maxAmt;
	}
	
	/**
	 * Like delAmtByYear, but only modifyPlanAmt can raise maxAmt above normal plus delay. The opt
	 * and mid-year amounts are ignored.
	 */
	public void delAmtByArea() {
		BigDecimal maxAmt = getNormalAmt().add(getDelayAmt());
		if(getModifyPlanAmt().compareTo(maxAmt)==1)
			maxAmt = getModifyPlanAmt();
		this.maxAmt = maxAmt;
	}
	/**
	 * Sorts ascending by maxAmt.
	 */
	@Override
	public int compareTo(SupplyPlan another) {
		return this.maxAmt.compareTo(another.maxAmt);
	}
	
}
