/*
 * Defines one SmartTable row of call-editing figures per region or project: customers needing an
 * edit, how many remain unedited, and the edit rate as text. The rate is stored, not computed, so
 * editNum and unEditNum are shown exactly as set.
 */
package com.lorderel.shimao.linan.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable
public class TheCallEditRateTableBean {

    @SmartColumn(id = 1, name = "需编辑客户")
    private int editNum;
    @SmartColumn(id = 2, name = "未编辑个数")
    private int unEditNum;
    @SmartColumn(id = 3, name = "来电编辑率")
    private String rate;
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

    public int getEditNum() {
        return editNum;
    }

    public void setEditNum(int editNum) {
        this.editNum = editNum;
    }

    public int getUnEditNum() {
        return unEditNum;
    }

    public void setUnEditNum(int unEditNum) {
        this.unEditNum = unEditNum;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
