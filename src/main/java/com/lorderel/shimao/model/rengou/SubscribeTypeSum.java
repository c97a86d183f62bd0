/*
 * Holds one row of a subscription summary table. The row is identified by three descriptive
 * strings. It has four count-and-amount pairs: signed, unsigned, stock and unstock. The class only
 * stores values. Counts default to 0 and amounts to null until set.
 */
package com.lorderel.shimao.model.rengou;

import java.io.Serializable;
import java.math.BigDecimal;

public class SubscribeTypeSum implements Serializable {
    private String itemna;//产品系数描述
    private String ktext;//楼号
    private String post;//具体产品类型

    /**
     * Each category pairs an int count with a BigDecimal amount. The two fields of a pair are set
     * separately, so the caller must keep them consistent.
     */
    private int zcountOfSign;
    private BigDecimal moneyOfSign;
    private int zcountOfUNSign;
    private BigDecimal moneyOfUNSign;


    /**
     * The stock and unstock pairs mirror the sign and unsign pairs in layout. Nothing here checks
     * that they add up to any total.
     */
    private int zcountOfStock;
    private BigDecimal moneyOfStock;
    private int zcountOfUNStock;
    private BigDecimal moneyOfUNStock;


    public String getItemna() {
        return itemna;
    }

    public void setItemna(String itemna) {
        this.itemna = itemna;
    }

    public String getKtext() {
        return ktext;
    }

    public void setKtext(String ktext) {
        this.ktext = ktext;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public BigDecimal getMoneyOfSign() {
        return moneyOfSign;
    }

    public void setMoneyOfSign(BigDecimal moneyOfSign) {
        this.moneyOfSign = moneyOfSign;
    }

    public BigDecimal getMoneyOfStock() {
        return moneyOfStock;
    }

    public void setMoneyOfStock(BigDecimal moneyOfStock) {
        this.moneyOfStock = moneyOfStock;
    }

    public BigDecimal getMoneyOfUNSign() {
        return moneyOfUNSign;
    }

    public void setMoneyOfUNSign(BigDecimal moneyOfUNSign) {
        this.moneyOfUNSign = moneyOfUNSign;
    }

    public BigDecimal getMoneyOfUNStock() {
        return moneyOfUNStock;
    }

    public void setMoneyOfUNStock(BigDecimal moneyOfUNStock) {
        this.moneyOfUNStock = moneyOfUNStock;
    }

    public int getZcountOfSign() {
        return zcountOfSign;
    }

    public void setZcountOfSign(int zcountOfSign) {
        this.zcountOfSign = zcountOfSign;
    }

    public int getZcountOfStock() {
        return zcountOfStock;
    }

    public void setZcountOfStock(int zcountOfStock) {
        this.zcountOfStock = zcountOfStock;
    }

    public int getZcountOfUNSign() {
        return zcountOfUNSign;
    }

    public void setZcountOfUNSign(int zcountOfUNSign) {
        this.zcountOfUNSign = zcountOfUNSign;
    }

    public int getZcountOfUNStock() {
        return zcountOfUNStock;
    }

    public void setZcountOfUNStock(int zcountOfUNStock) {
        this.zcountOfUNStock = zcountOfUNStock;
    }
}
