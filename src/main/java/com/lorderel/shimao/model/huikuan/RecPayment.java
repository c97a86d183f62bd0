/*
 * Holds one payment collection summary as a plain serializable bean. Scalar amounts and a rate sit
 * beside lists of detail rows for advisers, cash, mortgage, totals, receivables and payment types.
 * Nothing here computes or checks values. Fields stay null, or 0 for rate, until set, and the
 * getters hand back the stored lists directly.
 */
package com.lorderel.shimao.model.huikuan;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class RecPayment implements Serializable{
	/**
	 * This has no comment of its own and sits beside mortgageAmt. Its relation to the other
	 * amounts is set by whoever fills it.
	 */
	private BigDecimal cashAmt;
	private List<RecPaymentAdviser> recPaymentAdviser;//置业顾问
	private List<RecPaymentCash> recPaymentCash;//现金回款
	private List<RecPaymentMortgage> recPaymentMortgage;//按揭回款
	private List<RecPaymentTotal> recPaymentTotal;//汇总数据
	/**
	 * This has the same row type as recPaymentTotal, so each row also offers dealScale for its
	 * percentage fields.
	 */
	private List<RecPaymentTotal> recPaymentYear;//汇总上年同期
	private List<Receivable> receivable;//应收账款信息
	/**
	 * This has the same row type as receivable. Those rows sort by the sum of their four aging
	 * amounts.
	 */
	private List<Receivable> receivableYear;//应收信息
	private BigDecimal gdfAmt;//本年份额
	private BigDecimal mortgageAmt;//按揭
	private BigDecimal paymentAmt;//累计回款
	/**
	 * An int, so only whole-number rates fit.
	 */
	private int rate;//回款率
	private BigDecimal quotaAmt;//上年尾款
	private BigDecimal receivableAmt;// 应收款
	/**
	 * These rows have no natural order. Use RecPaymentTypeAgingCpt to order by total aging amount,
	 * or RecPaymentTypeNameCpt to order by type name length.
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
