/*
 * Pairs an adviser name with a received amount; compareTo orders ascending by that amount.
 */
package com.ixvenor.EOP.report.shimao.model.huikuan;

import java.io.Serializable;
import java.math.BigDecimal;

public class RecPaymentAdviser implements Serializable ,Comparable<RecPaymentAdviser>{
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
	@Override
	public int compareTo(RecPaymentAdviser another) {
		// Both sides need recAmt set; the name plays no part, so equal amounts compare as 0.
		return this.getRecAmt().compareTo(another.getRecAmt());
	}
	

}
