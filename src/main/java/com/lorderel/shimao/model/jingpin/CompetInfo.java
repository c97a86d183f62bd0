/*
 * Holds one competitor's price and amount for the sales-power detail; it is listed in
 * SalePowerDetail's competInfoList. The code identifies the competitor and the name is for
 * display. Price and amount are independent, and either stays null when not set.
 */
package com.lorderel.shimao.model.jingpin;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 销售力详情-竞品量价信息
 */
public class CompetInfo implements Serializable {

	/**竞品项目编码*/
	private String competProductCode;

	/**竞品项目名称*/
	private String competProductName;

	/**价格*/
	private BigDecimal price;

	/**金额*/
	private BigDecimal amount;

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

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

}
