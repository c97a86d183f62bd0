/*
 * Defines one SmartTable row of visit counts split by source for a region or project: self-visit,
 * agency, own channel, old-brings-new and all-staff. Unlike VisitSituationTableBean it has no
 * share columns and no total, so only the five counts appear.
 */
package com.lorderel.shimao.linan.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable
public class VisitChannelTableBean {
    @SmartColumn(id = 1, name = "自访")
    private int selfVisit;
    @SmartColumn(id = 2, name = "中介")
    private int mediumVisit;
    @SmartColumn(id = 3, name = "自渠")
    private int selfDrains;
    @SmartColumn(id = 4, name = "老带新")
    private int oldBeltNew;
    /**
     * Id 5 is the last data column, so a new source would need id 6 to appear after it.
     */
    @SmartColumn(id = 5, name = "全民/员工")
    private int fullStaff;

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

    public int getMediumVisit() {
        return mediumVisit;
    }

    public void setMediumVisit(int mediumVisit) {
        this.mediumVisit = mediumVisit;
    }

    public int getSelfDrains() {
        return selfDrains;
    }

    public void setSelfDrains(int selfDrains) {
        this.selfDrains = selfDrains;
    }

    public int getOldBeltNew() {
        return oldBeltNew;
    }

    public void setOldBeltNew(int oldBeltNew) {
        this.oldBeltNew = oldBeltNew;
    }

    public int getFullStaff() {
        return fullStaff;
    }

    public void setFullStaff(int fullStaff) {
        this.fullStaff = fullStaff;
    }
}
