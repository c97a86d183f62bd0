/*
 * Holds one row of the visit channel share chart: a name, a total, and five channel categories,
 * each with an int count and a rate. Unlike the area, performance and share rows, every rate here
 * is typed Object, matching a sample in which all five rates are null.
 */
package com.lorderel.shimao.linan.bean;

/**
 * In the sample, oldBeltNew is 1 of total 1 and every other count is 0, yet oldBeltNewRate is
 * still null, so a non-null rate cannot be expected from this row even when its count is positive.
 */
public class VisitChannelResp {
    /**
     * name : 渠道A1
     * total : 1
     * selfVisit : 0
     * selfVisitRate : null
     * mediumVisit : 0
     * mediumVisitRate : null
     * selfDrains : 0
     * selfDrainsRate : null
     * oldBeltNew : 1
     * oldBeltNewRate : null
     * fullStaff : 0
     * fullStaffRate : null
     */

    private String name;
    private int total;
    private int selfVisit;
    /**
     * Each rate field is Object, so its value is kept exactly as supplied, with no type or format
     * check.
     */
    private Object selfVisitRate;
    private int mediumVisit;
    private Object mediumVisitRate;
    private int selfDrains;
    private Object selfDrainsRate;
    private int oldBeltNew;
    private Object oldBeltNewRate;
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

    public Object getSelfVisitRate() {
        return selfVisitRate;
    }

    public void setSelfVisitRate(Object selfVisitRate) {
        this.selfVisitRate = selfVisitRate;
    }

    public int getMediumVisit() {
        return mediumVisit;
    }

    public void setMediumVisit(int mediumVisit) {
        this.mediumVisit = mediumVisit;
    }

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

    public Object getSelfDrainsRate() {
        return selfDrainsRate;
    }

    public void setSelfDrainsRate(Object selfDrainsRate) {
        this.selfDrainsRate = selfDrainsRate;
    }

    public int getOldBeltNew() {
        return oldBeltNew;
    }

    public void setOldBeltNew(int oldBeltNew) {
        this.oldBeltNew = oldBeltNew;
    }

    public Object getOldBeltNewRate() {
        return oldBeltNewRate;
    }

    public void setOldBeltNewRate(Object oldBeltNewRate) {
        this.oldBeltNewRate = oldBeltNewRate;
    }

    public int getFullStaff() {
        return fullStaff;
    }

    public void setFullStaff(int fullStaff) {
        this.fullStaff = fullStaff;
    }

    /**
     * Returns the untyped rate, which may be null as in the sample, so a caller needs a null check
     * before using it as text.
     */
    public Object getFullStaffRate() {
        return fullStaffRate;
    }

    public void setFullStaffRate(Object fullStaffRate) {
        this.fullStaffRate = fullStaffRate;
    }
}
