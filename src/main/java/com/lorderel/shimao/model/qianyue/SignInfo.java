/*
 * Collects everything one signing view needs: sales performance lists for the initial and annual
 * plans, signed and quota totals, and product type, sale type and channel breakdowns. It also
 * holds unreported projects with their total, monthly and yearly quota rows, and adviser rows. It
 * only stores what callers set and computes nothing.
 */
package com.lorderel.shimao.model.qianyue;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SignInfo implements Serializable {

	private List<SaleInfo> saleInfoList;//销售绩效完成情况年初行动计划

	private List<SaleInfo> saleYearList;//销售绩效完成情况年度行动计划

	/**
	 * Signed amount, quota amount and quota area are stored separately; nothing here relates them.
	 */
	private BigDecimal signAmt;//签约金额
	private BigDecimal quotaAmt;//限额金额
	private int quotaArea;//限额面积

	private List<ProductTypeInfo> productTypeList;
	private List<SaleTypeInfo> saleTypeList;
	private List<SaleChannelInfo> saleChannelList;
	private List<UnRptPerformance> unRptPerformance;//未上报签约项目信息
	/**
	 * Kept apart from the unRptPerformance list and not summed from it, so callers must set both
	 * together to keep them matching.
	 */
	private BigDecimal unRptPerfTotalAmt;//未上报签约项目金额总计

	/**
	 * Both quota lists hold MktQuota rows whose scale fields and sum stay 0 until dealScale runs
	 * on each row.
	 */
	private List<MktQuota> yearQuotaList;//营销集团项目签约信息 - 全年
	private List<MktQuota> mktQuotaList;

	/**
	 * Adviser rows sort by actual amount ascending through AdviserInfo.compareTo.
	 */
	private List<AdviserInfo> adviserList;//营销集团签约投前大诊
	
	
	/**
	 * Every list getter returns the stored list itself, so a caller's edits change this object.
	 */
	public List<AdviserInfo> getAdviserList() {
		return adviserList;
	}
	public void setAdviserList(List<AdviserInfo> adviserList) {
		this.adviserList = adviserList;
	}
	public List<MktQuota> getMktQuotaList() {
		return mktQuotaList;
	}
	public void setMktQuotaList(List<MktQuota> mktQuotaList) {
		this.mktQuotaList = mktQuotaList;
	}
	public List<MktQuota> getYearQuotaList() {
		return yearQuotaList;
	}
	public void setYearQuotaList(List<MktQuota> yearQuotaList) {
		this.yearQuotaList = yearQuotaList;
	}
	
	public BigDecimal getUnRptPerfTotalAmt() {
		return unRptPerfTotalAmt;
	}
	public void setUnRptPerfTotalAmt(BigDecimal unRptPerfTotalAmt) {
		this.unRptPerfTotalAmt = unRptPerfTotalAmt;
	}
	public List<UnRptPerformance> getUnRptPerformance() {
		return unRptPerformance;
	}
	public void setUnRptPerformance(List<UnRptPerformance> unRptPerformance) {
		this.unRptPerformance = unRptPerformance;
	}
	public List<ProductTypeInfo> getProductTypeList() {
		return productTypeList;
	}
	public void setProductTypeList(List<ProductTypeInfo> productTypeList) {
		this.productTypeList = productTypeList;
	}
	public List<SaleTypeInfo> getSaleTypeList() {
		return saleTypeList;
	}
	public void setSaleTypeList(List<SaleTypeInfo> saleTypeList) {
		this.saleTypeList = saleTypeList;
	}
	public List<SaleChannelInfo> getSaleChannelList() {
		return saleChannelList;
	}
	public void setSaleChannelList(List<SaleChannelInfo> saleChannelList) {
		this.saleChannelList = saleChannelList;
	}
	public BigDecimal getSignAmt() {
		return signAmt;
	}
	public void setSignAmt(BigDecimal signAmt) {
		this.signAmt = signAmt;
	}
	public BigDecimal getQuotaAmt() {
		return quotaAmt;
	}
	public void setQuotaAmt(BigDecimal quotaAmt) {
		this.quotaAmt = quotaAmt;
	}
	public int getQuotaArea() {
		return quotaArea;
	}
	public void setQuotaArea(int quotaArea) {
		this.quotaArea = quotaArea;
	}
	public List<SaleInfo> getSaleYearList() {
		return saleYearList;
	}
	public void setSaleYearList(List<SaleInfo> saleYearList) {
		this.saleYearList = saleYearList;
	}
	public List<SaleInfo> getSaleInfoList() {
		return saleInfoList;
	}
	public void setSaleInfoList(List<SaleInfo> saleInfoList) {
		this.saleInfoList = saleInfoList;
	}
	
	
}
