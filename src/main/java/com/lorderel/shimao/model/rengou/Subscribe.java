/*
 * Aggregates a subscription summary. It holds totals for amount, area and unsigned amount,
 * together with several lists: per-project sums, per-type rows, unsigned per-type rows, aging rows
 * and a type summary table. Setters store each list reference as given and getters return it
 * unchanged, so the caller and this object share the same list.
 */
package com.lorderel.shimao.model.rengou;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class Subscribe implements Serializable {
    //认购汇总
    private BigDecimal totalAmt;//认购总金额
    /**
     * Area is an int, unlike the BigDecimal amounts beside it.
     */
    private int totalArea;//认购面积
    private BigDecimal totalUnsignAmt;//未签约总金额

    private List<SubscribeSum> subscribeSumList;//认购项目汇总

    /**
     * This list and subscribeUnsign share the element type SubscribeByType, so RenGouTypeAgingCpt
     * can order either one.
     */
    private List<SubscribeByType> subscribeByTypeList;//分产品类型认购数量金额
    private List<SubscribeByType> subscribeUnsign;//分类型未签约
    /**
     * AgingInfo elements are Comparable by their five-bucket total, so Collections.sort works on
     * this list directly. Every bucket must be non-null for that sort.
     */
    private List<AgingInfo> agingList;//当天未签约账龄
    private List<SubscribeTypeSum> subscriptionSummaryList;//认购汇总表
    private BigDecimal tdjday;

    public BigDecimal getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }

    public int getTotalArea() {
        return totalArea;
    }

    public void setTotalArea(int totalArea) {
        this.totalArea = totalArea;
    }

    public BigDecimal getTotalUnsignAmt() {
        return totalUnsignAmt;
    }

    public void setTotalUnsignAmt(BigDecimal totalUnsignAmt) {
        this.totalUnsignAmt = totalUnsignAmt;
    }

    public List<SubscribeSum> getSubscribeSumList() {
        return subscribeSumList;
    }

    public void setSubscribeSumList(List<SubscribeSum> subscribeSumList) {
        this.subscribeSumList = subscribeSumList;
    }

    public List<SubscribeByType> getSubscribeByTypeList() {
        return subscribeByTypeList;
    }

    public void setSubscribeByTypeList(List<SubscribeByType> subscribeByTypeList) {
        this.subscribeByTypeList = subscribeByTypeList;
    }

    public List<SubscribeByType> getSubscribeUnsign() {
        return subscribeUnsign;
    }

    public void setSubscribeUnsign(List<SubscribeByType> subscribeUnsign) {
        this.subscribeUnsign = subscribeUnsign;
    }

    public List<AgingInfo> getAgingList() {
        return agingList;
    }

    public void setAgingList(List<AgingInfo> agingList) {
        this.agingList = agingList;
    }

    public List<SubscribeTypeSum> getSubscriptionSummaryList() {
        return subscriptionSummaryList;
    }

    public void setSubscriptionSummaryList(List<SubscribeTypeSum> subscriptionSummaryList) {
        this.subscriptionSummaryList = subscriptionSummaryList;
    }

    public BigDecimal getTdjday() {
        return tdjday;
    }

    public void setTdjday(BigDecimal tdjday) {
        this.tdjday = tdjday;
    }
}
