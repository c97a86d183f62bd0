/*
 * Holds group-wide monthly figures. Sign data appears twice: signAreaList carries
 * SignInfoAreaForMonth rows, each with its own nested project list, while signProjectList holds
 * project rows directly at the top level. This class does not link or reconcile the two. Receipt
 * rows are branch-level RecvInfoArea entries with their own nested projects.
 */
package com.lorderel.shimao.model.jieduanbao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 集团 月数据
 */
public class MonthRportForGroup implements Serializable{
    private BigDecimal signAmt; //签约金额
    private BigDecimal recvAmt; //回款金额
    private List<SignInfoAreaForMonth> signAreaList; //签约 分公司信息
    /**
     * Both sign lists start null, and neither setter copies or validates its argument, so the
     * stored list is the caller's own instance.
     */
    private List<SignInfoProjectForMonth> signProjectList; //签约 明源编码信息
    private List<RecvInfoArea> recvInfoAreaList;//回款信息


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

    public List<SignInfoAreaForMonth> getSignAreaList() {
        return signAreaList;
    }

    public void setSignAreaList(List<SignInfoAreaForMonth> signAreaList) {
        this.signAreaList = signAreaList;
    }

    public List<SignInfoProjectForMonth> getSignProjectList() {
        return signProjectList;
    }

    public void setSignProjectList(List<SignInfoProjectForMonth> signProjectList) {
        this.signProjectList = signProjectList;
    }

    public List<RecvInfoArea> getRecvInfoAreaList() {
        return recvInfoAreaList;
    }

    public void setRecvInfoAreaList(List<RecvInfoArea> recvInfoAreaList) {
        this.recvInfoAreaList = recvInfoAreaList;
    }
}
