/*
 * Holds one consultant's subscribed-but-unsigned amounts by aging class A to E plus a total,
 * identified by both a code and a name. Unlike ReceivableInfo it has no method that derives the
 * total from the classes, so amount holds whatever the caller sets. compareTo orders rows by that
 * amount, ascending.
 */
package com.ixvenor.EOP.report.shimao.model.zhiyeguwen;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 超3日未签数据
 * <p>
 * A类：5天以内 B类：3-15天 C类：15-30天 D类：超30天(不含7天无效房源)
 */
public class SubsUnSign implements Serializable, Comparable<SubsUnSign> {
    /**
     * 置业顾问
     */
    private String constCode;
    /**
     * The name is stored alongside the code, with no check that the two match.
     */
    private String constName;
    /**
     * 金额合计
     */
    private BigDecimal amount;

    /**
     * A类：5天以内
     */
    private BigDecimal agingA;
    /**
     * B类：3-15天
     */
    private BigDecimal agingB;
    /**
     * C类：15-30天
     */
    private BigDecimal agingC;
    /**
     * D类：超30天(不含7天无效房源)
     */
    private BigDecimal agingD;
    /**
     * E类：7天无效房源(含7天)
     */
    private BigDecimal agingE;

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

    /**
     * No code here adds agingE or any other class into amount, so whether class E counts toward
     * the total is up to the caller.
     */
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
        // A null amount on either side throws NullPointerException; amounts 200 and 50 return
        // positive, which places 50 first.
        return this.getAmount().compareTo(another.getAmount());
    }
}
