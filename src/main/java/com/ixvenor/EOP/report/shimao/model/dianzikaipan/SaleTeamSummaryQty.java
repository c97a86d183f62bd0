/*
 * Orders teams by ascending maxNum, which is 0 unless dealTeamMaxNum has run.
 */
package com.ixvenor.EOP.report.shimao.model.dianzikaipan;

import java.math.BigDecimal;
import java.util.Comparator;

public class SaleTeamSummaryQty implements Comparator<SaleTeamSummary>{

	@Override
	public int compare(SaleTeamSummary lhs, SaleTeamSummary rhs) {
		return new BigDecimal(lhs.getMaxNum()).compareTo(new BigDecimal(rhs.getMaxNum()));
	}

}
