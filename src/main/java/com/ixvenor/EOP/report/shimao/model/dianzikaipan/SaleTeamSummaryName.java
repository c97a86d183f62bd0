/*
 * Orders teams by the length of their saleTeam name, shortest first. A null name throws.
 */
package com.ixvenor.EOP.report.shimao.model.dianzikaipan;

import java.math.BigDecimal;
import java.util.Comparator;

public class SaleTeamSummaryName implements Comparator<SaleTeamSummary>{

	@Override
	public int compare(SaleTeamSummary lhs, SaleTeamSummary rhs) {
		return new BigDecimal(lhs.getSaleTeam().length()).compareTo(new BigDecimal(rhs.getSaleTeam().length()));
	}

}
