/*
 * Holds one branch's receipt figures and the RecvInfoProject rows beneath it. Amounts are
 * BigDecimal values passed through unchanged. The claim rate is the only field kept as text, and
 * its getter turns the placeholder "-" into "0". No serialVersionUID is declared, so the JVM
 * derives one from the class shape, and adding or renaming a field changes serialization
 * compatibility.
 */
package com.lorderel.shimao.model.jieduanbao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 分公司 回款
 */
public class RecvInfoArea implements Serializable{
    private String areaCode; //代码
    private String areaName; //名称
    private BigDecimal recvAmt; //回款金额
    private BigDecimal cashAmt; //现金额
    private BigDecimal mortgageAmt; //按揭金额
    private BigDecimal untreadAmt; //项目下的未签约金额

    private BigDecimal receivedQuotaAmt; //已认领定额
    /**
     * Stored as a String here, while RecvInfoProject stores an int, so only this form can carry
     * the "-" that the getter rewrites.
     */
    private String receivedRate; //认领率

    private List<RecvInfoProject> projectList; //项目集


    public BigDecimal getReceivedQuotaAmt() {
        return receivedQuotaAmt;
    }

    public void setReceivedQuotaAmt(BigDecimal receivedQuotaAmt) {
        this.receivedQuotaAmt = receivedQuotaAmt;
    }

    public String getReceivedRate() {
        // Exactly "-" reads back as "0"; any other value, including null, is returned as stored,
        // so a stored "12.5" reads back as "12.5".
        return "-".equals(receivedRate)?"0":receivedRate;
    }

    public void setReceivedRate(String receivedRate) {
        this.receivedRate = receivedRate;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public BigDecimal getRecvAmt() {
        return recvAmt;
    }

    public void setRecvAmt(BigDecimal recvAmt) {
        this.recvAmt = recvAmt;
    }

    public BigDecimal getCashAmt() {
        return cashAmt;
    }

    public void setCashAmt(BigDecimal cashAmt) {
        this.cashAmt = cashAmt;
    }

    public BigDecimal getMortgageAmt() {
        return mortgageAmt;
    }

    public void setMortgageAmt(BigDecimal mortgageAmt) {
        this.mortgageAmt = mortgageAmt;
    }

    public BigDecimal getUntreadAmt() {
        return untreadAmt;
    }

    public void setUntreadAmt(BigDecimal untreadAmt) {
        this.untreadAmt = untreadAmt;
    }

    public List<RecvInfoProject> getProjectList() {
        return projectList;
    }

    public void setProjectList(List<RecvInfoProject> projectList) {
        this.projectList = projectList;
    }
}
