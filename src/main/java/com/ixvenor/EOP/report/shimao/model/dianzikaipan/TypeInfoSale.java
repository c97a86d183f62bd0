/*
 * Serializable row of one breakdown for an opening event: a name, a product type, and quantity,
 * amount and rate figures as BigDecimal. Three comparators sort lists of it by itemName length,
 * openCereQty or saleRate. Those fields must therefore be non-null in any list being sorted.
 */
package com.ixvenor.EOP.report.shimao.model.dianzikaipan;

import java.io.Serializable;
import java.math.BigDecimal;

public class TypeInfoSale implements Serializable {

	private String itemName;
	
	private String productType;
	
	private BigDecimal openCereQty;
	
	private BigDecimal saleQty;
	
	private BigDecimal openCereAmt;
	
	private BigDecimal saleAmt;
	
	private BigDecimal saleRate;
	
	/**
	 * Starts at zero, unlike the other BigDecimal fields, which stay null until set.
	 */
	private BigDecimal maxAmt = new BigDecimal("0");//保存最大值

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public BigDecimal getOpenCereQty() {
		return openCereQty;
	}

	public void setOpenCereQty(BigDecimal openCereQty) {
		this.openCereQty = openCereQty;
	}

	public BigDecimal getSaleQty() {
		return saleQty;
	}

	public void setSaleQty(BigDecimal saleQty) {
		this.saleQty = saleQty;
	}

	public BigDecimal getOpenCereAmt() {
		return openCereAmt;
	}

	public void setOpenCereAmt(BigDecimal openCereAmt) {
		this.openCereAmt = openCereAmt;
	}

	public BigDecimal getSaleAmt() {
		return saleAmt;
	}

	public void setSaleAmt(BigDecimal saleAmt) {
		this.saleAmt = saleAmt;
	}

	public BigDecimal getSaleRate() {
		return saleRate;
	}

	public void setSaleRate(BigDecimal saleRate) {
		this.saleRate = saleRate;
	}

}
