/*
 * Holds one product type's signed amount and area, together with that type's share of the signed
 * amount.
 */
package com.lorderel.shimao.model.qianyue;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 签约-销售类型
 */
public class SaleTypeInfo implements Serializable {

	private String productType;//销售类型名称
	private BigDecimal amt;//签约金额
	private BigDecimal area;//签约面积
	private int rate;//金额占比(%)

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public BigDecimal getAmt() {
		return amt;
	}

	public void setAmt(BigDecimal amt) {
		this.amt = amt;
	}

	public BigDecimal getArea() {
		return area;
	}

	public void setArea(BigDecimal area) {
		this.area = area;
	}

	/**
	 * rate is an int percent, so it holds whole numbers only. A share of one third is stored as 33
	 * or 34, and the shares of all types need not add up to exactly 100.
	 */
	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

}
