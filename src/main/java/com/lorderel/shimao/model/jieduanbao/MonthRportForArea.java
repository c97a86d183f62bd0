/*
 * Holds one branch's monthly figures: two totals, monthly project sign rows and project receipt
 * rows. It uses the same RecvInfoProject type as the daily branch report, so receipt rows have one
 * shape for both day and month. Values pass through the getters and setters unchanged.
 */
package com.lorderel.shimao.model.jieduanbao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 分公司  月数据
 */
public class MonthRportForArea implements Serializable{

    private BigDecimal signAmt; //签约金额
    private BigDecimal recvAmt; //回款金额
    /**
     * Unlike the daily branch report, the sign list here is exposed as the signProjectList
     * property, not signInfoList, so code reading both report types must use different accessors.
     */
    private List<SignInfoProjectForMonth> signProjectList; //签约信息
    private List<RecvInfoProject> recvInfoAreaList;//回款信息


    public BigDecimal getSignAmt() {
        return signAmt;
    }

    public void setSignAmt(BigDecimal signAmt) {
        this.signAmt = signAmt;
    }

    public BigDecimal getRecvAmt() {
        return recvAmt;
    }

    public void setRecvAmt(BigDecimal recvAmt) {
        this.recvAmt = recvAmt;
    }

    public List<SignInfoProjectForMonth> getSignProjectList() {
        return signProjectList;
    }

    public void setSignProjectList(List<SignInfoProjectForMonth> signProjectList) {
        this.signProjectList = signProjectList;
    }

    public List<RecvInfoProject> getRecvInfoAreaList() {
        return recvInfoAreaList;
    }

    public void setRecvInfoAreaList(List<RecvInfoProject> recvInfoAreaList) {
        this.recvInfoAreaList = recvInfoAreaList;
    }
}
