/*
 * Orders chart entries by ascending amt using BigDecimal.compareTo, which treats 2.0 and 2.00 as
 * equal. A null amt on either side throws.
 */
package com.ixvenor.EOP.report.shimao.model;

import java.util.Comparator;

public class VerticalBarChartAmtCpt implements Comparator<VerticalBarChartVo>{

	@Override
	public int compare(VerticalBarChartVo lhs, VerticalBarChartVo rhs) {
		return lhs.getAmt().compareTo(rhs.getAmt());
	}

}
