/*
 * Holds one mortgage collection row: a type label, an amount, and a whole-number rate that
 * defaults to 0.
 */
package com.lorderel.shimao.model.huikuan;

import java.io.Serializable;
import java.math.BigDecimal;

public class RecPaymentMortgage implements Serializable{
	private String mortgageType;
	private BigDecimal recAmt;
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
