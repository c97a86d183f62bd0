/*
 * Serializable label-and-amount pair whose natural ordering is by amount, so Collections.sort or a
 * sorted collection puts the smallest amount first.
 */
package com.lorderel.shimao.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class TwoWayBarVo implements Serializable, Comparable<TwoWayBarVo>  {
    private String typeName;
    private BigDecimal amt;

    public TwoWayBarVo(String typeName, BigDecimal amt) {
        this.typeName = typeName;
        this.amt = amt;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    @Override
    public int compareTo(TwoWayBarVo another) {
        // BigDecimal.compareTo ignores scale, so 2.0 and 2.00 rank equal; a null amount on either
        // side throws NullPointerException.
        return getAmt().compareTo(another.getAmt());
    }
}
