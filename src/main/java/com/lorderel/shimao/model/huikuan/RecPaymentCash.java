package com.lorderel.shimao.model.huikuan;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One cash-collection row: a payment type and the amount received under it.
 */
public class RecPaymentCash implements Serializable{
	private String typeName;
	private BigDecimal recAmt;
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public BigDecimal getRecAmt() {
		return recAmt;
	}
	public void setRecAmt(BigDecimal recAmt) {
		this.recAmt = recAmt;
	}
}
