/*
 * Holds one month's signing figures for a project against its marketing quota; dealScale turns the
 * three signing amounts into percentages of that quota. Set the three amounts and mktQuotaAmt
 * first, then call dealScale; until then the scale fields and sum hold 0 or whatever their setters
 * gave. QuotaComparator sorts on the resulting sum.
 */
package com.lorderel.shimao.model.qianyue;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 月份签约限额信息
 */
public class MktQuota implements Serializable {
	private String monthNum;//月份
	private BigDecimal mktQuotaAmt;//营销定额金额
	private int mktQuotaRate;//营销定额周转率
	private BigDecimal optQuotaAmt;//运营定额
	private BigDecimal optQuotaRate;//运营定额周转率
	private String itemCode;//项目编码
	private String itemName;//项目名称
	private BigDecimal hgAmount;//合共签约金额
	private int hgArea;//合共签约面积
	private BigDecimal hgAvgPrice;//合共签约均价
	private BigDecimal qbAmount;//前补签约金额
	private int qbArea;//前补签约面积
	private BigDecimal qbAvgPrice;//前补签约均价
	private BigDecimal offLineAmount;//线下签约金额
	private int offLineArea;//线下签约面积
	private BigDecimal offLineAvgPrice;//线下签约均价

	/**
	 * Set by dealScale as hgAmount's share of the quota in percent, not its share of the signed
	 * total.
	 */
	private double hgScale;//合共签约比例

	private double qbScale;//前补签约比例

	private double offLineScale;//线下签约比例

	/**
	 * Total of the three scales, recomputed only by dealScale and used as the sort key.
	 */
	private double sum;//三类签约比例之和

	public void dealScale(){
		// All three amounts and mktQuotaAmt must be non-null, or the BigDecimal calls throw.
		double tempSum=hgAmount.add(qbAmount.add(offLineAmount)).doubleValue();
		// A total at or below zero, or a zero quota, sets every scale to 0, and so sum is 0 too.
		if(tempSum<=0||mktQuotaAmt.doubleValue()==0){
			this.hgScale=0;
			this.qbScale=0;
			this.offLineScale=0;
		}else{
			// Each share is amount over total, set to 0 for a non-positive amount and capped at 1.
			// For example, amounts 120, -20 and 0 give a total of 100, so the first share is
			// capped at 1.
			double percentHg=(hgAmount.doubleValue()<=0?0:(hgAmount.doubleValue()/tempSum>=1?1:(hgAmount.doubleValue()/tempSum)));
			double percentQb=(qbAmount.doubleValue()<=0?0:(qbAmount.doubleValue()/tempSum>=1?1:(qbAmount.doubleValue()/tempSum)));
			double percentLine=(offLineAmount.doubleValue()<=0?0:(offLineAmount.doubleValue()/tempSum>=1?1:(offLineAmount.doubleValue()/tempSum)));
			// Share times total over quota equals amount over quota for shares in range: amounts
			// 60, 30 and 10 with quota 200 give 0.3, 0.15 and 0.05.
			this.hgScale=percentHg*(tempSum/mktQuotaAmt.doubleValue());
			this.qbScale=percentQb*(tempSum/mktQuotaAmt.doubleValue());
			this.offLineScale=percentLine*(tempSum/mktQuotaAmt.doubleValue());
			// Scaled to percent, so the example becomes 30, 15 and 5, summing to 50.
			hgScale=hgScale*100;
			qbScale=qbScale*100;
			offLineScale=offLineScale*100;
		}
		sum= hgScale+ qbScale+ offLineScale;
	}

	public double getHgScale() {
		return hgScale;
	}

	public void setHgScale(double hgScale) {
		this.hgScale = hgScale;
	}

	public double getQbScale() {
		return qbScale;
	}

	public void setQbScale(double qbScale) {
		this.qbScale = qbScale;
	}

	public double getOffLineScale() {
		return offLineScale;
	}

	public void setOffLineScale(double offLineScale) {
		this.offLineScale = offLineScale;
	}

	/**
	 * Returns 0 until dealScale runs, unless setSum was called.
	 */
	public double getSum() {
		return sum;
	}

	public void setSum(double sum) {
		this.sum = sum;
	}

	public String getMonthNum() {
		return monthNum;
	}
	public void setMonthNum(String monthNum) {
		this.monthNum = monthNum;
	}
	public BigDecimal getMktQuotaAmt() {
		return mktQuotaAmt;
	}
	public void setMktQuotaAmt(BigDecimal mktQuotaAmt) {
		this.mktQuotaAmt = mktQuotaAmt;
	}
	public int getMktQuotaRate() {
		return mktQuotaRate;
	}
	public void setMktQuotaRate(int mktQuotaRate) {
		this.mktQuotaRate = mktQuotaRate;
	}
	public BigDecimal getOptQuotaAmt() {
		return optQuotaAmt;
	}
	public void setOptQuotaAmt(BigDecimal optQuotaAmt) {
		this.optQuotaAmt = optQuotaAmt;
	}
	public BigDecimal getOptQuotaRate() {
		return optQuotaRate;
	}
	public void setOptQuotaRate(BigDecimal optQuotaRate) {
		this.optQuotaRate = optQuotaRate;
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
	public BigDecimal getHgAmount() {
		return hgAmount;
	}
	public void setHgAmount(BigDecimal hgAmount) {
		this.hgAmount = hgAmount;
	}
	public int getHgArea() {
		return hgArea;
	}
	public void setHgArea(int hgArea) {
		this.hgArea = hgArea;
	}
	public BigDecimal getHgAvgPrice() {
		return hgAvgPrice;
	}
	public void setHgAvgPrice(BigDecimal hgAvgPrice) {
		this.hgAvgPrice = hgAvgPrice;
	}
	public BigDecimal getQbAmount() {
		return qbAmount;
	}
	public void setQbAmount(BigDecimal qbAmount) {
		this.qbAmount = qbAmount;
	}
	public int getQbArea() {
		return qbArea;
	}
	public void setQbArea(int qbArea) {
		this.qbArea = qbArea;
	}
	public BigDecimal getQbAvgPrice() {
		return qbAvgPrice;
	}
	public void setQbAvgPrice(BigDecimal qbAvgPrice) {
		this.qbAvgPrice = qbAvgPrice;
	}
	public BigDecimal getOffLineAmount() {
		return offLineAmount;
	}
	public void setOffLineAmount(BigDecimal offLineAmount) {
		this.offLineAmount = offLineAmount;
	}
	public int getOffLineArea() {
		return offLineArea;
	}
	public void setOffLineArea(int offLineArea) {
		this.offLineArea = offLineArea;
	}
	public BigDecimal getOffLineAvgPrice() {
		return offLineAvgPrice;
	}
	public void setOffLineAvgPrice(BigDecimal offLineAvgPrice) {
		this.offLineAvgPrice = offLineAvgPrice;
	}

	
}
