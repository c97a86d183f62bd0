/*
 * Holds one item's amounts split into five age buckets. Items are ordered by the sum of all five
 * buckets, so sorting a list of them ranks items by total outstanding amount.
 */
package com.lorderel.shimao.model.rengou;

import java.io.Serializable;
import java.math.BigDecimal;

public class AgingInfo implements Serializable, Comparable<AgingInfo> {

    private String itemCode;
    private String itemName;
    /**
     * This is the first bucket, the one before the 7-15 day range that follows. It is summed with
     * the others in compareTo.
     */
    private BigDecimal aging7;
    private BigDecimal aging15;//7-15天
    private BigDecimal aging30;//15-30天
    private BigDecimal aging180;//30-180天
    private BigDecimal agingMore;//180天以上

    public BigDecimal getAging7() {
        return aging7;
    }

    public void setAging7(BigDecimal aging7) {
        this.aging7 = aging7;
    }

    public BigDecimal getAging15() {
        return aging15;
    }

    public void setAging15(BigDecimal aging15) {
        this.aging15 = aging15;
    }

    public BigDecimal getAging30() {
        return aging30;
    }

    public void setAging30(BigDecimal aging30) {
        this.aging30 = aging30;
    }

    public BigDecimal getAging180() {
        return aging180;
    }

    public void setAging180(BigDecimal aging180) {
        this.aging180 = aging180;
    }

    public BigDecimal getAgingMore() {
        return agingMore;
    }

    public void setAgingMore(BigDecimal agingMore) {
        this.agingMore = agingMore;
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

    @Override
    public int compareTo(AgingInfo another) {
        // The method adds the five buckets on each side and compares the totals. For example,
        // buckets 1, 2, 3, 4, 5 give a total of 15, which compares greater than a row totalling
        // 10. Every bucket on both objects must be non-null, or add throws NullPointerException.
        return this.getAging7().add(this.getAging15().add(this.getAging30().add(this.getAging180().add(this.getAgingMore()))))
                .compareTo(another.getAging7().add(another.getAging15().add(
                        another.getAging30().add(another.getAging180().add(another.getAgingMore())))));
    }
}
