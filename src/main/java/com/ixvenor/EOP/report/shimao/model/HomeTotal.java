/*
 * Serializable holder for headline totals: amounts, quota amounts, two integer rates and two lists
 * of ReachTrend entries. Nothing here computes values or checks that fields agree with each other.
 * The rates are stored as given, not derived from amount over quota.
 */
package com.ixvenor.EOP.report.shimao.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class HomeTotal implements Serializable {
	
	private BigDecimal signAmt;		
	
	private BigDecimal receivedAmt;		
	
	private BigDecimal signQuotaAmt;		
	
	private BigDecimal receivedQuotaAmt;		

	/**
	 * Rates are int, unlike the BigDecimal amounts, so an unset rate reads as 0 rather than null.
	 * Any fractional part must be dropped before the rate is set.
	 */
	private int signRate;		
	
	private int receivedRate;
	
	/**
	 * The setters store both lists by reference and the getters return them as they are, so
	 * changes a caller makes to a list are seen here.
	 */
	private List<ReachTrend> signList;

	private List<ReachTrend> receList;

	private BigDecimal subscribeAmt;		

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

	public BigDecimal getSignQuotaAmt() {
		return signQuotaAmt;
	}

	public void setSignQuotaAmt(BigDecimal signQuotaAmt) {
		this.signQuotaAmt = signQuotaAmt;
	}

	public BigDecimal getReceivedQuotaAmt() {
		return receivedQuotaAmt;
	}

	public void setReceivedQuotaAmt(BigDecimal receivedQuotaAmt) {
		this.receivedQuotaAmt = receivedQuotaAmt;
	}

	public int getSignRate() {
		return signRate;
	}

	public void setSignRate(int signRate) {
		this.signRate = signRate;
	}

	public int getReceivedRate() {
		return receivedRate;
	}

	public void setReceivedRate(int receivedRate) {
		this.receivedRate = receivedRate;
	}

	public List<ReachTrend> getSignList() {
		return signList;
	}

	public void setSignList(List<ReachTrend> signList) {
		this.signList = signList;
	}

	public List<ReachTrend> getReceList() {
		return receList;
	}

	public void setReceList(List<ReachTrend> receList) {
		this.receList = receList;
	}

	public BigDecimal getSubscribeAmt() {
		return subscribeAmt;
	}

	public void setSubscribeAmt(BigDecimal subscribeAmt) {
		this.subscribeAmt = subscribeAmt;
	}
	
}
