/*
 * Defines one row of a SmartTable grid of report results per region, with the same five data
 * fields as the type-keyed channel table; only the header wording and the label column differ.
 * Headers come from each @SmartColumn name, and ids 1 to 5 order the data columns, so a new column
 * needs an id that keeps that order.
 */
package com.lorderel.shimao.linan.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable
public class ChannelAreaAnalysisTableBean {

    @SmartColumn(id = 1, name = "报备有效")
    private int validDevice;
    @SmartColumn(id = 2, name = "报备无效")
    private int unValidDevice;
    @SmartColumn(id = 3, name = "到访")
    private int visitNum;
    @SmartColumn(id = 4, name = "到访率")
    private String visitRate;
    @SmartColumn(id = 5, name = "成交率")
    private String transactionRate;
    /**
     * Though named type, this field fills the fixed region column, which stays in place as the
     * grid scrolls sideways.
     */
    @SmartColumn(name = "区域",fixed = true)
    private String type;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getValidDevice() {
        return validDevice;
    }

    public void setValidDevice(int validDevice) {
        this.validDevice = validDevice;
    }

    public int getUnValidDevice() {
        return unValidDevice;
    }

    public void setUnValidDevice(int unValidDevice) {
        this.unValidDevice = unValidDevice;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    public String getVisitRate() {
        return visitRate;
    }

    public void setVisitRate(String visitRate) {
        this.visitRate = visitRate;
    }

    public String getTransactionRate() {
        return transactionRate;
    }

    public void setTransactionRate(String transactionRate) {
        this.transactionRate = transactionRate;
    }
}
