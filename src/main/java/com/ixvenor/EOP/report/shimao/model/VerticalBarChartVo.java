/*
 * Serializable pair of a label and an amount, set together by the constructor and changeable
 * through setters. The two comparators in this package sort lists of it by amount or by label
 * length.
 */
package com.ixvenor.EOP.report.shimao.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class VerticalBarChartVo implements Serializable {

	private String typeName;
	
	private BigDecimal amt;
	
	public VerticalBarChartVo(String typeName,BigDecimal amt) {
		this.typeName = typeName;
		this.amt =amt;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public BigDecimal getAmt() {
		return amt;
	}

	public void setAmt(BigDecimal amt) {
		this.amt = amt;
	}
}
