/*
 * Holds one row of the channel performance table: a name, a total count, and five channel
 * categories, each with an integer count and a percentage rate stored as text. Its fields are the
 * same as those of the area breakdown row; the only difference is the declared return type of
 * getFullStaffRate.
 */
package com.lorderel.shimao.linan.bean;

/**
 * Sample rates equal count divided by total, rounded to two decimals: selfVisit 5 of 12 is
 * 0.41666, shown as 41.67%, and mediumVisit 7 of 12 is 0.58333, shown as 58.33%. Zero counts come
 * through as 0 without a percent sign.
 */
public class ChannelDitchAnalysisResp {
    /**
     * name : 上海
     * total : 12
     * selfVisit : 5
     * selfVisitRate : 41.67%
     * mediumVisit : 7
     * mediumVisitRate : 58.33%
     * selfDrains : 0
     * selfDrainsRate : 0
     * oldBeltNew : 0
     * oldBeltNewRate : 0
     * fullStaff : 0
     * fullStaffRate : 0
     */

    private String name;
    /**
     * The sample total 12 equals selfVisit 5 plus mediumVisit 7, with the other three counts at 0.
     */
    private int total;
    private int selfVisit;
    private String selfVisitRate;
    private int mediumVisit;
    private String mediumVisitRate;
    private int selfDrains;
    private String selfDrainsRate;
    private int oldBeltNew;
    private String oldBeltNewRate;
    private int fullStaff;
    private String fullStaffRate;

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

    public String getMediumVisitRate() {
        return mediumVisitRate;
    }

    public void setMediumVisitRate(String mediumVisitRate) {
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

    /**
     * Returns the String field typed as Object, while setFullStaffRate still takes a String. A
     * caller that needs text must cast the result or call toString, after checking for null, since
     * the field stays null until set.
     */
    public Object getFullStaffRate() {
        return fullStaffRate;
    }

    public void setFullStaffRate(String fullStaffRate) {
        this.fullStaffRate = fullStaffRate;
    }
}
