/*
 * Describes one area's supply: the area's own totals, plus one SupplyProject per project in
 * projects. A single object carries both the area row and the rows beneath it.
 */
package com.lorderel.shimao.model.gonghuo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Supply of one area: name, amount, average price and area, with the projects supplied in it.
 */
public class SupplyArea implements Serializable{
	private String itemName;
	private BigDecimal amount;
	private BigDecimal avgPrice;
	/**
	 * area is a String, while amount and avgPrice are BigDecimal, so it is held as received and is
	 * not used in arithmetic here.
	 */
	private String area;
	/**
	 * Stays null until setProjects is called, so a missing list and an empty one are not the same.
	 */
	private List<SupplyProject> projects;
	public String getItemName() {
		return itemName;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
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
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public List<SupplyProject> getProjects() {
		return projects;
	}
	public void setProjects(List<SupplyProject> projects) {
		this.projects = projects;
	}
}
