/*
 * Holds one branch's daily figures: two totals plus project-level sign rows and receipt rows.
 * Values are filled through setters and read back through getters with no calculation in between.
 * The lists are stored and returned by reference, so a caller that edits a returned list edits
 * this report.
 */
package com.lorderel.shimao.model.jieduanbao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 *           分公司  日数据
 */
public class DailyRportForArea implements Serializable {
    private BigDecimal signAmt; //签约金额
    private BigDecimal recvAmt; //回款金额
    /**
     * Null until setSignInfoList is called; after that the getter returns that exact list
     * instance.
     */
    private List<SignInfoProject> signInfoList; //签约信息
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

    public List<SignInfoProject> getSignInfoList() {
        return signInfoList;
    }

    public void setSignInfoList(List<SignInfoProject> signInfoList) {
        this.signInfoList = signInfoList;
    }

    public List<RecvInfoProject> getRecvInfoAreaList() {
        return recvInfoAreaList;
    }

    public void setRecvInfoAreaList(List<RecvInfoProject> recvInfoAreaList) {
        this.recvInfoAreaList = recvInfoAreaList;
    }
}
