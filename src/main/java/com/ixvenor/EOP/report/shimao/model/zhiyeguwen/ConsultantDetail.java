/*
 * Holds one detail row for a consultant's unit: building and unit, customer and source,
 * subscription and signing dates, aging, contract amount and a lapse reason. All fields are
 * independent bean properties with no derived values.
 */
package com.ixvenor.EOP.report.shimao.model.zhiyeguwen;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 置业顾问项目明细
 */
public class ConsultantDetail implements Serializable {
    /**
     * 置业顾问
     */
    private String conName;
    /**
     * 楼栋
     */
    private String buildingName;
    /**
     * 房号
     */
    private String unitName;
    /**
     * 客户来源
     */
    private String sourceName;
    /**
     * 客户名称
     */
    private String cusName;
    /**
     * 认购日期
     */
    private String subsDate;
    /**
     * 签约日期 如无则留空
     */
    private String signDate;
    /**
     * 账龄
     */
    private String aging;
    /**
     * 合同金额
     */
    private BigDecimal agreementAmt;
    /**
     * 失效原因
     */
    private String reason;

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

    /**
     * Dates are held as text, so no parsing or validation happens here, and comparing two of them
     * as strings orders them by characters, not by calendar.
     */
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

    /**
     * Aging is text as well, not a number of days, so it cannot be summed or compared numerically
     * without parsing.
     */
    public String getAging() {
        return aging;
    }

    public void setAging(String aging) {
        this.aging = aging;
    }

    /**
     * The contract amount is the only numeric field and stays null until set.
     */
    public BigDecimal getAgreementAmt() {
        return agreementAmt;
    }

    public void setAgreementAmt(BigDecimal agreementAmt) {
        this.agreementAmt = agreementAmt;
    }

    /**
     * The reason is stored as given; nothing here ties it to an empty signing date.
     */
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
