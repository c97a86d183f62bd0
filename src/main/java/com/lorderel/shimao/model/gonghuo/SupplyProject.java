/*
 * Holds one project row under a SupplyArea. date and type are plain strings kept as received.
 * amount and avgPrice are BigDecimal values that are stored as given and stay null when absent;
 * avgPrice is not worked out from amount here.
 */
package com.lorderel.shimao.model.gonghuo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One supplied project: its name, supply date, product type, supplied amount and average price.
 */
public class SupplyProject implements Serializable{
	private String itemName;
	private String date;
	private String type;
	private BigDecimal amount;
	private BigDecimal avgPrice;
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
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
	public BigDecimal getAvgPrice() {
		return avgPrice;
	}
	public void setAvgPrice(BigDecimal avgPrice) {
		this.avgPrice = avgPrice;
	}
}
