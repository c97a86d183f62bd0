/*
 * Holds one project's monthly sign figures, tagged with both its branch code and name and its own
 * item code and name. The tags keep a row tied to its branch even in a flat list such as
 * MonthRportForGroup's signProjectList. The amount fields match SignInfoAreaForMonth column for
 * column. All values are stored as supplied; the two rate getters are the only accessors that
 * change output, turning "-" into "0".
 */
package com.lorderel.shimao.model.jieduanbao;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 集团 项目信息
 */
public class SignInfoProjectForMonth implements Serializable {
    /**
     * Repeats the branch identity on each project row; when the row also sits in a
     * SignInfoAreaForMonth list, this class does not check that areaCode matches that parent's
     * code.
     */
    private String areaCode;//分公司代码
    private String areaName;//分公司名称
    private String itemCode;//明源编码
    private String itemName;//明源编码名称
    private BigDecimal quotaAmt;//本月定额
    private BigDecimal subscribe1Amt;//定额认购
    private BigDecimal subscribe2Amt;//非定额认购
    private BigDecimal subscribeSum;//累计认购
    private BigDecimal sign1Amt;//定额签约
    private BigDecimal sign2Amt;//非定约签约
    private BigDecimal sign3Amt;//定额前转签
    /**
     * Kept apart from sign1Amt, sign2Amt and sign3Amt: with parts of 100, 50 and 20, this field
     * reads whatever was set, which is 170 only if the filler computed it.
     */
    private BigDecimal signTotalAmt;//本月总签约
    /**
     * hgAmt, qbAmt and qtAmt have their own accessors and are independent of sign1Amt, sign2Amt
     * and sign3Amt, even where the labels match, so setting one pair leaves the other untouched.
     */
    private BigDecimal hgAmt;//定额签约
    private BigDecimal qbAmt;//定约签约
    private BigDecimal qtAmt;//前转签约

    /**
     * Stored separately from signTotalAmt; neither value is derived from the other here.
     */
    private BigDecimal signSum;//累计签约
    /**
     * Text, so the producer's formatting is preserved; getSignRate changes only the "-"
     * placeholder.
     */
    private String signRate;//签约达成率
    private BigDecimal untread1Amt;//定额未处理
    private BigDecimal untread2Amt;//非定额未处理
    /**
     * Not computed from untread1Amt and untread2Amt; it holds whatever the setter last received.
     */
    private BigDecimal untreadSum;//累计未处理
    private String untreadRate;//未处理占比
    private BigDecimal supplyAmt;//供货额
    private BigDecimal stockAmt;//本月库存
    private BigDecimal rgwzqAmt;//本月认购外转签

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

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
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

    /**
     * Returns "0" for a stored "-", and otherwise the stored string unchanged, null included.
     */
    public String getSignRate() {
        return "-".equals(signRate)?"0":signRate;
    }

    public void setSignRate(String signRate) {
        this.signRate = signRate;
    }

    /**
     * Same "-" to "0" rule as getSignRate, applied to the untreated share.
     */
    public String getUntreadRate() {
        return "-".equals(untreadRate)?"0":untreadRate;
    }

    public void setUntreadRate(String untreadRate) {
        this.untreadRate = untreadRate;
    }

    public BigDecimal getRgwzqAmt() {
        return rgwzqAmt;
    }

    public void setRgwzqAmt(BigDecimal rgwzqAmt) {
        this.rgwzqAmt = rgwzqAmt;
    }
}
