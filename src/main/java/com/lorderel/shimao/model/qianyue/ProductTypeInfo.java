/*
 * Holds one product type's signed amount, area, average price and rate, keyed by product code.
 * Every value is stored as given, so avgPrice is not derived from amt and area here.
 */
package com.lorderel.shimao.model.qianyue;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductTypeInfo implements Serializable {
	private String productCode;
	private String productType;
	private BigDecimal amt;
	private BigDecimal area;
	private BigDecimal avgPrice;
	/**
	 * Rate is a whole number, unlike the BigDecimal amount, area and price.
	 */
	private int rate;
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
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
	public int getRate() {
		return rate;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}
	public BigDecimal getAvgPrice() {
		return avgPrice;
	}
	public void setAvgPrice(BigDecimal avgPrice) {
		this.avgPrice = avgPrice;
	}
	public BigDecimal getArea() {
		return area;
	}
	public void setArea(BigDecimal area) {
		this.area = area;
	}
	
	
}
