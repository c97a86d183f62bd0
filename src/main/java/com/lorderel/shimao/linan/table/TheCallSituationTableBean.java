/*
 * Defines one SmartTable row tracing calls through to deals per region or project: calls, calls
 * converted to visits, that conversion rate, deals from those visits and the deal rate. Ids 1 to 5
 * interleave counts and rates, so each rate sits right after its count.
 */
package com.lorderel.shimao.linan.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable
public class TheCallSituationTableBean {

    @SmartColumn(id = 1, name = "来电")
    private int calls;
    /**
     * The header labels this count as calls turned into visits, and sucRate at id 3 is its rate;
     * go by the headers, not the field names, to tell what each value holds.
     */
    @SmartColumn(id = 2, name = "电转访量")
    private int fail;
    @SmartColumn(id = 3, name = "电转访率")
    private String sucRate;
    @SmartColumn(id = 4, name = "电-访成交量")
    private int success;
    @SmartColumn(id = 5, name = "电-访成交率")
    private String rate;
    @SmartColumn(name = "区域/项目", fixed = true)
    private String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getCalls() {
        return calls;
    }

    public void setCalls(int calls) {
        this.calls = calls;
    }

    public int getFail() {
        return fail;
    }

    public void setFail(int fail) {
        this.fail = fail;
    }

    public String getSucRate() {
        return sucRate;
    }

    public void setSucRate(String sucRate) {
        this.sucRate = sucRate;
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
