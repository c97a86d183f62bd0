/*
 * Defines one SmartTable row of call-answer figures per region or project: incoming calls,
 * unanswered calls and the answer rate. The counts are ints and the rate is preformatted text, so
 * nothing here derives sucRate from the two counts; the caller must keep them consistent.
 */
package com.lorderel.shimao.linan.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable
public class TheCallConnectRateTableBean {

    @SmartColumn(id = 1, name = "来电次数")
    private int callsNum;
    @SmartColumn(id = 2, name = "未接通次数")
    private int failNum;
    @SmartColumn(id = 3, name = "来电接通率")
    private String sucRate;
    /**
     * Fixed label column, kept visible while scrolling.
     */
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

    public String getSucRate() {
        return sucRate;
    }

    public void setSucRate(String sucRate) {
        this.sucRate = sucRate;
    }
}
