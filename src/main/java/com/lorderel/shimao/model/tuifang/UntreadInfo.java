/*
 * Summary of 退房 figures: an overall rate string, two BigDecimal amounts, two lists of
 * UntreadDetail rows and a list of ReasonAnalysis entries, all set and read through plain
 * accessors with no computation.
 */
package com.lorderel.shimao.model.tuifang;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class UntreadInfo implements Serializable {
	
	// 退房率
	private String untreadRate;
	
	private BigDecimal signAmt;
	
	// 退房额度
	private BigDecimal untreadUnsignAmt;
	

	//具体到每个项目
	private List<UntreadDetail> untreadDetails;
	
	//专供顾问查看结构
	private List<UntreadDetail> untreadDetailsForAdviser;
	
	private List<ReasonAnalysis> reasonAnalysis;

	public BigDecimal getUntreadUnsignAmt() {
		return untreadUnsignAmt;
	}

	public void setUntreadUnsignAmt(BigDecimal untreadUnsignAmt) {
		this.untreadUnsignAmt = untreadUnsignAmt;
	}

	public BigDecimal getSignAmt() {
		return signAmt;
	}

	public void setSignAmt(BigDecimal signAmt) {
		this.signAmt = signAmt;
	}

	/**
	 * untreadRate is kept as a string, unlike the BigDecimal amounts, and is not parsed or checked
	 * here.
	 */
	public String getUntreadRate() {
		return untreadRate;
	}

	public void setUntreadRate(String untreadRate) {
		this.untreadRate = untreadRate;
	}

	public List<UntreadDetail> getUntreadDetails() {
		return untreadDetails;
	}

	public void setUntreadDetails(List<UntreadDetail> untreadDetails) {
		this.untreadDetails = untreadDetails;
	}

	public List<ReasonAnalysis> getReasonAnalysis() {
		return reasonAnalysis;
	}

	public void setReasonAnalysis(List<ReasonAnalysis> reasonAnalysis) {
		this.reasonAnalysis = reasonAnalysis;
	}

	public List<UntreadDetail> getUntreadDetailsForAdviser() {
		return untreadDetailsForAdviser;
	}

	/**
	 * Both detail lists hold UntreadDetail rows, so either can be sorted with UntreadDetaiMonthCpt
	 * or UntreadDetaiYearCpt; setters keep the caller's list reference rather than copying it.
	 */
	public void setUntreadDetailsForAdviser(
			List<UntreadDetail> untreadDetailsForAdviser) {
		this.untreadDetailsForAdviser = untreadDetailsForAdviser;
	}
		
}
