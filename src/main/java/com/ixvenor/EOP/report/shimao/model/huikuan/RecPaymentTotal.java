/*
 * Holds one item's collection figures and turns its cash and mortgage receipts into percentage
 * rates against quotaAmt. dealScale reads recCashAmt, recMortgage and quotaAmt, then writes
 * cashAmt, mortgage and sum. compareTo then orders by sum, so dealScale must run on every element
 * before sorting.
 */
package com.ixvenor.EOP.report.shimao.model.huikuan;

import java.io.Serializable;
import java.math.BigDecimal;

public class RecPaymentTotal implements Serializable,Comparable<RecPaymentTotal>{
	private String itemCode;
	private String itemName;
	private int rate;
	private BigDecimal quotaAmt;
	private BigDecimal recAmt;
	private double cashAmt;//现金回款率
	private double mortgage;//按揭回款率
	private double sum;//回款率总和
	private BigDecimal recCashAmt;//现金回款金额
	private BigDecimal recMortgage;//按揭回款金额
	
	/**
	 * Needs recCashAmt, recMortgage and quotaAmt set. Example: cash 30, mortgage 70 and quota 200
	 * give rcc 100 and shares 0.3 and 0.7, each times 100/200. That yields cashAmt 15, mortgage 35
	 * and sum 50.
	 */
	public void dealScale() {
		double rcc = this.getRecCashAmt().add(this.getRecMortgage()).doubleValue();
		double rcm = this.getRecMortgage().doubleValue();
		// A non-positive receipt total or a zero quota sets both rates to 0 and avoids dividing by
		// zero.
		if(rcc<=0||this.getQuotaAmt().doubleValue()==0){
			this.cashAmt =0;
			this.mortgage =0;
		}else{
			// A non-positive share becomes 0 and a share of at least 1 is capped at 1. Example:
			// cash 120 with mortgage -20 gives rcc 100 and a share of 1.2, which is capped to 1.
			double mcScale =this.getRecCashAmt().doubleValue()<=0?0:(this.getRecCashAmt().doubleValue()/rcc>=1?1:this.getRecCashAmt().doubleValue()/rcc);
			this.cashAmt = mcScale*(rcc/this.getQuotaAmt().doubleValue());
			double mmScale = rcm <=0?0:(this.getRecMortgage().doubleValue()/rcc>=1?1:this.getRecMortgage().doubleValue()/rcc);
			this.mortgage = mmScale*(rcc/this.getQuotaAmt().doubleValue());
			
			this.cashAmt = this.cashAmt*100;
			this.mortgage = this.mortgage*100;
		}
		this.sum = this.cashAmt +this.mortgage;
		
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
	@Override
	public int compareTo(RecPaymentTotal another) {
		// new BigDecimal(double) keeps the exact binary value of each sum, so the order matches
		// comparing the doubles directly.
		BigDecimal b1 =new BigDecimal(this.getSum());
		BigDecimal b2 =new BigDecimal(another.getSum());
		return b1.compareTo(b2);
	}
	
}
