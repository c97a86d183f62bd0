/*
 * Holds one payment type and its receivable amounts split into four aging buckets. The two
 * comparators in this package order these rows.
 */
package com.lorderel.shimao.model.huikuan;

import java.io.Serializable;
import java.math.BigDecimal;

public class RecPaymentType implements Serializable{
	private String paymentType;
	private BigDecimal aging70;
	private BigDecimal aging180;
	private BigDecimal aging365;
	private BigDecimal agingMore;
	/**
	 * This is the only constructor, so every row is built with all five values given at once. Null
	 * bucket amounts make RecPaymentTypeAgingCpt throw.
	 */
	public RecPaymentType(String paymentType, BigDecimal aging70,
			BigDecimal aging180, BigDecimal aging365, BigDecimal agingMore) {
		super();
		this.paymentType = paymentType;
		this.aging70 = aging70;
		this.aging180 = aging180;
		this.aging365 = aging365;
		this.agingMore = agingMore;
	}
	public String getPaymentType() {
		return paymentType;
	}
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
	public BigDecimal getAging70() {
		return aging70;
	}
	public void setAging70(BigDecimal aging70) {
		this.aging70 = aging70;
	}
	public BigDecimal getAging180() {
		return aging180;
	}
	public void setAging180(BigDecimal aging180) {
		this.aging180 = aging180;
	}
	public BigDecimal getAging365() {
		return aging365;
	}
	public void setAging365(BigDecimal aging365) {
		this.aging365 = aging365;
	}
	public BigDecimal getAgingMore() {
		return agingMore;
	}
	public void setAgingMore(BigDecimal agingMore) {
		this.agingMore = agingMore;
	}
	
}
