package com.lorderel.shimao.model.gonghuo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One supply row of a category (a product type or an area segment): its name, the supplied
 * amount and the amount's share in percent.
 */
public class SupplyType implements Serializable{
	private String type;
	private BigDecimal amount;
	private String rate;
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	public String getRate() {
		return rate;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
}
