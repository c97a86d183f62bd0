/*
 * Serializable snapshot of live sign and received figures: actual amounts, quotas, completion
 * rates and two trend lists of ReachTrend entries. Nothing is derived here; every field is filled
 * from outside and read back unchanged through its accessor.
 */
package com.lorderel.shimao.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 当日实时签约
 */
public class HomeTotal implements Serializable {
    private BigDecimal sbndtrzAmt;//上半年达成业绩
    private BigDecimal jhrzehjAmt;//剩余认购业绩
    private BigDecimal sbnrzwclAmt;//剩余回款业绩

    private BigDecimal signAmt;//签约金额
    private BigDecimal receivedAmt;//回款金额

    /**
     * Quotas sit beside the actual amounts, but the rates below are not computed from them in this
     * class, so whoever fills it must keep the three consistent.
     */
    private BigDecimal signQuotaAmt;//签约指标
    private BigDecimal receivedQuotaAmt;//回款指标
    /**
     * Rates are int, so any fraction is gone before they are stored; an unset rate reads as 0,
     * whereas an unset BigDecimal field reads as null.
     */
    private int signRate;//签约完成率
    private int receivedRate;//回款完成率

    /**
     * Both lists are stored and returned by reference and stay null until set, so later changes a
     * caller makes to a list it passed in show up here.
     */
    private List<ReachTrend> signList;//签约金额
    private List<ReachTrend> receList;//回款金额
    private BigDecimal subscribeAmt;//认购金额


    public BigDecimal getSbndtrzAmt() {
        return sbndtrzAmt;
    }

    public void setSbndtrzAmt(BigDecimal sbndtrzAmt) {
        this.sbndtrzAmt = sbndtrzAmt;
    }

    public BigDecimal getJhrzehjAmt() {
        return jhrzehjAmt;
    }

    public void setJhrzehjAmt(BigDecimal jhrzehjAmt) {
        this.jhrzehjAmt = jhrzehjAmt;
    }

    public BigDecimal getSbnrzwclAmt() {
        return sbnrzwclAmt;
    }

    public void setSbnrzwclAmt(BigDecimal sbnrzwclAmt) {
        this.sbnrzwclAmt = sbnrzwclAmt;
    }

    public BigDecimal getSignAmt() {
        return signAmt;
    }

    public void setSignAmt(BigDecimal signAmt) {
        this.signAmt = signAmt;
    }

    public BigDecimal getReceivedAmt() {
        return receivedAmt;
    }

    public void setReceivedAmt(BigDecimal receivedAmt) {
        this.receivedAmt = receivedAmt;
    }

    public BigDecimal getSignQuotaAmt() {
        return signQuotaAmt;
    }

    public void setSignQuotaAmt(BigDecimal signQuotaAmt) {
        this.signQuotaAmt = signQuotaAmt;
    }

    public BigDecimal getReceivedQuotaAmt() {
        return receivedQuotaAmt;
    }

    public void setReceivedQuotaAmt(BigDecimal receivedQuotaAmt) {
        this.receivedQuotaAmt = receivedQuotaAmt;
    }

    public int getSignRate() {
        return signRate;
    }

    public void setSignRate(int signRate) {
        this.signRate = signRate;
    }

    public int getReceivedRate() {
        return receivedRate;
    }

    public void setReceivedRate(int receivedRate) {
        this.receivedRate = receivedRate;
    }

    public List<ReachTrend> getSignList() {
        return signList;
    }

    public void setSignList(List<ReachTrend> signList) {
        this.signList = signList;
    }

    public List<ReachTrend> getReceList() {
        return receList;
    }

    public void setReceList(List<ReachTrend> receList) {
        this.receList = receList;
    }

    public BigDecimal getSubscribeAmt() {
        return subscribeAmt;
    }

    public void setSubscribeAmt(BigDecimal subscribeAmt) {
        this.subscribeAmt = subscribeAmt;
    }
}
