package com.lorderel.shimao.model.tuifang;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One refund reason with its refunded amount and its share in percent.
 */
public class ReasonAnalysis implements Serializable {

	private String reason;

	private BigDecimal amt;

	private BigDecimal rate;

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public BigDecimal getAmt() {
		return amt;
	}

	public void setAmt(BigDecimal amt) {
		this.amt = amt;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public void setRate(BigDecimal rate) {
		this.rate = rate;
	}
}
