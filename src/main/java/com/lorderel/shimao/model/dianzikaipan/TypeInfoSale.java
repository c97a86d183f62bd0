/*
 * Serializable row for one item in an opening breakdown: its name, product type, opening and sold
 * quantities and amounts, and a sale rate, all set from outside and null until then. The
 * TypeInfoSaleCptBy comparators sort rows by name length, opening quantity or sale rate, so the
 * field each one reads must be non-null before sorting.
 */
package com.lorderel.shimao.model.dianzikaipan;

import java.io.Serializable;
import java.math.BigDecimal;

public class TypeInfoSale implements Serializable {
    private String itemName;
    private BigDecimal openCereQty;
    private BigDecimal saleQty;
    private BigDecimal openCereAmt;
    private BigDecimal saleAmt;
    private String productType;
    private BigDecimal saleRate;

    private BigDecimal maxAmt = new BigDecimal("0");

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public BigDecimal getOpenCereQty() {
        return openCereQty;
    }

    public void setOpenCereQty(BigDecimal openCereQty) {
        this.openCereQty = openCereQty;
    }

    public BigDecimal getSaleQty() {
        return saleQty;
    }

    public void setSaleQty(BigDecimal saleQty) {
        this.saleQty = saleQty;
    }

    public BigDecimal getOpenCereAmt() {
        return openCereAmt;
    }

    public void setOpenCereAmt(BigDecimal openCereAmt) {
        this.openCereAmt = openCereAmt;
    }

    public BigDecimal getSaleAmt() {
        return saleAmt;
    }

    public void setSaleAmt(BigDecimal saleAmt) {
        this.saleAmt = saleAmt;
    }

    public BigDecimal getSaleRate() {
        return saleRate;
    }

    /**
     * saleRate is stored as given; it is not derived from saleQty and openCereQty here.
     */
    public void setSaleRate(BigDecimal saleRate) {
        this.saleRate = saleRate;
    }
}
