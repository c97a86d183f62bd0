/*
 * Holds one row of visit figures for a named region or project: a total, five per-source counts
 * and a share string for each source. It is a plain mutable holder with no logic, and its fields
 * stay 0 or null until a setter runs. Nothing here checks that the five counts add up to total, or
 * that each rate matches its count. The field set matches VisitSituationTableBean, except that the
 * label is called name here rather than area, so moving data between the two needs that one
 * mapping.
 */
package com.lorderel.shimao.linan.bean;

public class VisitSituationResp {
    private String name;
    private int total;
    private int selfVisit;
    /**
     * Rates are kept as ready-made text, so any number format or percent sign comes from whoever
     * calls the setter; nothing here computes them.
     */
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

    public String getFullStaffRate() {
        return fullStaffRate;
    }

    public void setFullStaffRate(String fullStaffRate) {
        this.fullStaffRate = fullStaffRate;
    }
}
