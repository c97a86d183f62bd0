package com.lorderel.shimao.model.rengou;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Subscription figures of one product type: amount, share of the total, area and count.
 * amtWeiZhuan is the unsigned amount of the same type, shown beside amt in the two-bar chart.
 */
public class SubscribeByType implements Serializable {
    private String subscribeType;//产品类型
    private BigDecimal amt;//金额
    private BigDecimal amtWeiZhuan;//未签约金额
    private BigDecimal rate;//占比
    private int area;//面积
    private int num;//套数

    public String getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(String subscribeType) {
        this.subscribeType = subscribeType;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public BigDecimal getAmtWeiZhuan() {
        return amtWeiZhuan;
    }

    public void setAmtWeiZhuan(BigDecimal amtWeiZhuan) {
        this.amtWeiZhuan = amtWeiZhuan;
    }

    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
