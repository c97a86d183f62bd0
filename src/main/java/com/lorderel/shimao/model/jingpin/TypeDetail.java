/*
 * Holds one competitor's price and volume within one house type; it is listed in CompetProPrice's
 * typeList. Prices, amount, area and stock are BigDecimal and stay null when not set, while
 * decoratePrice and nextTime are strings kept as received.
 */
package com.lorderel.shimao.model.jingpin;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 竞品分析-某一户型下一个竞品的量价
 */
public class TypeDetail implements Serializable {

	/**竞品项目编码*/
	private String competProductCode;

	/**竞品项目名称*/
	private String competProductName;

	/**均价*/
	private BigDecimal avgPrice;

	/**金额*/
	private BigDecimal amount;

	/**面积*/
	private BigDecimal area;

	/**套餐均价*/
	private BigDecimal packageAvgAmt;

	/**装修单价*/
	private String decoratePrice;

	/**库存*/
	private BigDecimal stockAmt;

	/**供货时间*/
	private String nextTime;

	public String getCompetProductCode() {
		return competProductCode;
	}

	public void setCompetProductCode(String competProductCode) {
		this.competProductCode = competProductCode;
	}

	public String getCompetProductName() {
		return competProductName;
	}

	public void setCompetProductName(String competProductName) {
		this.competProductName = competProductName;
	}

	/**
	 * avgPrice is stored as given and is not worked out from amount and area here. Code that
	 * changes amount or area must set avgPrice as well, or the three disagree.
	 */
	public BigDecimal getAvgPrice() {
		return avgPrice;
	}

	public void setAvgPrice(BigDecimal avgPrice) {
		this.avgPrice = avgPrice;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public BigDecimal getArea() {
		return area;
	}

	public void setArea(BigDecimal area) {
		this.area = area;
	}

	public BigDecimal getPackageAvgAmt() {
		return packageAvgAmt;
	}

	public void setPackageAvgAmt(BigDecimal packageAvgAmt) {
		this.packageAvgAmt = packageAvgAmt;
	}

	/**
	 * Unlike the other prices, decoratePrice is a String. It is shown as received and cannot be
	 * compared or summed without parsing.
	 */
	public String getDecoratePrice() {
		return decoratePrice;
	}

	public void setDecoratePrice(String decoratePrice) {
		this.decoratePrice = decoratePrice;
	}

	public BigDecimal getStockAmt() {
		return stockAmt;
	}

	public void setStockAmt(BigDecimal stockAmt) {
		this.stockAmt = stockAmt;
	}

	/**
	 * nextTime is free text, and nothing here parses it as a date.
	 */
	public String getNextTime() {
		return nextTime;
	}

	public void setNextTime(String nextTime) {
		this.nextTime = nextTime;
	}

}
