/*
 * Holds one row of the subscription summary, for an area, project or consultant named by itemCode
 * and itemName. It pairs the subscribed figures (amt, area, num, avgPrice) with the actual ones
 * and the amount in tdjday. Every figure is stored as given, and nothing is derived inside the
 * class.
 */
package com.lorderel.shimao.model.rengou;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the subscription summary per area, project or consultant: the subscribed amount,
 * area, count and average price, and the actual figures beside them.
 */
public class SubscribeSum implements Serializable {
    private String itemCode;//区域/项目编码
    private String itemName;//区域/项目名称
    private BigDecimal amt;//认购金额
    /**
     * area and num are int, while actualArea is BigDecimal. The subscribed area therefore holds
     * whole units only and reads 0 when not set, whereas the actual area keeps decimals and stays
     * null.
     */
    private int area;//认购面积
    private int num;//认购套数
    /**
     * avgPrice is not computed from amt and area here. Changing either leaves it unchanged, so
     * code that edits the amount or the area must set avgPrice too.
     */
    private BigDecimal avgPrice;//认购均价
    private BigDecimal actualAmt;//实际认购金额
    private BigDecimal actualArea;//实际认购面积
    private BigDecimal actualAvgPrice;//实际认购均价
    private BigDecimal tdjday;//退订金额

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public BigDecimal getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(BigDecimal avgPrice) {
        this.avgPrice = avgPrice;
    }

    public BigDecimal getActualAmt() {
        return actualAmt;
    }

    public void setActualAmt(BigDecimal actualAmt) {
        this.actualAmt = actualAmt;
    }

    public BigDecimal getActualArea() {
        return actualArea;
    }

    public void setActualArea(BigDecimal actualArea) {
        this.actualArea = actualArea;
    }

    public BigDecimal getActualAvgPrice() {
        return actualAvgPrice;
    }

    public void setActualAvgPrice(BigDecimal actualAvgPrice) {
        this.actualAvgPrice = actualAvgPrice;
    }

    public BigDecimal getTdjday() {
        return tdjday;
    }

    public void setTdjday(BigDecimal tdjday) {
        this.tdjday = tdjday;
    }
}
