/*
 * Holds one month's quota and sales figures, keyed by a month string. There is a market quota and
 * an opt quota, each an amount with an integer rate. Three channel groups, hg, qb and offLine,
 * each carry an amount, an area and an average price. The class is a plain bean that does no
 * arithmetic. Every derived figure, including each average price, must be computed and set by the
 * caller.
 */
package com.lorderel.shimao.model.qianyue;

import java.io.Serializable;
import java.math.BigDecimal;

public class YearQuota implements Serializable {

    /**
     * The month is kept as a String, not a number, so no range or format is enforced here.
     */
    private String monthNum;
    /**
     * Each quota pairs a BigDecimal amount with an int rate. The rate is whole-numbered, so any
     * fractional value must be rounded before it is set.
     */
    private BigDecimal mktQuotaAmt;
    private int mktQuotaRate;
    private BigDecimal optQuotaAmt;
    private int optQuotaRate;

    /**
     * The average price is stored on its own and is not computed from amount and area. Changing
     * hgAmount or hgArea leaves hgAvgPrice stale unless it is reset too.
     */
    private BigDecimal hgAmount;
    private int hgArea;
    private BigDecimal hgAvgPrice;

    /**
     * The qb group has the same amount, area and average-price layout as hg, with the same need to
     * keep the three values consistent by hand.
     */
    private BigDecimal qbAmount;
    private int qbArea;
    private BigDecimal qbAvgPrice;


    /**
     * Offline figures follow the same three-field pattern. Area is an int while amount and price
     * are BigDecimal.
     */
    private BigDecimal offLineAmount;
    private int offLineArea;
    private BigDecimal offLineAvgPrice;


    public BigDecimal getMktQuotaAmt() {
        return mktQuotaAmt;
    }

    public void setMktQuotaAmt(BigDecimal mktQuotaAmt) {
        this.mktQuotaAmt = mktQuotaAmt;
    }

    public int getMktQuotaRate() {
        return mktQuotaRate;
    }

    public void setMktQuotaRate(int mktQuotaRate) {
        this.mktQuotaRate = mktQuotaRate;
    }

    public BigDecimal getOptQuotaAmt() {
        return optQuotaAmt;
    }

    public void setOptQuotaAmt(BigDecimal optQuotaAmt) {
        this.optQuotaAmt = optQuotaAmt;
    }

    public int getOptQuotaRate() {
        return optQuotaRate;
    }

    public void setOptQuotaRate(int optQuotaRate) {
        this.optQuotaRate = optQuotaRate;
    }


    public String getMonthNum() {
        return monthNum;
    }

    public void setMonthNum(String monthNum) {
        this.monthNum = monthNum;
    }

    public BigDecimal getHgAmount() {
        return hgAmount;
    }

    public void setHgAmount(BigDecimal hgAmount) {
        this.hgAmount = hgAmount;
    }

    public int getHgArea() {
        return hgArea;
    }

    public void setHgArea(int hgArea) {
        this.hgArea = hgArea;
    }

    public BigDecimal getHgAvgPrice() {
        return hgAvgPrice;
    }

    public void setHgAvgPrice(BigDecimal hgAvgPrice) {
        this.hgAvgPrice = hgAvgPrice;
    }

    public BigDecimal getQbAmount() {
        return qbAmount;
    }

    public void setQbAmount(BigDecimal qbAmount) {
        this.qbAmount = qbAmount;
    }

    public int getQbArea() {
        return qbArea;
    }

    public void setQbArea(int qbArea) {
        this.qbArea = qbArea;
    }

    public BigDecimal getQbAvgPrice() {
        return qbAvgPrice;
    }

    public void setQbAvgPrice(BigDecimal qbAvgPrice) {
        this.qbAvgPrice = qbAvgPrice;
    }

    public BigDecimal getOffLineAmount() {
        return offLineAmount;
    }

    public void setOffLineAmount(BigDecimal offLineAmount) {
        this.offLineAmount = offLineAmount;
    }

    public int getOffLineArea() {
        return offLineArea;
    }

    public void setOffLineArea(int offLineArea) {
        this.offLineArea = offLineArea;
    }

    public BigDecimal getOffLineAvgPrice() {
        return offLineAvgPrice;
    }

    public void setOffLineAvgPrice(BigDecimal offLineAvgPrice) {
        this.offLineAvgPrice = offLineAvgPrice;
    }
}
