/*
 * Holds one region's name with its three signing amounts as boxed Float values, all of which stay
 * null when the no-argument constructor is used.
 */
package com.lorderel.shimao.model.qianyue;

import java.io.Serializable;

/**
 * 片区签约
 */
public class RegionSignVo implements Serializable {
	private String regionName;

	private Float hgAmount;//合共签约金额

	private Float qbAmount;//前补签约金额

	private Float offLineAmount;//线下签约金额

	public RegionSignVo(){}

	/**
	 * Sets all four fields at once; amounts passed as null stay null, so readers must check before
	 * unboxing.
	 */
	public RegionSignVo(String regionName, Float hgAmount, Float qbAmount, Float offLineAmount) {
		this.regionName = regionName;
		this.hgAmount = hgAmount;
		this.qbAmount = qbAmount;
		this.offLineAmount = offLineAmount;
	}

	public Float getHgAmount() {
		return hgAmount;
	}

	public void setHgAmount(Float hgAmount) {
		this.hgAmount = hgAmount;
	}

	public Float getQbAmount() {
		return qbAmount;
	}

	public void setQbAmount(Float qbAmount) {
		this.qbAmount = qbAmount;
	}

	public Float getOffLineAmount() {
		return offLineAmount;
	}

	public void setOffLineAmount(Float offLineAmount) {
		this.offLineAmount = offLineAmount;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}


}
