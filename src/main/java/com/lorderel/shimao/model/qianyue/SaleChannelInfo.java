/*
 * Holds one sales channel's signed amount and area, both BigDecimal and null when not set. No
 * share is held, unlike SaleTypeInfo, so a channel's share has to be worked out from the amounts
 * of all channels.
 */
package com.lorderel.shimao.model.qianyue;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 签约-销售渠道
 */
public class SaleChannelInfo implements Serializable {

	private String saleChannelName;//渠道名称
	private BigDecimal amt;//签约金额
	private BigDecimal area;//签约面积

	public String getSaleChannelName() {
		return saleChannelName;
	}

	public void setSaleChannelName(String saleChannelName) {
		this.saleChannelName = saleChannelName;
	}

	public BigDecimal getAmt() {
		return amt;
	}

	public void setAmt(BigDecimal amt) {
		this.amt = amt;
	}

	public BigDecimal getArea() {
		return area;
	}

	public void setArea(BigDecimal area) {
		this.area = area;
	}

}
