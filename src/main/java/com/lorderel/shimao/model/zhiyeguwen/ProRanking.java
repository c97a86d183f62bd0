/*
 * Holds one project's ranking row: code and name, then performance amount, count, quota and rate,
 * then qualified, 签认, other and GDF figures as amount-and-count pairs. Money and rate values are
 * Strings and counts are ints; ProRankingComparator parses yjAmt and yjRate to order projects.
 */
package com.lorderel.shimao.model.zhiyeguwen;

import java.io.Serializable;

/**
 *  项目排行榜
 */
public class ProRanking implements Serializable{
    private String projectCode;//项目编号
    private String projectName;//项目简称
    /**
     * Sorting by type 1 needs this to be plain decimal text, because new BigDecimal on null or on
     * text like "abc" throws instead of comparing.
     */
    private String yjAmt;//业绩额
    /**
     * Read by comparator type 2, which wraps the int in a BigDecimal, so equal counts compare as
     * 0.
     */
    private int yjCount;//业绩套数
    private String yjQuota;//业绩定额
    /**
     * Stored as given and not computed from yjAmt and yjQuota here. Sorting by type 3 needs it to
     * parse as a decimal, so "85%" throws while "85" or "0.85" works.
     */
    private String yjRate;//业绩达成率(业绩额/业绩定额)
    private String hgAmt;//合格面积
    private int hgCount;//合格套数
    private String qbAmt; //签认额
    private int qbCount; //签认套数
    private String otherAmt; //其它额
    private int otherCount; //其它套数
    private String gdfAmt; //累计再定/换(GDF额)
    private int gdfCount; //累计再定/换(GDF套数)

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getYjAmt() {
        return yjAmt;
    }

    public void setYjAmt(String yjAmt) {
        this.yjAmt = yjAmt;
    }

    public int getYjCount() {
        return yjCount;
    }

    public void setYjCount(int yjCount) {
        this.yjCount = yjCount;
    }

    public String getYjQuota() {
        return yjQuota;
    }

    public void setYjQuota(String yjQuota) {
        this.yjQuota = yjQuota;
    }

    public String getYjRate() {
        return yjRate;
    }

    public void setYjRate(String yjRate) {
        this.yjRate = yjRate;
    }

    public String getHgAmt() {
        return hgAmt;
    }

    public void setHgAmt(String hgAmt) {
        this.hgAmt = hgAmt;
    }

    public int getHgCount() {
        return hgCount;
    }

    public void setHgCount(int hgCount) {
        this.hgCount = hgCount;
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

    public String getOtherAmt() {
        return otherAmt;
    }

    public void setOtherAmt(String otherAmt) {
        this.otherAmt = otherAmt;
    }

    public int getOtherCount() {
        return otherCount;
    }

    public void setOtherCount(int otherCount) {
        this.otherCount = otherCount;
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
