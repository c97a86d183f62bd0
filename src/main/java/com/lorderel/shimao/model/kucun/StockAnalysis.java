/*
 * Holds one row of stock analysis: a type and subtype with an amount, an area and a rate, with no
 * logic of its own.
 */
package com.lorderel.shimao.model.kucun;

import java.io.Serializable;
import java.math.BigDecimal;

public class StockAnalysis implements Serializable {
	private String analysisType;
	private String analysisTypeDetail;//分析子类型：聚焦、不聚焦等等
	private BigDecimal amt;
	/**
	 * Area and rate are int, so any fraction must be dropped or rounded before they are set.
	 */
	private int area;
	private int rate;
	
	public String getAnalysisType() {
		return analysisType;
	}
	public void setAnalysisType(String analysisType) {
		this.analysisType = analysisType;
	}
	public String getAnalysisTypeDetail() {
		return analysisTypeDetail;
	}
	public void setAnalysisTypeDetail(String analysisTypeDetail) {
		this.analysisTypeDetail = analysisTypeDetail;
	}
	public BigDecimal getAmt() {
		return amt;
	}
	public void setAmt(BigDecimal amt) {
		this.amt = amt;
	}
	public int getArea() {
		return area;
	}
	public void setArea(int area) {
		this.area = area;
	}
	public int getRate() {
		return rate;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
	
	
}
