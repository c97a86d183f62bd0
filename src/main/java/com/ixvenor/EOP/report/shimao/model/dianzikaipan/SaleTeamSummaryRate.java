/*
 * Orders teams by ascending maxRate, which stays 0 until dealRate has run on each item.
 */
package com.ixvenor.EOP.report.shimao.model.dianzikaipan;

import java.math.BigDecimal;
import java.util.Comparator;

public class SaleTeamSummaryRate implements Comparator<SaleTeamSummary>{

	@Override
	public int compare(SaleTeamSummary lhs, SaleTeamSummary rhs) {
		return new BigDecimal(lhs.getMaxRate()).compareTo(new BigDecimal(rhs.getMaxRate()));
	}

}
