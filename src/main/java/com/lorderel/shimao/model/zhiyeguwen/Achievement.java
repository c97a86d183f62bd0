/*
 * Carries one row of a daily sales-performance report, pairing each money figure held as a
 * BigDecimal with a unit count held as an int under the same 字段 number. The class only stores
 * values set by its caller and computes nothing, so totals such as paymentTotal are whatever was
 * supplied. It is Serializable, and every field type it holds (String, BigDecimal, int) is
 * serializable too.
 */
package com.lorderel.shimao.model.zhiyeguwen;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 业绩统计
 *
 */
public class Achievement implements Serializable {

    /**
     * Per its own comment this holds either a consultant's name or the label of a totals row, and
     * nothing in the class tells the two uses apart.
     */
    private String constName;//咨询师名称 合计

    /**
     * Amount fields are objects that stay null until set, while their int count partners start at
     * 0, so code reading an unset row must guard the amounts but not the counts.
     */
    private BigDecimal signTotalAmt;// 累计签约 字段1
    private int signTotalCount;//累计签约 字段1
    private BigDecimal signAmt;// 本日签约 字段2
    private int signCount;//本日签约 字段2
    private BigDecimal qbAmt;// 本日 签认  字段3
    private int qbCount;//本日 签认  字段3
    /**
     * Cash, mortgage and total repayments are three separate fields: the class never adds
     * paymentCash and paymentMortgage into paymentTotal, so a caller that changes one must update
     * the total itself if they are meant to agree.
     */
    private BigDecimal paymentCash;// 本日回款 现金 字段4
    private BigDecimal paymentMortgage;// 本日回款 按揭 字段5
    private BigDecimal paymentTotal;// 本日回款 总金额 字段6
    private BigDecimal subsAmt;// 本日认购(总计)  字段7
    private int subsCount;//本日认购(总计)  字段7
    /**
     * This pair is set independently of subsAmt and subsCount, and nothing here keeps it within
     * them.
     */
    private BigDecimal subsUnSignAmt;//本日认购(本日未签署总计)  字段8
    private int subsUnSignCount;//本日认购(本日未签署总计)  字段8
    /**
     * The five channel fields from signSales to signOther are amounts only, with no count
     * partners, unlike the fields above.
     */
    private BigDecimal signSales;// 签约(销售) 字段9
    private BigDecimal signAgency;// 签约(代理) 字段10
    private BigDecimal signGroupBuying;// 签约(团购) 字段11
    private BigDecimal signGdf;// 签约(GDF) 字段12
    private BigDecimal signOther;// 签约(其他渠道) 字段13

    public String getConstName() {
        return constName;
    }

    public void setConstName(String constName) {
        this.constName = constName;
    }

    public BigDecimal getSignTotalAmt() {
        return signTotalAmt;
    }

    public void setSignTotalAmt(BigDecimal signTotalAmt) {
        this.signTotalAmt = signTotalAmt;
    }

    public int getSignTotalCount() {
        return signTotalCount;
    }

    public void setSignTotalCount(int signTotalCount) {
        this.signTotalCount = signTotalCount;
    }

    public BigDecimal getSignAmt() {
        return signAmt;
    }

    public void setSignAmt(BigDecimal signAmt) {
        this.signAmt = signAmt;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public BigDecimal getQbAmt() {
        return qbAmt;
    }

    public void setQbAmt(BigDecimal qbAmt) {
        this.qbAmt = qbAmt;
    }

    public int getQbCount() {
        return qbCount;
    }

    public void setQbCount(int qbCount) {
        this.qbCount = qbCount;
    }

    public BigDecimal getPaymentCash() {
        return paymentCash;
    }

    public void setPaymentCash(BigDecimal paymentCash) {
        this.paymentCash = paymentCash;
    }

    public BigDecimal getPaymentMortgage() {
        return paymentMortgage;
    }

    public void setPaymentMortgage(BigDecimal paymentMortgage) {
        this.paymentMortgage = paymentMortgage;
    }

    public BigDecimal getPaymentTotal() {
        return paymentTotal;
    }

    public void setPaymentTotal(BigDecimal paymentTotal) {
        this.paymentTotal = paymentTotal;
    }

    public BigDecimal getSubsAmt() {
        return subsAmt;
    }

    public void setSubsAmt(BigDecimal subsAmt) {
        this.subsAmt = subsAmt;
    }

    public int getSubsCount() {
        return subsCount;
    }

    public void setSubsCount(int subsCount) {
        this.subsCount = subsCount;
    }

    public BigDecimal getSubsUnSignAmt() {
        return subsUnSignAmt;
    }

    public void setSubsUnSignAmt(BigDecimal subsUnSignAmt) {
        this.subsUnSignAmt = subsUnSignAmt;
    }

    public int getSubsUnSignCount() {
        return subsUnSignCount;
    }

    public void setSubsUnSignCount(int subsUnSignCount) {
        this.subsUnSignCount = subsUnSignCount;
    }

    public BigDecimal getSignSales() {
        return signSales;
    }

    public void setSignSales(BigDecimal signSales) {
        this.signSales = signSales;
    }

    public BigDecimal getSignAgency() {
        return signAgency;
    }

    public void setSignAgency(BigDecimal signAgency) {
        this.signAgency = signAgency;
    }

    public BigDecimal getSignGroupBuying() {
        return signGroupBuying;
    }

    public void setSignGroupBuying(BigDecimal signGroupBuying) {
        this.signGroupBuying = signGroupBuying;
    }

    public BigDecimal getSignGdf() {
        return signGdf;
    }

    public void setSignGdf(BigDecimal signGdf) {
        this.signGdf = signGdf;
    }

    public BigDecimal getSignOther() {
        return signOther;
    }

    public void setSignOther(BigDecimal signOther) {
        this.signOther = signOther;
    }
}
