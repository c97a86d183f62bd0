/*
 * Holds one consultant's outstanding receivables, split into four aging buckets plus their total.
 * dealAmount fills the total from the buckets, and compareTo orders rows by that total, so
 * dealAmount or setAmount must fill it before sorting.
 */
package com.ixvenor.EOP.report.shimao.model.zhiyeguwen;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 回款信息
 */
public class ReceivableInfo implements Serializable, Comparable<ReceivableInfo> {
    /**
     * 置业顾问
     */
    private String constName;
    /**
     * 未收款合计
     */
    private BigDecimal amount;

    /**
     * Sums the four buckets: for example, A 100, B 50, C 0 and D 25 give 175. Any null bucket
     * throws NullPointerException, so every bucket must be set, using zero for empty ones.
     */
    public void dealAmount() {
        this.amount = agingA.add(agingB.add(agingC.add(agingD)));
    }

    /**
     * 账龄A 0-30天
     */
    private BigDecimal agingA;
    /**
     * 账龄B 31-60天
     */
    private BigDecimal agingB;
    /**
     * 账龄C 61-90天
     */
    private BigDecimal agingC;
    /**
     * 账龄D 大于90天
     */
    private BigDecimal agingD;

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
        // Sorts ascending by total; BigDecimal comparison ignores scale, so 175 and 175.00 tie.
        return this.getAmount().compareTo(another.getAmount());
    }
}
