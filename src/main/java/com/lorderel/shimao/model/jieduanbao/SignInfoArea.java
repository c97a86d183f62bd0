/*
 * Holds one row of daily sign figures plus the SignInfoProject rows beneath it. Its scalar fields
 * match SignInfoProject one for one, with the nested list as the only addition. DailyRportForGroup
 * keeps a list of these rows. Nothing here totals the nested rows into this row's own amounts, so
 * the two can disagree unless whoever fills them keeps them in step.
 */
package com.lorderel.shimao.model.jieduanbao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 *  分公司  日数据
 */
public class SignInfoArea implements Serializable {
    private String itemCode;//明源编码
    private String itemName;//明源编码名称
    private BigDecimal subscribeAmt;//认购金
    private BigDecimal signAmt;//签约金
    private BigDecimal untreadAmt;//未处理金额
    private BigDecimal supplyAmt;//供货额金

    /**
     * Null until set; the getter returns the stored reference, so later changes to that list show
     * up through this object.
     */
    private List<SignInfoProject> projectList; //项目信息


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

    public BigDecimal getSubscribeAmt() {
        return subscribeAmt;
    }

    public void setSubscribeAmt(BigDecimal subscribeAmt) {
        this.subscribeAmt = subscribeAmt;
    }

    public BigDecimal getSignAmt() {
        return signAmt;
    }

    public void setSignAmt(BigDecimal signAmt) {
        this.signAmt = signAmt;
    }

    public BigDecimal getUntreadAmt() {
        return untreadAmt;
    }

    public void setUntreadAmt(BigDecimal untreadAmt) {
        this.untreadAmt = untreadAmt;
    }

    public BigDecimal getSupplyAmt() {
        return supplyAmt;
    }

    public void setSupplyAmt(BigDecimal supplyAmt) {
        this.supplyAmt = supplyAmt;
    }

    public List<SignInfoProject> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<SignInfoProject> projectList) {
        this.projectList = projectList;
    }
}
