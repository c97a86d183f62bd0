/*
 * Holds one consultant's receivables split into four aging buckets plus a total; dealAmount fills
 * the total from the buckets and compareTo orders rows by that total.
 */
package com.lorderel.shimao.model.zhiyeguwen;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 应收账款
 */
public class ReceivableInfo implements Serializable,Comparable<ReceivableInfo>{
    private String constName;//咨询师名称
    private BigDecimal amount;//合计
    private BigDecimal agingA;//<30
    private BigDecimal agingB;//30-60
    private BigDecimal agingC;//60-90
    private BigDecimal agingD;//>90

    /**
     * Sums the four buckets; for example 100 + 50 + 0 + 25 gives 175. Every bucket must be
     * non-null, or add throws NullPointerException.
     */
    public void dealAmount(){
        amount = agingA.add(agingB.add(agingC.add(agingD)));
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

    @Override
    public int compareTo(ReceivableInfo another) {
        return getAmount().compareTo(another.getAmount());
    }
}
