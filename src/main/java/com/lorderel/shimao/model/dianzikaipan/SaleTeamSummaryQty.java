/*
 * Orders teams by maxNum ascending, so dealTeamMaxNum must run first or every team compares as 0.
 */
package com.lorderel.shimao.model.dianzikaipan;

import java.math.BigDecimal;
import java.util.Comparator;

public class SaleTeamSummaryQty implements Comparator<SaleTeamSummary>  {
    @Override
    public int compare(SaleTeamSummary lhs, SaleTeamSummary rhs) {
        return new BigDecimal(lhs.getMaxNum()).compareTo(new BigDecimal(rhs.getMaxNum()));
    }
}
