/*
 * Holds one project's receipt figures: a code, a name, several amounts and a claim rate, each set
 * and read through plain accessors. It is the row type inside RecvInfoArea and is also used
 * directly in the branch-level daily and monthly reports.
 */
package com.lorderel.shimao.model.jieduanbao;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 项目 回款
 */
public class RecvInfoProject implements Serializable{

    /**
     * Identifies the project row; this class does not check it for null or for uniqueness within a
     * list.
     */
    private String itemCode;
    private String  itemName;
    private BigDecimal recvAmt; //回款金额
    private BigDecimal cashAmt; //现金额
    private BigDecimal mortgageAmt; //按揭金额
    private BigDecimal untreadAmt; //项目下的未签约金额

    private BigDecimal receivedQuotaAmt; //已认领定额
    /**
     * A primitive int, so an unset rate reads 0 rather than null. There is no "-" mapping as in
     * RecvInfoArea, and fractional rates cannot be stored here.
     */
    private int receivedRate; //认领率

    public BigDecimal getReceivedQuotaAmt() {
        return receivedQuotaAmt;
    }

    public void setReceivedQuotaAmt(BigDecimal receivedQuotaAmt) {
        this.receivedQuotaAmt = receivedQuotaAmt;
    }

    public int getReceivedRate() {
        return receivedRate;
    }

    public void setReceivedRate(int receivedRate) {
        this.receivedRate = receivedRate;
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

    public BigDecimal getRecvAmt() {
        return recvAmt;
    }

    public void setRecvAmt(BigDecimal recvAmt) {
        this.recvAmt = recvAmt;
    }

    public BigDecimal getCashAmt() {
        return cashAmt;
    }

    public void setCashAmt(BigDecimal cashAmt) {
        this.cashAmt = cashAmt;
    }

    public BigDecimal getMortgageAmt() {
        return mortgageAmt;
    }

    public void setMortgageAmt(BigDecimal mortgageAmt) {
        this.mortgageAmt = mortgageAmt;
    }

    public BigDecimal getUntreadAmt() {
        return untreadAmt;
    }

    public void setUntreadAmt(BigDecimal untreadAmt) {
        this.untreadAmt = untreadAmt;
    }
}
