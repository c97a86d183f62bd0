/*
 * Holds one collection report: received, value, rate, shareholder-loan, receivable, mortgage and
 * cash totals, plus breakdown lists of totals, per-year totals, advisers, cash, mortgage,
 * receivables by item overall and per year, and receivables by payment type. Nothing here
 * computes; every field holds whatever the caller sets. Several of the list element types carry
 * their own ordering, so a caller can sort each list before display.
 */
package com.ixvenor.EOP.report.shimao.model.huikuan;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class RecPayment implements Serializable {
	private BigDecimal paymentAmt; //已收账款
	private BigDecimal quotaAmt; //货值
	/**
	 * Whole-number rate; nothing here derives it from paymentAmt and quotaAmt.
	 */
	private int rate ; //回款率
	private BigDecimal gdfAmt; //股东方贷款
	private BigDecimal receivableAmt; //应收账款
	private BigDecimal mortgageAmt; //按揭
	private BigDecimal cashAmt; //现金
	/**
	 * Both this list and recPaymentYear hold RecPaymentTotal, whose compareTo orders by the sum
	 * that dealScale fills. Call dealScale on each element before sorting either list.
	 */
	private List<RecPaymentTotal> recPaymentTotal;
	private List<RecPaymentTotal> recPaymentYear; 
	private List<RecPaymentAdviser> recPaymentAdviser;
	private List<RecPaymentCash> recPaymentCash;
	private List<RecPaymentMortgage> recPaymentMortgage;
	/**
	 * Receivable elements order by the total of their four aging buckets.
	 */
	private List<Receivable>receivable;
	private List<Receivable>receivableYear;
	/**
	 * Can be ordered by RecPaymentTypeAgingCpt, which uses the aging total, or by
	 * RecPaymentTypeNameCpt, which uses the type-name length.
	 */
	private List<RecPaymentType> recPaymentType;
	public BigDecimal getPaymentAmt() {
		return paymentAmt;
	}
	public void setPaymentAmt(BigDecimal paymentAmt) {
		this.paymentAmt = paymentAmt;
	}
	public BigDecimal getQuotaAmt() {
		return quotaAmt;
	}
	public void setQuotaAmt(BigDecimal quotaAmt) {
		this.quotaAmt = quotaAmt;
	}
	public int getRate() {
		return rate;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
	public BigDecimal getGdfAmt() {
		return gdfAmt;
	}
	public void setGdfAmt(BigDecimal gdfAmt) {
		this.gdfAmt = gdfAmt;
	}
	public BigDecimal getReceivableAmt() {
		return receivableAmt;
	}
	public void setReceivableAmt(BigDecimal receivableAmt) {
		this.receivableAmt = receivableAmt;
	}
	public BigDecimal getMortgageAmt() {
		return mortgageAmt;
	}
	public void setMortgageAmt(BigDecimal mortgageAmt) {
		this.mortgageAmt = mortgageAmt;
	}
	public BigDecimal getCashAmt() {
		return cashAmt;
	}
	public void setCashAmt(BigDecimal cashAmt) {
		this.cashAmt = cashAmt;
	}
	public List<RecPaymentTotal> getRecPaymentTotal() {
		return recPaymentTotal;
	}
	public void setRecPaymentTotal(List<RecPaymentTotal> recPaymentTotal) {
		this.recPaymentTotal = recPaymentTotal;
	}
	public List<RecPaymentTotal> getRecPaymentYear() {
		return recPaymentYear;
	}
	public void setRecPaymentYear(List<RecPaymentTotal> recPaymentYear) {
		this.recPaymentYear = recPaymentYear;
	}
	public List<RecPaymentAdviser> getRecPaymentAdviser() {
		return recPaymentAdviser;
	}
	public void setRecPaymentAdviser(List<RecPaymentAdviser> recPaymentAdviser) {
		this.recPaymentAdviser = recPaymentAdviser;
	}
	public List<RecPaymentCash> getRecPaymentCash() {
		return recPaymentCash;
	}
	public void setRecPaymentCash(List<RecPaymentCash> recPaymentCash) {
		this.recPaymentCash = recPaymentCash;
	}
	public List<RecPaymentMortgage> getRecPaymentMortgage() {
		return recPaymentMortgage;
	}
	public void setRecPaymentMortgage(List<RecPaymentMortgage> recPaymentMortgage) {
		this.recPaymentMortgage = recPaymentMortgage;
	}
	public List<Receivable> getReceivable() {
		return receivable;
	}
	public void setReceivable(List<Receivable> receivable) {
		this.receivable = receivable;
	}
	public List<Receivable> getReceivableYear() {
		return receivableYear;
	}
	public void setReceivableYear(List<Receivable> receivableYear) {
		this.receivableYear = receivableYear;
	}
	public List<RecPaymentType> getRecPaymentType() {
		return recPaymentType;
	}
	public void setRecPaymentType(List<RecPaymentType> recPaymentType) {
		this.recPaymentType = recPaymentType;
	}
	
	
	

}
