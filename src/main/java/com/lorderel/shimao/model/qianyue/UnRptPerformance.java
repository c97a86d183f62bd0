/*
 * Holds one performance row for a type that has a name, a code, an amount, a rate and an area, and
 * sorts by amount. Only the name and the amount are set at construction. Everything else is filled
 * in through setters.
 */
package com.lorderel.shimao.model.qianyue;

import java.io.Serializable;
import java.math.BigDecimal;

public class UnRptPerformance implements Serializable, Comparable<UnRptPerformance> {

    private String perfTypeCode;
    private String perfTypeName;
    private BigDecimal amt;
    private int rate;
    private int area;


    /**
     * Sets only the name and the amount. The code stays null, and rate and area stay 0 until their
     * setters are called.
     */
    public UnRptPerformance(String perfTypeName, BigDecimal amt) {
        this.perfTypeName = perfTypeName;
        this.amt = amt;
    }

    public String getPerfTypeCode() {
        return perfTypeCode;
    }

    public void setPerfTypeCode(String perfTypeCode) {
        this.perfTypeCode = perfTypeCode;
    }

    public String getPerfTypeName() {
        return perfTypeName;
    }

    public void setPerfTypeName(String perfTypeName) {
        this.perfTypeName = perfTypeName;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    @Override
    public int compareTo(UnRptPerformance another) {
        // Natural order is ascending by amount. BigDecimal.compareTo ignores scale, so 5.0 and
        // 5.00 count as equal. A null amount on either side throws NullPointerException.
        return this.getAmt().compareTo(another.getAmt());
    }
}
