/*
 * Carries one amount as a BigDecimal, which keeps decimal values exact; the field stays null until
 * setAmount is called.
 */
package com.lorderel.shimao.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 达成趋势：一个月的金额（首页签约、回款折线图的一个点）
 */
public class ReachTrend implements Serializable {
    //金额
    private BigDecimal amount;

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
