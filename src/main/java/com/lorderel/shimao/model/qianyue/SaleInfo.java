/*
 * Holds a project's code and name with three performance profit amounts; its natural order ranks
 * projects by accumulated actual profit.
 */
package com.lorderel.shimao.model.qianyue;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 签约-销售绩效完成情况
 */
public class SaleInfo implements Serializable, Comparable<SaleInfo> {
	private String itemCode;
	private String itemName;
	private BigDecimal ljsjjllAmt;//累计实际绩评利润金额
	private BigDecimal xsjllzfAmt;//销售绩评利润值/区域平均利润金额
	private BigDecimal jhxsjllAmt;//年度计划销售绩评利润金额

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

	public BigDecimal getLjsjjllAmt() {
		return ljsjjllAmt;
	}

	public void setLjsjjllAmt(BigDecimal ljsjjllAmt) {
		this.ljsjjllAmt = ljsjjllAmt;
	}

	public BigDecimal getXsjllzfAmt() {
		return xsjllzfAmt;
	}

	public void setXsjllzfAmt(BigDecimal xsjllzfAmt) {
		this.xsjllzfAmt = xsjllzfAmt;
	}

	public BigDecimal getJhxsjllAmt() {
		return jhxsjllAmt;
	}

	public void setJhxsjllAmt(BigDecimal jhxsjllAmt) {
		this.jhxsjllAmt = jhxsjllAmt;
	}

	// 按累计实际绩评利润金额降序排列
	@Override
	public int compareTo(SaleInfo saleInfo) {
		// The argument is compared against this object, reversing the usual order, so amounts 300
		// and 120 sort as 300 then 120; both ljsjjllAmt values must be non-null.
		return saleInfo.getLjsjjllAmt().compareTo(getLjsjjllAmt());
	}
}
