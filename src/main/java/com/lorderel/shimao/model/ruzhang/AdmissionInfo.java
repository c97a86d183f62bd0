/*
 * Per-item row of admission figures: an item code and name plus eleven BigDecimal amounts matching
 * the totals of Admission. Besides plain accessors, its natural ordering ranks rows by sjrzjllAmt
 * from largest to smallest, so sorting a list of these yields the biggest items first.
 */
package com.lorderel.shimao.model.ruzhang;

import java.math.BigDecimal;

public class AdmissionInfo implements Comparable<AdmissionInfo> {

	/**
	 * itemCode and itemName are plain strings with no format or uniqueness check; compareTo
	 * ignores both, so two items with equal sjrzjllAmt compare as 0.
	 */
	private String itemCode;

	private String itemName;

	private BigDecimal sbndtrzAmt;

	private BigDecimal jdsjdtzrAmt;

	private BigDecimal ljsjjllAmt;

	private BigDecimal rzjllzfAmt;

	private BigDecimal cwsjrzeAmt;

	private BigDecimal xsjllzfAmt;

	private BigDecimal sjrzjllAmt;

	private BigDecimal jhrzehjAmt;

	private BigDecimal jhxsjllAmt;

	private BigDecimal jhrzjllAmt;

	private BigDecimal sbnrzwclAmt;

	public BigDecimal getCwsjrzeAmt() {
		return cwsjrzeAmt;
	}

	public void setCwsjrzeAmt(BigDecimal cwsjrzeAmt) {
		this.cwsjrzeAmt = cwsjrzeAmt;
	}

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

	public BigDecimal getJdsjdtzrAmt() {
		return jdsjdtzrAmt;
	}

	public void setJdsjdtzrAmt(BigDecimal jdsjdtzrAmt) {
		this.jdsjdtzrAmt = jdsjdtzrAmt;
	}

	public BigDecimal getJhrzehjAmt() {
		return jhrzehjAmt;
	}

	public void setJhrzehjAmt(BigDecimal jhrzehjAmt) {
		this.jhrzehjAmt = jhrzehjAmt;
	}

	public BigDecimal getJhrzjllAmt() {
		return jhrzjllAmt;
	}

	public void setJhrzjllAmt(BigDecimal jhrzjllAmt) {
		this.jhrzjllAmt = jhrzjllAmt;
	}

	public BigDecimal getJhxsjllAmt() {
		return jhxsjllAmt;
	}

	public void setJhxsjllAmt(BigDecimal jhxsjllAmt) {
		this.jhxsjllAmt = jhxsjllAmt;
	}

	public BigDecimal getLjsjjllAmt() {
		return ljsjjllAmt;
	}

	public void setLjsjjllAmt(BigDecimal ljsjjllAmt) {
		this.ljsjjllAmt = ljsjjllAmt;
	}

	public BigDecimal getRzjllzfAmt() {
		return rzjllzfAmt;
	}

	public void setRzjllzfAmt(BigDecimal rzjllzfAmt) {
		this.rzjllzfAmt = rzjllzfAmt;
	}

	public BigDecimal getSbndtrzAmt() {
		return sbndtrzAmt;
	}

	public void setSbndtrzAmt(BigDecimal sbndtrzAmt) {
		this.sbndtrzAmt = sbndtrzAmt;
	}

	public BigDecimal getSbnrzwclAmt() {
		return sbnrzwclAmt;
	}

	public void setSbnrzwclAmt(BigDecimal sbnrzwclAmt) {
		this.sbnrzwclAmt = sbnrzwclAmt;
	}

	public BigDecimal getSjrzjllAmt() {
		return sjrzjllAmt;
	}

	public void setSjrzjllAmt(BigDecimal sjrzjllAmt) {
		this.sjrzjllAmt = sjrzjllAmt;
	}

	public BigDecimal getXsjllzfAmt() {
		return xsjllzfAmt;
	}

	public void setXsjllzfAmt(BigDecimal xsjllzfAmt) {
		this.xsjllzfAmt = xsjllzfAmt;
	}

	/**
	 * Swaps operands to reverse BigDecimal order: with this at 5 and the other at 8,
	 * 8.compareTo(5) gives 1, so this row sorts after the other. Both rows need a non-null
	 * sjrzjllAmt, or the call throws NullPointerException; BigDecimal comparison ignores scale, so
	 * 2.0 and 2.00 tie.
	 */
	@Override
	public int compareTo(AdmissionInfo admissionInfo) {
		// 倒序
		return admissionInfo.getSjrzjllAmt().compareTo(this.getSjrzjllAmt());
	}

}
