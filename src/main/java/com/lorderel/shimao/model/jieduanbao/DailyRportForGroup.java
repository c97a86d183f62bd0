/*
 * Holds group-wide daily figures, one level above DailyRportForArea. Instead of project rows it
 * keeps SignInfoArea and RecvInfoArea rows, and each of those carries its own project list, so the
 * data forms a two-level tree. No field is computed here, and the two totals are not derived from
 * the rows.
 */
package com.lorderel.shimao.model.jieduanbao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 集团 日数据
 */
public class DailyRportForGroup implements Serializable {
    private BigDecimal signAmt; //签约金额
    private BigDecimal recvAmt; //回款金额
    private List<SignInfoArea> signInfoList; //签约信息
    /**
     * Same property name as in DailyRportForArea, but here it holds branch-level RecvInfoArea
     * entries rather than project-level RecvInfoProject entries.
     */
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

    public List<SignInfoArea> getSignInfoList() {
        return signInfoList;
    }

    public void setSignInfoList(List<SignInfoArea> signInfoList) {
        this.signInfoList = signInfoList;
    }

    public List<RecvInfoArea> getRecvInfoAreaList() {
        return recvInfoAreaList;
    }

    public void setRecvInfoAreaList(List<RecvInfoArea> recvInfoAreaList) {
        this.recvInfoAreaList = recvInfoAreaList;
    }
}
