/*
 * Holds one branch's monthly sign figures for the group report: quota, subscription, signing,
 * untreated, supply and stock amounts, two rates kept as text, and the branch's
 * SignInfoProjectForMonth rows. Its fields mirror SignInfoProjectForMonth except for the item code
 * and name, so a branch row and its project rows share one column layout. Totals, sums and rates
 * are stored as given; no getter adds up the split amounts or divides to get a rate. Both rate
 * getters map "-" to "0".
 */
package com.lorderel.shimao.model.jieduanbao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 集团 月数据 分公司信息
 */
public class SignInfoAreaForMonth  implements Serializable{
    private String areaCode;//分公司代码
    private String areaName;//分公司名称
    private BigDecimal quotaAmt;//本月定额
    private BigDecimal subscribe1Amt;//定额认购
    private BigDecimal subscribe2Amt;//非定额认购
    private BigDecimal subscribeSum;//累计认购
    private BigDecimal sign1Amt;//定额签约
    private BigDecimal sign2Amt;//非定约签约
    private BigDecimal sign3Amt;//定额前转签
    /**
     * Stored separately from sign1Amt, sign2Amt and sign3Amt, and nothing here checks that it
     * equals their sum: parts of 100, 50 and 20 do not force a total of 170.
     */
    private BigDecimal signTotalAmt;//总签约额

    private BigDecimal signSum;//累计签约
    /**
     * Kept as text, so whatever formatting the producer applied stays as it is; getSignRate
     * rewrites only the "-" placeholder.
     */
    private String signRate;//签约达成率
    private BigDecimal untread1Amt;//定额未处理
    private BigDecimal untread2Amt;//非定额未处理
    private BigDecimal untreadSum;//累计未处理
    private String untreadRate;//未处理占比

    private BigDecimal supplyAmt;//供货额
    private BigDecimal stockAmt;//本月库存
    private BigDecimal rgwzqAmt;//本月认购外转签

    /**
     * hgAmt, qbAmt and qtAmt are fields apart from sign1Amt, sign2Amt and sign3Amt even where
     * their labels match, each with its own getter and setter, so filling one does not fill the
     * other.
     */
    private BigDecimal hgAmt;//定额签约
    private BigDecimal qbAmt;//定约签约
    private BigDecimal qtAmt;//前转签约

    /**
     * Starts as an empty ArrayList, so a branch with no projects reads back an empty list instead
     * of null; setSignProjectList can still replace it with any list, null included.
     */
    private List<SignInfoProjectForMonth> signProjectList =  new ArrayList<>();//项目信息


    /**
     * Returns the live list, so callers can add project rows to it directly instead of building a
     * separate list and calling the setter.
     */
    public List<SignInfoProjectForMonth> getSignProjectList() {
        return signProjectList;
    }

    public BigDecimal getHgAmt() {
        return hgAmt;
    }

    public void setHgAmt(BigDecimal hgAmt) {
        this.hgAmt = hgAmt;
    }

    public BigDecimal getQbAmt() {
        return qbAmt;
    }

    public void setQbAmt(BigDecimal qbAmt) {
        this.qbAmt = qbAmt;
    }

    public BigDecimal getQtAmt() {
        return qtAmt;
    }

    public void setQtAmt(BigDecimal qtAmt) {
        this.qtAmt = qtAmt;
    }

    public BigDecimal getSignTotalAmt() {
        return signTotalAmt;
    }

    public void setSignTotalAmt(BigDecimal signTotalAmt) {
        this.signTotalAmt = signTotalAmt;
    }

    /**
     * Replaces the list reference; the previous list is no longer reachable through this object.
     */
    public void setSignProjectList(List<SignInfoProjectForMonth> signProjectList) {
        this.signProjectList = signProjectList;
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

    public BigDecimal getQuotaAmt() {
        return quotaAmt;
    }

    public void setQuotaAmt(BigDecimal quotaAmt) {
        this.quotaAmt = quotaAmt;
    }

    public BigDecimal getSign1Amt() {
        return sign1Amt;
    }

    public void setSign1Amt(BigDecimal sign1Amt) {
        this.sign1Amt = sign1Amt;
    }

    public BigDecimal getSign2Amt() {
        return sign2Amt;
    }

    public void setSign2Amt(BigDecimal sign2Amt) {
        this.sign2Amt = sign2Amt;
    }

    public BigDecimal getSign3Amt() {
        return sign3Amt;
    }

    public void setSign3Amt(BigDecimal sign3Amt) {
        this.sign3Amt = sign3Amt;
    }

    public BigDecimal getSignSum() {
        return signSum;
    }

    public void setSignSum(BigDecimal signSum) {
        this.signSum = signSum;
    }

    public BigDecimal getSubscribe1Amt() {
        return subscribe1Amt;
    }

    public void setSubscribe1Amt(BigDecimal subscribe1Amt) {
        this.subscribe1Amt = subscribe1Amt;
    }

    public BigDecimal getSubscribe2Amt() {
        return subscribe2Amt;
    }

    public void setSubscribe2Amt(BigDecimal subscribe2Amt) {
        this.subscribe2Amt = subscribe2Amt;
    }

    public BigDecimal getSubscribeSum() {
        return subscribeSum;
    }

    public void setSubscribeSum(BigDecimal subscribeSum) {
        this.subscribeSum = subscribeSum;
    }

    public BigDecimal getStockAmt() {
        return stockAmt;
    }

    public void setStockAmt(BigDecimal stockAmt) {
        this.stockAmt = stockAmt;
    }

    public BigDecimal getSupplyAmt() {
        return supplyAmt;
    }

    public void setSupplyAmt(BigDecimal supplyAmt) {
        this.supplyAmt = supplyAmt;
    }

    public BigDecimal getUntread1Amt() {
        return untread1Amt;
    }

    public void setUntread1Amt(BigDecimal untread1Amt) {
        this.untread1Amt = untread1Amt;
    }

    public BigDecimal getUntread2Amt() {
        return untread2Amt;
    }

    public void setUntread2Amt(BigDecimal untread2Amt) {
        this.untread2Amt = untread2Amt;
    }

    public BigDecimal getUntreadSum() {
        return untreadSum;
    }

    public void setUntreadSum(BigDecimal untreadSum) {
        this.untreadSum = untreadSum;
    }

    public BigDecimal getRgwzqAmt() {
        return rgwzqAmt;
    }

    public void setRgwzqAmt(BigDecimal rgwzqAmt) {
        this.rgwzqAmt = rgwzqAmt;
    }

    /**
     * Returns "0" when the stored rate is exactly "-", and otherwise the stored value, null
     * included.
     */
    public String getSignRate() {
        return "-".equals(signRate)?"0":signRate;
    }

    public void setSignRate(String signRate) {
        this.signRate = signRate;
    }

    /**
     * Applies the same "-" to "0" rule as getSignRate, here to the untreated share.
     */
    public String getUntreadRate() {
        return "-".equals(untreadRate)?"0":untreadRate;
    }

    public void setUntreadRate(String untreadRate) {
        this.untreadRate = untreadRate;
    }
}
