/*
 * Serializable holder for one dated set of figures (admission, sign or received, received and
 * subscribed amounts), all BigDecimal and all null until set.
 */
package com.lorderel.shimao.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 签约或者回款金额
 */

public class HomeDetail implements Serializable {
    //入会额
    private BigDecimal admissionAmt;
    //签约或者回款金额
    private BigDecimal signAmt;
    //回款额
    private BigDecimal receivedAmt;
    //认购金额
    private BigDecimal subscribeAmt;
    //日期
    private String date;

    public BigDecimal getAdmissionAmt() {
        return admissionAmt;
    }

    public void setAdmissionAmt(BigDecimal admissionAmt) {
        this.admissionAmt = admissionAmt;
    }

    public BigDecimal getSignAmt() {
        return signAmt;
    }

    public void setSignAmt(BigDecimal signAmt) {
        this.signAmt = signAmt;
    }

    public BigDecimal getReceivedAmt() {
        return receivedAmt;
    }

    public void setReceivedAmt(BigDecimal receivedAmt) {
        this.receivedAmt = receivedAmt;
    }

    public BigDecimal getSubscribeAmt() {
        return subscribeAmt;
    }

    public void setSubscribeAmt(BigDecimal subscribeAmt) {
        this.subscribeAmt = subscribeAmt;
    }

    public String getDate() {
        return date;
    }

    /**
     * The date is kept as a plain String with no parsing or format check, so getDate returns
     * exactly what the caller stored.
     */
    public void setDate(String date) {
        this.date = date;
    }
}
