/*
 * Orders chart entries by label length, shortest first. Labels of equal length compare as ties,
 * whatever their text.
 */
package com.ixvenor.EOP.report.shimao.model;

import java.util.Comparator;

public class VerticalBarChartNameCpt implements Comparator<VerticalBarChartVo>{

	@Override
	public int compare(VerticalBarChartVo lhs, VerticalBarChartVo rhs) {
		return lhs.getTypeName().length() - rhs.getTypeName().length();
	}

}
