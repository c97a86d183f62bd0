/*
 * Holds one total row of collected cash and mortgage money against a quota. dealScale turns these
 * into percentage fields, and compareTo ranks rows by their percentage sum. Run dealScale on each
 * row before sorting. Otherwise the sums are all 0.0 or whatever setSum stored.
 */
package com.lorderel.shimao.model.huikuan;

import java.io.Serializable;
import java.math.BigDecimal;

public class RecPaymentTotal implements Serializable, Comparable<RecPaymentTotal>{
	/**
	 * These three are percentages written by dealScale, not amounts, despite the name cashAmt.
	 */
	private double cashAmt;
	private double mortgage;
	private double sum;
	
	private String itemCode;
	private String itemName;
	private BigDecimal quotaAmt; //尾款
	private BigDecimal recAmt; //累计回款
	private int rate;//当年回款率 targets指标
	private BigDecimal recCashAmt; //现金回款
	private BigDecimal recMortgage;//按揭回款
	
	/**
	 * Each share is the amount divided by quotaAmt, times 100. For cash 30, mortgage 70 and quota
	 * 200: the total is 100, the cash ratio is 0.3, and 0.3 times 100/200 times 100 gives 15.
	 * Mortgage gives 35 and the sum is 50. recCashAmt, recMortgage and quotaAmt must all be
	 * non-null.
	 */
	public void dealScale() {
		// This local variable shadows the field. The field is only written at the end.
		double sum = recCashAmt.add(recMortgage).doubleValue();
		// A non-positive total or a zero quota sets both shares to 0 and avoids division by zero.
		if(sum <= 0 || quotaAmt.doubleValue() == 0)
		{
			cashAmt = 0;
			mortgage = 0;
		}
		else {
			// A negative part counts as 0 and a ratio above 1 is capped at 1. So with cash -10 and
			// mortgage 110, cash gets 0 and mortgage gets the whole 100.
			double rateC = recCashAmt.doubleValue() <=0?0:(recCashAmt.doubleValue()/sum >=1?1:recCashAmt.doubleValue()/sum);
			cashAmt = rateC*(sum/quotaAmt.doubleValue());
			
			double rateM = recMortgage.doubleValue() <=0?0:(recMortgage.doubleValue()/sum >=1?1:recMortgage.doubleValue()/sum);
			mortgage = rateM*(sum/quotaAmt.doubleValue());
			cashAmt=cashAmt*100;
			mortgage=mortgage*100;
		}
		this.sum = cashAmt + mortgage;
	}
	
	public double getCashAmt() {
		return cashAmt;
	}
	public void setCashAmt(double cashAmt) {
		this.cashAmt = cashAmt;
	}
	public double getMortgage() {
		return mortgage;
	}
	public void setMortgage(double mortgage) {
		this.mortgage = mortgage;
	}
	public double getSum() {
		return sum;
	}
	public void setSum(double sum) {
		this.sum = sum;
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
	public BigDecimal getQuotaAmt() {
		return quotaAmt;
	}
	public void setQuotaAmt(BigDecimal quotaAmt) {
		this.quotaAmt = quotaAmt;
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
	public BigDecimal getRecCashAmt() {
		return recCashAmt;
	}
	public void setRecCashAmt(BigDecimal recCashAmt) {
		this.recCashAmt = recCashAmt;
	}
	public BigDecimal getRecMortgage() {
		return recMortgage;
	}
	public void setRecMortgage(BigDecimal recMortgage) {
		this.recMortgage = recMortgage;
	}

	/**
	 * new BigDecimal(double) keeps the exact binary value, so this sorts ascending by sum exactly
	 * as a double comparison would for ordinary values.
	 */
	@Override
	public int compareTo(RecPaymentTotal another) {
		return new BigDecimal(this.getSum()).compareTo(new BigDecimal(another.getSum()));
	}
}
