/*
 * Holds one project under an area in AreaInfo's list: the project's code and name, and the
 * competitor it is compared with. Only the competitor's name is held, not its code.
 */
package com.lorderel.shimao.model.jingpin;

import java.io.Serializable;

/**
 * 量价分析-区域下的一个项目
 */
public class CompetProduct implements Serializable {

	/**项目编码*/
	private String productCode;

	/**项目名称*/
	private String productName;

	/**竞品项目名称*/
	private String competProductName;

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

	public String getCompetProductName() {
		return competProductName;
	}

	public void setCompetProductName(String competProductName) {
		this.competProductName = competProductName;
	}

}
