/*
 * Holds one consultant's subscribed-but-unsigned amounts in five aging buckets, with a code, a
 * name and a total, and orders rows by that total. Unlike ReceivableInfo it has no method that
 * sums the buckets, so amount is only what setAmount put there.
 */
package com.lorderel.shimao.model.zhiyeguwen;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 认购未签统计
 */
public class SubsUnSign implements Serializable,Comparable<SubsUnSign>{
    private String constCode;//咨询师编号
    private String constName;//咨询师名称
    /**
     * Set independently of agingA to agingE; nothing here checks that it equals their sum.
     */
    private BigDecimal amount;
    private BigDecimal agingA;//<15
    private BigDecimal agingB;//15-30
    private BigDecimal agingC;//30-45
    private BigDecimal agingD;//45-60
    private BigDecimal agingE;//>60

    public String getConstCode() {
        return constCode;
    }

    public void setConstCode(String constCode) {
        this.constCode = constCode;
    }

    public String getConstName() {
        return constName;
    }

    public void setConstName(String constName) {
        this.constName = constName;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getAgingA() {
        return agingA;
    }

    public void setAgingA(BigDecimal agingA) {
        this.agingA = agingA;
    }

    public BigDecimal getAgingB() {
        return agingB;
    }

    public void setAgingB(BigDecimal agingB) {
        this.agingB = agingB;
    }

    public BigDecimal getAgingC() {
        return agingC;
    }

    public void setAgingC(BigDecimal agingC) {
        this.agingC = agingC;
    }

    public BigDecimal getAgingD() {
        return agingD;
    }

    public void setAgingD(BigDecimal agingD) {
        this.agingD = agingD;
    }

    public BigDecimal getAgingE() {
        return agingE;
    }

    public void setAgingE(BigDecimal agingE) {
        this.agingE = agingE;
    }

    @Override
    public int compareTo(SubsUnSign another) {
        return getAmount().compareTo(another.getAmount());
    }
}
