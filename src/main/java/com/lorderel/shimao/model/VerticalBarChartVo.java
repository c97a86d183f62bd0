/*
 * Serializable label-and-amount pair for a vertical bar chart, given both values at construction;
 * it has no natural ordering, so sorting goes through VerticalBarChartAmtCpt or
 * VerticalBarChartNameCpt.
 */
package com.lorderel.shimao.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class VerticalBarChartVo implements Serializable {
    private String typeName;
    private BigDecimal amt;

    public VerticalBarChartVo(String typeName, BigDecimal amt) {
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
}
