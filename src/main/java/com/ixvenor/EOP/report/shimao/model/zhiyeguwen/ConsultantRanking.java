/*
 * Holds one consultant's ranking row: sales, signing, confirmed-signing and gdf figures, each as
 * an amount and a unit count. Amounts are kept as strings and counts as ints, and
 * ConsultantRankingComparator orders these rows by sale amount or by sale count.
 */
package com.ixvenor.EOP.report.shimao.model.zhiyeguwen;

import java.io.Serializable;

/**
 * 置业顾问排行
 */
public class ConsultantRanking implements Serializable {
    /**
     * 置业顾问
     */
    private String constName;
    /**
     * 销售金额
     */
    private String saleAmt;
    /**
     * 销售套数
     */
    private int saleCount;
    /**
     * 签约金额
     */
    private String signAmt;
    /**
     * 签约套数
     */
    private int signCount;
    /**
     * 签约确认金额
     */
    private String qbAmt;
    /**
     * 签约确认套数
     */
    private int qbCount;
    /**
     * 工程次金额
     */
    private String gdfAmt;
    /**
     * 工程次套数
     */
    private int gdfCount;

    public String getConstName() {
        return constName;
    }

    public void setConstName(String constName) {
        this.constName = constName;
    }

    /**
     * Sorting by amount passes this string to new BigDecimal, so it must be plain numeric text
     * such as 1200.50; null throws NullPointerException and text like 1,200 throws
     * NumberFormatException.
     */
    public String getSaleAmt() {
        return saleAmt;
    }

    public void setSaleAmt(String saleAmt) {
        this.saleAmt = saleAmt;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    /**
     * The signing, confirmed and gdf amounts are never read by the comparator, so nothing checks
     * their format.
     */
    public String getSignAmt() {
        return signAmt;
    }

    public void setSignAmt(String signAmt) {
        this.signAmt = signAmt;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public String getQbAmt() {
        return qbAmt;
    }

    public void setQbAmt(String qbAmt) {
        this.qbAmt = qbAmt;
    }

    public int getQbCount() {
        return qbCount;
    }

    public void setQbCount(int qbCount) {
        this.qbCount = qbCount;
    }

    public String getGdfAmt() {
        return gdfAmt;
    }

    public void setGdfAmt(String gdfAmt) {
        this.gdfAmt = gdfAmt;
    }

    public int getGdfCount() {
        return gdfCount;
    }

    public void setGdfCount(int gdfCount) {
        this.gdfCount = gdfCount;
    }
}
