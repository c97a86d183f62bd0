/*
 * Holds one sales adviser's name, quota amount, actual amount, area and rate, and orders advisers
 * by actual amount.
 */
package com.lorderel.shimao.model.qianyue;

import java.io.Serializable;
import java.math.BigDecimal;

public class AdviserInfo implements Serializable, Comparable<AdviserInfo>{
	private String advisorName;
	private BigDecimal quotaAmt;
	private BigDecimal actualAmt;
	private BigDecimal area;
	private int rate;
	public String getAdvisorName() {
		return advisorName;
	}
	public void setAdvisorName(String advisorName) {
		this.advisorName = advisorName;
	}
	public BigDecimal getQuotaAmt() {
		return quotaAmt;
	}
	public void setQuotaAmt(BigDecimal quotaAmt) {
		this.quotaAmt = quotaAmt;
	}
	public BigDecimal getActualAmt() {
		return actualAmt;
	}
	public void setActualAmt(BigDecimal actualAmt) {
		this.actualAmt = actualAmt;
	}
	public int getRate() {
		return rate;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
	public BigDecimal getArea() {
		return area;
	}
	public void setArea(BigDecimal area) {
		this.area = area;
	}
	@Override
	public int compareTo(AdviserInfo another) {
		// Sorts ascending by actualAmt only, so the lowest actual amount comes first and quota,
		// area and rate play no part; actualAmt must be non-null on both sides.
		return getActualAmt().compareTo(another.getActualAmt());
	}
	
	
}
