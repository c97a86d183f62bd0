/*
 * Holds one consultant's ranking row, with each amount stored as text and each matching unit count
 * as an int; ConsultantRankingComparator reads saleAmt and saleCount from it to order a list.
 */
package com.lorderel.shimao.model.zhiyeguwen;

import java.io.Serializable;

public class ConsultantRanking implements Serializable{
    private String constName;//咨询师名称
    /**
     * Amounts are Strings that ConsultantRankingComparator parses with new BigDecimal, so they
     * must be plain decimal text such as "1250.5"; a null or non-numeric value makes that
     * comparison throw.
     */
    private String saleAmt;//来访销售额
    /**
     * Counts default to 0 when never set, while the amount fields default to null.
     */
    private int saleCount;//来访套数
    private String signAmt;//签约额
    private int signCount;//签约套数
    private String qbAmt;//签认额
    private int qbCount;//签认套数
    private String gdfAmt;//累计再定/换 (GDF额)
    private int gdfCount;//累计再定/换 (GDF套数)

    public String getConstName() {
        return constName;
    }

    public void setConstName(String constName) {
        this.constName = constName;
    }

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
