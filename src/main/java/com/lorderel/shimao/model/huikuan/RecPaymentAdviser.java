/*
 * Pairs an adviser name with a collected amount. Rows order ascending by that amount through
 * compareTo.
 */
package com.lorderel.shimao.model.huikuan;

import java.io.Serializable;
import java.math.BigDecimal;

public class RecPaymentAdviser implements Serializable, Comparable<RecPaymentAdviser>{
	private String advisorName;
	private BigDecimal recAmt;
	
	
	public String getAdvisorName() {
		return advisorName;
	}
	public void setAdvisorName(String advisorName) {
		this.advisorName = advisorName;
	}
	public BigDecimal getRecAmt() {
		return recAmt;
	}
	public void setRecAmt(BigDecimal recAmt) {
		this.recAmt = recAmt;
	}
	
	
	/**
	 * Sorting throws a NullPointerException if either row's recAmt is null.
	 */
	@Override
	public int compareTo(RecPaymentAdviser another) {
		return this.getRecAmt().compareTo(another.getRecAmt());
	}
	
}
