/*
 * Defines one SmartTable row showing visit counts by source, each source's share, and a total, per
 * region or project. Ids 1 to 10 pair each count with its share column and id 11 puts the total
 * last, so inserting a column means renumbering the ids after it. The fields match
 * VisitSituationResp, whose name field corresponds to area here, so filling a row from a response
 * means mapping name to area.
 */
package com.lorderel.shimao.linan.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable
public class VisitSituationTableBean {
    @SmartColumn(id = 1, name = "自访")
    private int selfVisit;
    /**
     * Shares are text set by the caller, and nothing here divides a count by the total. For
     * example, 30 self-visits out of 120 only shows as 25% if the caller formats it that way.
     */
    @SmartColumn(id = 2, name = "自访占比")
    private String selfVisitRate;
    @SmartColumn(id = 3, name = "中介")
    private int mediumVisit;
    @SmartColumn(id = 4, name = "中介占比")
    private String mediumVisitRate;
    @SmartColumn(id = 5, name = "自渠")
    private int selfDrains;
    @SmartColumn(id = 6, name = "自渠占比")
    private String selfDrainsRate;
    @SmartColumn(id = 7, name = "老带新")
    private int oldBeltNew;
    @SmartColumn(id = 8, name = "老带新占比")
    private String oldBeltNewRate;
    @SmartColumn(id = 9, name = "全民/员工")
    private int fullStaff;
    @SmartColumn(id = 10, name = "全民/员工占比")
    private String fullStaffRate;
    /**
     * total is not computed from the five counts; whatever is set is shown, even if it disagrees
     * with their sum.
     */
    @SmartColumn(id = 11, name = "总计")
    private int total;
    /**
     * Fixed label column with no id.
     */
    @SmartColumn(name = "区域/项目", fixed = true)
    private String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
