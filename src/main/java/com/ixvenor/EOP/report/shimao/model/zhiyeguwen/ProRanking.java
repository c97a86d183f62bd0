/*
 * Holds one project's ranking row: code and name, the monthly accumulated amount and count against
 * a target with an achievement rate, and amount and count pairs for signing sales, confirmed
 * signings, other and gdf. Amounts, target and rate are strings and counts are ints.
 * ProRankingComparator parses the monthly amount and rate strings when sorting.
 */
package com.ixvenor.EOP.report.shimao.model.zhiyeguwen;

import java.io.Serializable;

/**
 * 项目排行
 */
public class ProRanking implements Serializable {
    /**
     * 项目代码
     */
    private String projectCode;
    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 月累
     */
    private String yjAmt;
    /**
     * 套数
     */
    private int yjCount;
    /**
     * 目标
     */
    private String yjQuota;
    /**
     * 达成率
     */
    private String yjRate;
    /**
     * 签约销售金额
     */
    private String hgAmt;
    /**
     * 签约销售套数
     */
    private int hgCount;
    /**
     * 签约确认金额
     */
    private String qbAmt;
    /**
     * 签约确认套数
     */
    private int qbCount;
    /**
     * 其它金额
     */
    private String otherAmt;
    /**
     * 其它套数
     */
    private int otherCount;
    /**
     * 工程次金额
     */
    private String gdfAmt;
    /**
     * 工程次套数
     */
    private int gdfCount;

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

    /**
     * Sorting by type 1 parses this with new BigDecimal, so it must be plain numeric text; null,
     * or text with separators or units, makes the sort fail with an exception.
     */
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

    /**
     * The target is a string, and no code here reads it as a number.
     */
    public String getYjQuota() {
        return yjQuota;
    }

    public void setYjQuota(String yjQuota) {
        this.yjQuota = yjQuota;
    }

    /**
     * The rate is stored as given, not computed from amount and target here; for type 3 sorting it
     * must also parse, so 0.85 works while 85% throws NumberFormatException.
     */
    public String getYjRate() {
        return yjRate;
    }

    public void setYjRate(String yjRate) {
        this.yjRate = yjRate;
    }

    /**
     * The signing, confirmed, other and gdf pairs are plain storage with no link to the monthly
     * totals.
     */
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
