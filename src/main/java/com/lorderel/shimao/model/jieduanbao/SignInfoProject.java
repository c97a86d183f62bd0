/*
 * Holds one project's daily sign figures: a code, a name and four amounts, read and written
 * through plain accessors with no checks and no derived values. It serves as the nested row inside
 * SignInfoArea and as the direct row list of DailyRportForArea, so a change to its fields affects
 * both reports.
 */
package com.lorderel.shimao.model.jieduanbao;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 项目 日数据
 */
public class SignInfoProject implements Serializable{
    private String itemCode;//明源编码
    private String itemName;//明源编码名称
    private BigDecimal subscribeAmt;//认购金
    private BigDecimal signAmt;//签约金
    /**
     * Null until set, like the other amounts; BigDecimal.add throws on a null argument, so code
     * summing rows has to handle unset values.
     */
    private BigDecimal untreadAmt;//未处理金额
    private BigDecimal supplyAmt;//供货额金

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

    public BigDecimal getSubscribeAmt() {
        return subscribeAmt;
    }

    public void setSubscribeAmt(BigDecimal subscribeAmt) {
        this.subscribeAmt = subscribeAmt;
    }

    public BigDecimal getSignAmt() {
        return signAmt;
    }

    public void setSignAmt(BigDecimal signAmt) {
        this.signAmt = signAmt;
    }

    public BigDecimal getUntreadAmt() {
        return untreadAmt;
    }

    public void setUntreadAmt(BigDecimal untreadAmt) {
        this.untreadAmt = untreadAmt;
    }

    public BigDecimal getSupplyAmt() {
        return supplyAmt;
    }

    public void setSupplyAmt(BigDecimal supplyAmt) {
        this.supplyAmt = supplyAmt;
    }
}
