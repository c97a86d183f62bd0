/*
 * Orders teams by maxRate ascending; unless dealRate has run, every team compares equal at 0.
 */
package com.lorderel.shimao.model.dianzikaipan;

import java.math.BigDecimal;
import java.util.Comparator;

public class SaleTeamSummaryRate implements Comparator<SaleTeamSummary> {
    @Override
    public int compare(SaleTeamSummary lhs, SaleTeamSummary rhs) {
        return new BigDecimal(lhs.getMaxRate()).compareTo(new BigDecimal(rhs.getMaxRate()));
    }
}
