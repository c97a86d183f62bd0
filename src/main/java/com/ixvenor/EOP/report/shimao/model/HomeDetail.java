/*
 * Serializable holder for three amounts and a date string, with plain getters and setters. The
 * amounts are BigDecimal and start as null, so callers must handle unset values before doing
 * arithmetic or formatting.
 */
package com.ixvenor.EOP.report.shimao.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class HomeDetail implements Serializable {
	
	private BigDecimal signAmt;		
	
	private BigDecimal receivedAmt;
	
	private BigDecimal subscribeAmt;		
	
	private String date;

	public BigDecimal getSignAmt() {
		return signAmt;
	}

	public void setSignAmt(BigDecimal signAmt) {
		this.signAmt = signAmt;
	}

	public BigDecimal getReceivedAmt() {
		return receivedAmt;
	}

	public void setReceivedAmt(BigDecimal receivedAmt) {
		this.receivedAmt = receivedAmt;
	}

	public BigDecimal getSubscribeAmt() {
		return subscribeAmt;
	}

	public void setSubscribeAmt(BigDecimal subscribeAmt) {
		this.subscribeAmt = subscribeAmt;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
