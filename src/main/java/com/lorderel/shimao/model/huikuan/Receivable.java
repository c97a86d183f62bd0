/*
 * Holds one receivable row with a code, a name and four aging amounts. Rows order ascending by the
 * total of those amounts, so sorting a list puts the smallest total receivable first.
 */
package com.lorderel.shimao.model.huikuan;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 应收账款按各城市
 * @ClassName: Receivable
 */
public class Receivable implements Serializable, Comparable<Receivable>{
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
	
	/**
	 * All eight amounts must be non-null. The nested adds give the same total as a left-to-right
	 * sum, because BigDecimal addition is exact.
	 */
	@Override
	public int compareTo(Receivable another) {
		BigDecimal sum = getAging70().add(getAging180().add(getAging365().add(getAgingMore())));
		BigDecimal sumA = another.getAging70().add(another.getAging180().add(another.getAging365().add(another.getAgingMore())));
		// Rows with equal totals compare as 0, whatever their codes or names.
		return sum.compareTo(sumA);
	}
	
	
}
