/*
 * Describes one lost-customer row: the consultant, the unit by building and room, the customer and
 * source, the subscription and signing dates, the agreement amount and a reason. Every field
 * except agreementAmt is a String, and the class only stores what it is handed.
 */
package com.lorderel.shimao.model.zhiyeguwen;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 流失客户一览
 */
public class ConsultantDetail implements Serializable{
    private String conName;//咨询师名称
    private String buildingName;//栋座
    private String unitName;//房号
    private String sourceName;//客户来源
    private String cusName;//客户名称

    private String subsDate;//认购日期
    private String signDate;//签约日期
    /**
     * The codes run from 0 to 4 as single digits, so comparing them as strings gives the same
     * order as comparing them as numbers; for example "1" sorts before "3".
     */
    private String aging;//账龄(签约日)排序 0.小于1年 1.1-2年  2.2-3年 3.3-4年 4.4-5年（前面小，后面大，序号排序就是这里的数字）
    /**
     * Unlike the dates, this is kept as a BigDecimal rather than text, so it can be summed or
     * compared without parsing.
     */
    private BigDecimal agreementAmt;
    private String reason;//原因

    public String getConName() {
        return conName;
    }

    public void setConName(String conName) {
        this.conName = conName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getSubsDate() {
        return subsDate;
    }

    public void setSubsDate(String subsDate) {
        this.subsDate = subsDate;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getAging() {
        return aging;
    }

    public void setAging(String aging) {
        this.aging = aging;
    }

    public BigDecimal getAgreementAmt() {
        return agreementAmt;
    }

    public void setAgreementAmt(BigDecimal agreementAmt) {
        this.agreementAmt = agreementAmt;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
