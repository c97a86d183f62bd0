/*
 * Per-item 退房 figures for one item, kept both for the year and for the month: BigDecimal amounts
 * plus a rate held as a string. The two rate getters normalize "-" to "0" in the stored field,
 * which lets UntreadDetaiMonthCpt and UntreadDetaiYearCpt parse a "-" rate as zero when sorting.
 */
package com.lorderel.shimao.model.tuifang;

import java.io.Serializable;
import java.math.BigDecimal;

public class UntreadDetail implements Serializable {

	// 项目编码
	private String itemCode;
	
	// 项目名称
	private String itemName;
	
	/**
	 * None of the amount fields is filled in or derived from another here, and rateByYear and
	 * rateByMonth are not computed from them either, so callers set each one.
	 */
	private BigDecimal optSignAmtByYear;
	
	private BigDecimal untreadNotTurnAmtByYear;
	
	private BigDecimal untreadTrunAmtByYear;
	
	private BigDecimal untreadNotTurnAmtByMonth;
	
	private BigDecimal untreadTrunAmtByMonth;
	// 退房比率
	private String rateByYear;
	
	
	// 退房比率
	private String rateByMonth;
	
	private BigDecimal optSignAmtByMonth;

	

	public BigDecimal getOptSignAmtByMonth() {
		return optSignAmtByMonth;
	}

	public void setOptSignAmtByMonth(BigDecimal optSignAmtByMonth) {
		this.optSignAmtByMonth = optSignAmtByMonth;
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

	/**
	 * Reading the rate rewrites a "-" into "0" in the field, so after the first call the object no
	 * longer holds the dash; a rate never set makes this throw NullPointerException.
	 */
	public String getRateByYear() {
		if (rateByYear.equals("-")) {
			rateByYear = "0";
		}
		return rateByYear;
	}

	public void setRateByYear(String rateByYear) {
		this.rateByYear = rateByYear;
	}


	public BigDecimal getOptSignAmtByYear() {
		return optSignAmtByYear;
	}

	public void setOptSignAmtByYear(BigDecimal optSignAmtByYear) {
		this.optSignAmtByYear = optSignAmtByYear;
	}

	
	public BigDecimal getUntreadNotTurnAmtByYear() {
		return untreadNotTurnAmtByYear;
	}

	public void setUntreadNotTurnAmtByYear(BigDecimal untreadNotTurnAmtByYear) {
		this.untreadNotTurnAmtByYear = untreadNotTurnAmtByYear;
	}

	public BigDecimal getUntreadTrunAmtByYear() {
		return untreadTrunAmtByYear;
	}

	public void setUntreadTrunAmtByYear(BigDecimal untreadTrunAmtByYear) {
		this.untreadTrunAmtByYear = untreadTrunAmtByYear;
	}

	public BigDecimal getUntreadNotTurnAmtByMonth() {
		return untreadNotTurnAmtByMonth;
	}

	public void setUntreadNotTurnAmtByMonth(BigDecimal untreadNotTurnAmtByMonth) {
		this.untreadNotTurnAmtByMonth = untreadNotTurnAmtByMonth;
	}

	public BigDecimal getUntreadTrunAmtByMonth() {
		return untreadTrunAmtByMonth;
	}

	public void setUntreadTrunAmtByMonth(BigDecimal untreadTrunAmtByMonth) {
		this.untreadTrunAmtByMonth = untreadTrunAmtByMonth;
	}

	/**
	 * Same normalization as getRateByYear, applied to rateByMonth: a "-" becomes "0" on first
	 * read.
	 */
	public String getRateByMonth() {
		if (rateByMonth.equals("-")) {
			rateByMonth = "0";
		}
		return rateByMonth;
	}

	public void setRateByMonth(String rateByMonth) {
		this.rateByMonth = rateByMonth;
	}

}
