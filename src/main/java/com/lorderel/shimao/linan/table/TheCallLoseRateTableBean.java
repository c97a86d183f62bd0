/*
 * Defines one SmartTable row of call-loss figures per region or project: callers, lost customers
 * and the loss rate. The field names match the answer-rate bean, but here the headers count
 * callers and lost customers, so the two beans are not interchangeable for display.
 */
package com.lorderel.shimao.linan.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable
public class TheCallLoseRateTableBean {

    @SmartColumn(id = 1, name = "来电人数")
    private int callsNum;
    @SmartColumn(id = 2, name = "丢失客户量")
    private int failNum;
    @SmartColumn(id = 3, name = "来电丢失率")
    private String loseRate;

    @SmartColumn(name = "区域/项目", fixed = true)
    private String area;


    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getCallsNum() {
        return callsNum;
    }

    public void setCallsNum(int callsNum) {
        this.callsNum = callsNum;
    }

    public int getFailNum() {
        return failNum;
    }

    public void setFailNum(int failNum) {
        this.failNum = failNum;
    }


    public String getLoseRate() {
        return loseRate;
    }

    public void setLoseRate(String loseRate) {
        this.loseRate = loseRate;
    }
}
