/*
 * Holds one item's stock figures, split into new and old amounts and areas plus a separate total,
 * and orders items by their combined amount.
 */
package com.lorderel.shimao.model.kucun;

import java.io.Serializable;
import java.math.BigDecimal;

public class StockDetail implements Serializable, Comparable<StockDetail> {
	private String itemCode;
	private String itemName;
	private BigDecimal totalAmt;
	private BigDecimal newAmt;
	private int newArea;
	private BigDecimal oldAmt;
	private int oldArea;
	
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
	public BigDecimal getTotalAmt() {
		return totalAmt;
	}
	public void setTotalAmt(BigDecimal totalAmt) {
		this.totalAmt = totalAmt;
	}
	public BigDecimal getNewAmt() {
		return newAmt;
	}
	public void setNewAmt(BigDecimal newAmt) {
		this.newAmt = newAmt;
	}
	public int getNewArea() {
		return newArea;
	}
	public void setNewArea(int newArea) {
		this.newArea = newArea;
	}
	public BigDecimal getOldAmt() {
		return oldAmt;
	}
	public void setOldAmt(BigDecimal oldAmt) {
		this.oldAmt = oldAmt;
	}
	public int getOldArea() {
		return oldArea;
	}
	public void setOldArea(int oldArea) {
		this.oldArea = oldArea;
	}
	@Override
	public int compareTo(StockDetail another) {
		// Orders by newAmt plus oldAmt, not by totalAmt: 100 and 50 give 150, which ranks below an
		// item at 200. Both amounts must be set on both items, or add throws.
		return (getNewAmt().add(getOldAmt())).compareTo(another.getNewAmt().add(another.getOldAmt()));
	}
	
	
}
