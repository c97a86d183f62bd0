/*
 * Holds one mortgage-collection row: a type label, the received amount and a rate, with plain
 * accessors and no derived values or ordering.
 */
package com.ixvenor.EOP.report.shimao.model.huikuan;

import java.io.Serializable;
import java.math.BigDecimal;

//按揭回款
public class RecPaymentMortgage implements Serializable {
	private String mortgageType;
	private BigDecimal recAmt;
	/**
	 * Held as int, so it can carry no fraction.
	 */
	private int rate;
	public String getMortgageType() {
		return mortgageType;
	}
	public void setMortgageType(String mortgageType) {
		this.mortgageType = mortgageType;
	}
	public BigDecimal getRecAmt() {
		return recAmt;
	}
	public void setRecAmt(BigDecimal recAmt) {
		this.recAmt = recAmt;
	}
	public int getRate() {
		return rate;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
	

}
