/*
 * Defines one row of a SmartTable grid of report results per type: valid reports, invalid reports,
 * visits, visit rate and deal rate. The @SmartTable and @SmartColumn annotations let the library
 * build the columns from the fields. Each header's text comes from its name attribute, and ids 1
 * to 5 set the order of the data columns.
 */
package com.lorderel.shimao.linan.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable
public class ChannelAnalysisTableBean {

    @SmartColumn(id = 1, name = "有效报备")
    private int validDevice;
    @SmartColumn(id = 2, name = "无效报备")
    private int unValidDevice;
    @SmartColumn(id = 3, name = "到访")
    private int visitNum;
    @SmartColumn(id = 4, name = "到访率")
    private String visitRate;
    @SmartColumn(id = 5, name = "成交率")
    private String transactionRate;
    /**
     * The type label column is marked fixed so it stays in place while the other columns scroll
     * sideways; it carries no id.
     */
    @SmartColumn(name = "类型",fixed = true)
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
