/*
 * Holds one named row of the first-visit channel share analysis (the sample row is a channel): a
 * name, a total, five channel counts as ints, and five rates. Three of the rates are Strings,
 * while mediumVisitRate and fullStaffRate are typed Object. This matches a sample in which those
 * two arrive as null even where the count is nonzero.
 */
package com.lorderel.shimao.linan.bean;

/**
 * In the sample, mediumVisit is 1 of total 1, yet mediumVisitRate is null, so a rate cannot be
 * assumed present just because its count is positive.
 */
public class ChannelOrgAnalysisResp {
    /**
     * name : 渠道A2
     * total : 1
     * selfVisit : 0
     * selfVisitRate : 0
     * mediumVisit : 1
     * mediumVisitRate : null
     * selfDrains : 0
     * selfDrainsRate : 0
     * oldBeltNew : 0
     * oldBeltNewRate : 0
     * fullStaff : 0
     * fullStaffRate : null
     */

    private String name;
    private int total;
    private int selfVisit;
    private String selfVisitRate;
    private int mediumVisit;
    /**
     * Typed Object rather than String, so whatever value is supplied is kept untyped. Callers must
     * check for null and cannot rely on the value being text.
     */
    private Object mediumVisitRate;
    private int selfDrains;
    private String selfDrainsRate;
    private int oldBeltNew;
    private String oldBeltNewRate;
    private int fullStaff;
    private Object fullStaffRate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSelfVisit() {
        return selfVisit;
    }

    public void setSelfVisit(int selfVisit) {
        this.selfVisit = selfVisit;
    }

    public String getSelfVisitRate() {
        return selfVisitRate;
    }

    public void setSelfVisitRate(String selfVisitRate) {
        this.selfVisitRate = selfVisitRate;
    }

    public int getMediumVisit() {
        return mediumVisit;
    }

    public void setMediumVisit(int mediumVisit) {
        this.mediumVisit = mediumVisit;
    }

    /**
     * Returns the raw Object; displaying it needs a null check before toString, since the sample
     * carries null here.
     */
    public Object getMediumVisitRate() {
        return mediumVisitRate;
    }

    public void setMediumVisitRate(Object mediumVisitRate) {
        this.mediumVisitRate = mediumVisitRate;
    }

    public int getSelfDrains() {
        return selfDrains;
    }

    public void setSelfDrains(int selfDrains) {
        this.selfDrains = selfDrains;
    }

    public String getSelfDrainsRate() {
        return selfDrainsRate;
    }

    public void setSelfDrainsRate(String selfDrainsRate) {
        this.selfDrainsRate = selfDrainsRate;
    }

    public int getOldBeltNew() {
        return oldBeltNew;
    }

    public void setOldBeltNew(int oldBeltNew) {
        this.oldBeltNew = oldBeltNew;
    }

    public String getOldBeltNewRate() {
        return oldBeltNewRate;
    }

    public void setOldBeltNewRate(String oldBeltNewRate) {
        this.oldBeltNewRate = oldBeltNewRate;
    }

    public int getFullStaff() {
        return fullStaff;
    }

    public void setFullStaff(int fullStaff) {
        this.fullStaff = fullStaff;
    }

    public Object getFullStaffRate() {
        return fullStaffRate;
    }

    public void setFullStaffRate(Object fullStaffRate) {
        this.fullStaffRate = fullStaffRate;
    }
}
