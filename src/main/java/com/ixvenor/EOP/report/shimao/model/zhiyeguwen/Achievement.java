/*
 * Carries one consultant's deal figures as a plain serializable bean: signing totals, confirmed
 * signings, collections split into cash and mortgage, subscriptions, subscriptions not yet signed,
 * and signed amounts broken down by sales channel. Every field is set and read only through its
 * own accessor pair. Nothing here derives one figure from another, so totals and their parts are
 * stored exactly as the caller supplies them.
 */
package com.ixvenor.EOP.report.shimao.model.zhiyeguwen;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 成交业绩
 */
public class Achievement implements Serializable {
    /**
     * 置业顾问
     */
    private String constName;
    /**
     * 签约总额
     */
    private BigDecimal signTotalAmt;
    /**
     * 签约总套数
     */
    private int signTotalCount;
    /**
     * 签约金额
     */
    private BigDecimal signAmt;
    /**
     * 签约套数
     */
    private int signCount;
    /**
     * 签约确认金额
     */
    private BigDecimal qbAmt;
    /**
     * 签约确认套数
     */
    private int qbCount;

    /**
     * 现金
     */
    private BigDecimal paymentCash;
    /**
     * 按揭
     */
    private BigDecimal paymentMortgage;
    /**
     * 回款总额
     */
    private BigDecimal paymentTotal;

    /**
     * 认购金额
     */
    private BigDecimal subsAmt;
    /**
     * 认购套数
     */
    private int subsCount;

    /**
     * 认购未签金额
     */
    private BigDecimal subsUnSignAmt;
    /**
     * 认购未签套数
     */
    private int subsUnSignCount;

    /**
     * 签约销售
     */
    private BigDecimal signSales;
    /**
     * 代理
     */
    private BigDecimal signAgency;
    /**
     * 团购
     */
    private BigDecimal signGroupBuying;
    /**
     * 工程次
     */
    private BigDecimal signGdf;
    /**
     * 其他
     */
    private BigDecimal signOther;

    /**
     * The name is the only identifying field, and there is no code, id or equals method, so two
     * rows for the same name are neither merged nor detected here.
     */
    public String getConstName() {
        return constName;
    }

    public void setConstName(String constName) {
        this.constName = constName;
    }

    /**
     * Amount fields are BigDecimal and stay null until set, so any arithmetic on them elsewhere
     * has to handle null.
     */
    public BigDecimal getSignTotalAmt() {
        return signTotalAmt;
    }

    public void setSignTotalAmt(BigDecimal signTotalAmt) {
        this.signTotalAmt = signTotalAmt;
    }

    /**
     * Count fields are primitive int and read as 0 when never set, unlike the amounts, so a count
     * of 0 cannot be told apart from a missing one.
     */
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

    /**
     * Cash, mortgage and total collections have independent setters; setting cash to 300 and
     * mortgage to 700 leaves the total at whatever was last set, not 1000.
     */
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

    /**
     * The not-yet-signed pair is kept apart from the subscription pair, and no code here checks
     * that it stays within it.
     */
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

    /**
     * The sales, agency, group-buying, gdf and other amounts are stored separately from signAmt
     * and signTotalAmt, and nothing here checks that they add up to either.
     */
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
