/*
 * Mutable holder for one admission report: eleven BigDecimal totals stored as given, plus two
 * lists of per-item AdmissionInfo rows. No member computes or checks anything, so every getter
 * returns its field and every setter overwrites it, and any total left unset reads back as null.
 * The totals share their names with the per-item fields of AdmissionInfo, but nothing here sums
 * the lists into them, so whoever fills the object must keep the two consistent.
 */
package com.lorderel.shimao.model.ruzhang;

import java.math.BigDecimal;
import java.util.List;

public class Admission {

	/**
	 * Each BigDecimal total below starts as null and has a matching plain getter and setter.
	 */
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

	// 具体项目
	private List<AdmissionInfo> admissionInfoList;

	/**
	 * Holds the same row type as admissionInfoList; because AdmissionInfo is Comparable,
	 * Collections.sort on either list puts rows in descending sjrzjllAmt order.
	 */
	private List<AdmissionInfo> admissionTotalYearList;

	public List<AdmissionInfo> getAdmissionInfoList() {
		return admissionInfoList;
	}

	/**
	 * Stores the caller's list reference itself, not a copy, so later changes to that list show
	 * through the getter; setAdmissionTotalYearList behaves the same way.
	 */
	public void setAdmissionInfoList(List<AdmissionInfo> admissionInfoList) {
		this.admissionInfoList = admissionInfoList;
	}

	public List<AdmissionInfo> getAdmissionTotalYearList() {
		return admissionTotalYearList;
	}

	public void setAdmissionTotalYearList(
			List<AdmissionInfo> admissionTotalYearList) {
		this.admissionTotalYearList = admissionTotalYearList;
	}

	public BigDecimal getCwsjrzeAmt() {
		return cwsjrzeAmt;
	}

	public void setCwsjrzeAmt(BigDecimal cwsjrzeAmt) {
		this.cwsjrzeAmt = cwsjrzeAmt;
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

}
