/*
 * Holds one project with its sales-power rating. tag is a plain String, and nothing here checks
 * that it is one of the five ratings listed on the field.
 */
package com.lorderel.shimao.model.jingpin;

import java.io.Serializable;

/**
 * 销售力-项目及其销售力评估
 */
public class SalePowerProduct implements Serializable {

	/**项目编码*/
	private String productCode;

	/**项目名称*/
	private String productName;

	/**销售力评估(远超、超、平、弱、差)*/
	private String tag;

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

}
