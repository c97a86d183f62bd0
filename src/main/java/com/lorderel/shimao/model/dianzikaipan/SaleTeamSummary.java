/*
 * Per-team visitor and sale counts for one project, with two derived figures: dealRate turns the
 * counts into whole-percent conversion rates and keeps the larger as maxRate, and dealTeamMaxNum
 * keeps the largest count as maxNum. The derived fields hold 0 until those methods or their
 * setters run, so call them after the counts are set and before sorting with SaleTeamSummaryRate
 * or SaleTeamSummaryQty.
 */
package com.lorderel.shimao.model.dianzikaipan;

import java.io.Serializable;
import java.math.BigDecimal;

public class SaleTeamSummary implements Serializable {
    private String projectName;
    private String saleTeam;
    private int buildOffNum;
    private int signInNum;
    private int saleQty;
    private int buildOffRate;
    private int signInRate;

    private int maxRate;
    private int maxNum;

    public int getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(int maxRate) {
        this.maxRate = maxRate;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void dealRate() {
        // Each rate divides saleQty by the count to 2 decimals with rounding mode 4 (half up),
        // then multiplies by 100 and truncates: saleQty 3 over buildOffNum 8 is 0.375, rounded to
        // 0.38, giving 38. A zero count makes divide throw ArithmeticException.
        buildOffRate = new BigDecimal(saleQty).divide(new BigDecimal(buildOffNum), 2, 4).multiply(new BigDecimal(100)).intValue();
        signInRate = new BigDecimal(saleQty).divide(new BigDecimal(signInNum), 2, 4).multiply(new BigDecimal(100)).intValue();

        if (buildOffRate <= signInRate) {
            maxRate = signInRate;
        } else {
            maxRate = buildOffRate;
        }
    }
    public void dealTeamMaxNum() {
        maxNum = buildOffNum;
        if (signInNum > maxNum) {
            maxNum = signInNum;
        }
        if (saleQty > maxNum) {
            maxNum = saleQty;
        }
    }
    public int getBuildOffRate() {
        return buildOffRate;
    }

    public void setBuildOffRate(int buildOffRate) {
        this.buildOffRate = buildOffRate;
    }

    public int getSignInRate() {
        return signInRate;
    }

    public void setSignInRate(int signInRate) {
        this.signInRate = signInRate;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getSaleTeam() {
        return saleTeam;
    }

    public void setSaleTeam(String saleTeam) {
        this.saleTeam = saleTeam;
    }

    public int getBuildOffNum() {
        return buildOffNum;
    }

    public void setBuildOffNum(int buildOffNum) {
        this.buildOffNum = buildOffNum;
    }

    public int getSignInNum() {
        return signInNum;
    }

    public void setSignInNum(int signInNum) {
        this.signInNum = signInNum;
    }

    public int getSaleQty() {
        return saleQty;
    }

    public void setSaleQty(int saleQty) {
        this.saleQty = saleQty;
    }
}
