/*
 * Holds one project's electronic opening as read from the server: its code and name, the month and
 * day of the opening as digit strings, and the sale quantity and amount as BigDecimal. Nothing in
 * the class derives showMonth or showDate from the raw strings. They stay null until other code
 * sets them.
 */
package com.lorderel.shimao.model.dianzikaipan;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One electronic opening of a project in the opening list. month is "yyyyMM" and
 * openCeremonyDate "yyyyMMdd"; showMonth and showDate hold the list's labels once worked out.
 */
public class ElecOpenCere implements Serializable {
    private String projectCode;
    private String projectName;
    private String month;
    private String openCeremonyDate;
    /**
     * When they are not set, saleQty and saleAmt are null, not zero. Code that sums or formats
     * them must handle null.
     */
    private BigDecimal saleQty;
    private BigDecimal saleAmt;

    /**
     * The display labels are kept apart from month and openCeremonyDate, so setting a label leaves
     * the raw "yyyyMM" and "yyyyMMdd" strings unchanged.
     */
    private String showMonth;
    private String showDate;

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

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getOpenCeremonyDate() {
        return openCeremonyDate;
    }

    public void setOpenCeremonyDate(String openCeremonyDate) {
        this.openCeremonyDate = openCeremonyDate;
    }

    /**
     * The opening date, as {@link #getOpenCeremonyDate()}.
     */
    public String getOpenCeremonyDateg() {
        return openCeremonyDate;
    }

    public BigDecimal getSaleQty() {
        return saleQty;
    }

    public void setSaleQty(BigDecimal saleQty) {
        this.saleQty = saleQty;
    }

    public BigDecimal getSaleAmt() {
        return saleAmt;
    }

    public void setSaleAmt(BigDecimal saleAmt) {
        this.saleAmt = saleAmt;
    }

    public String getShowMonth() {
        return showMonth;
    }

    public void setShowMonth(String showMonth) {
        this.showMonth = showMonth;
    }

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }
}
