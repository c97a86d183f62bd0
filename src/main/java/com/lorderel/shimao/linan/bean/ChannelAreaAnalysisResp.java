/*
 * Holds one row of the area-level first-visit channel breakdown: a name, a total, and five channel
 * categories, each given as an integer count plus a rate. The counts are ints, so an unset count
 * stays 0. The rates are Strings holding text such as 100% or 0 exactly as supplied, and no
 * arithmetic is done here.
 */
package com.lorderel.shimao.linan.bean;

/**
 * In the sample record, mediumVisit 1 out of total 1 is carried as mediumVisitRate 100%, and the
 * five counts 0+1+0+0+0 add up to total 1. Nothing in the class checks either relation.
 */
public class ChannelAreaAnalysisResp {

	/**
	 * name : 上海
	 * total : 1
	 * selfVisit : 0
	 * selfVisitRate : 0
	 * mediumVisit : 1
	 * mediumVisitRate : 100%
	 * selfDrains : 0
	 * selfDrainsRate : 0
	 * oldBeltNew : 0
	 * oldBeltNewRate : 0
	 * fullStaff : 0
	 * fullStaffRate : 0
	 */

	private String name;
	private int total;
	private int selfVisit;
	/**
	 * Rate fields are plain text, so a caller that needs a number has to strip the percent sign
	 * and parse the value itself.
	 */
	private String selfVisitRate;
	private int mediumVisit;
	private String mediumVisitRate;
	private int selfDrains;
	private String selfDrainsRate;
	private int oldBeltNew;
	private String oldBeltNewRate;
	private int fullStaff;
	private String fullStaffRate;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getSelfVisit() {
		return selfVisit;
	}

	public void setSelfVisit(int selfVisit) {
		this.selfVisit = selfVisit;
	}

	public String getSelfVisitRate() {
		return selfVisitRate;
	}

	public void setSelfVisitRate(String selfVisitRate) {
		this.selfVisitRate = selfVisitRate;
	}

	public int getMediumVisit() {
		return mediumVisit;
	}

	public void setMediumVisit(int mediumVisit) {
		this.mediumVisit = mediumVisit;
	}

	public String getMediumVisitRate() {
		return mediumVisitRate;
	}

	public void setMediumVisitRate(String mediumVisitRate) {
		this.mediumVisitRate = mediumVisitRate;
	}

	public int getSelfDrains() {
		return selfDrains;
	}

	public void setSelfDrains(int selfDrains) {
		this.selfDrains = selfDrains;
	}

	public String getSelfDrainsRate() {
		return selfDrainsRate;
	}

	public void setSelfDrainsRate(String selfDrainsRate) {
		this.selfDrainsRate = selfDrainsRate;
	}

	public int getOldBeltNew() {
		return oldBeltNew;
	}

	public void setOldBeltNew(int oldBeltNew) {
		this.oldBeltNew = oldBeltNew;
	}

	public String getOldBeltNewRate() {
		return oldBeltNewRate;
	}

	public void setOldBeltNewRate(String oldBeltNewRate) {
		this.oldBeltNewRate = oldBeltNewRate;
	}

	public int getFullStaff() {
		return fullStaff;
	}

	public void setFullStaff(int fullStaff) {
		this.fullStaff = fullStaff;
	}

	public String getFullStaffRate() {
		return fullStaffRate;
	}

	public void setFullStaffRate(String fullStaffRate) {
		this.fullStaffRate = fullStaffRate;
	}
}
