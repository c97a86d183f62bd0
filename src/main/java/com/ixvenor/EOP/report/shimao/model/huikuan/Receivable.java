/*
 * Holds one item's receivables split into four aging buckets and orders items ascending by the
 * total of those buckets. Code and name take no part in the order, so items with equal totals
 * compare as 0.
 */
package com.ixvenor.EOP.report.shimao.model.huikuan;

import java.io.Serializable;
import java.math.BigDecimal;

//应收账款
public class Receivable implements Serializable ,Comparable<Receivable>{
	private String itemCode;
	private String itemName;
	private BigDecimal aging70;
	private BigDecimal aging180;
	private BigDecimal aging365;
	private BigDecimal agingMore;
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
	public BigDecimal getAging70() {
		return aging70;
	}
	public void setAging70(BigDecimal aging70) {
		this.aging70 = aging70;
	}
	public BigDecimal getAging180() {
		return aging180;
	}
	public void setAging180(BigDecimal aging180) {
		this.aging180 = aging180;
	}
	public BigDecimal getAging365() {
		return aging365;
	}
	public void setAging365(BigDecimal aging365) {
		this.aging365 = aging365;
	}
	public BigDecimal getAgingMore() {
		return agingMore;
	}
	public void setAgingMore(BigDecimal agingMore) {
		this.agingMore = agingMore;
	}
	@Override
	public int compareTo(Receivable another) {
		
		// Sums aging70 + (aging180 + (aging365 + agingMore)) on both sides, so all eight values
		// must be non-null. Example: buckets 10, 20, 30, 40 total 100 and sort after 5, 5, 5, 80,
		// which total 95.
		return this.getAging70().add(this.getAging180().add(this.getAging365().add(this.getAgingMore()))).compareTo(another.getAging70().add(another.getAging180().add(another.getAging365().add(another.getAgingMore()))));
	}
	

}
