/*
 * Orders teams by the character length of their team names, shortest first; a null name throws
 * NullPointerException.
 */
package com.lorderel.shimao.model.dianzikaipan;

import java.math.BigDecimal;
import java.util.Comparator;

public class SaleTeamSummaryName implements Comparator<SaleTeamSummary>  {
    @Override
    public int compare(SaleTeamSummary lhs, SaleTeamSummary rhs) {
        return new BigDecimal(lhs.getSaleTeam().length()).compareTo(new BigDecimal(rhs.getSaleTeam().length()));
    }
}
