/*
 * Defines one SmartTable row of visits, deals and deal rate per type. The label field is named
 * area, but its fixed column is headed as a type. visitNum and success are counts, while rate is
 * text supplied by the caller.
 */
package com.lorderel.shimao.linan.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable
public class VisitAnalysisTableBean {


    /**
     * Fixed, so it stays visible during sideways scrolling.
     */
    @SmartColumn(name = "类型",fixed = true)
    private String area;
    @SmartColumn(id = 1, name = "到访")
    private int visitNum;
    @SmartColumn(id = 2, name = "成交")
    private int success;
    @SmartColumn(id = 3, name = "成交率")
    private String rate;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
