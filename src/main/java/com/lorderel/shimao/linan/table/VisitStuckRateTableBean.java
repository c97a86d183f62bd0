package com.lorderel.shimao.linan.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * Visit-to-deal table: the area or project in the pinned column and its rate text at id 1.
 */
@SmartTable
public class VisitStuckRateTableBean {

    @SmartColumn(id = 1, name = "来访转成交率")
    private String rate;
    @SmartColumn(name = "区域/项目", fixed = true)
    private String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
