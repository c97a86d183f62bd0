/*
 * Compares UntreadDetail rows by rateByMonth parsed as BigDecimal; a "-" rate is written back as
 * "0" on the row itself, so "-" sorts beside 0 and sorting changes the rows.
 */
package com.lorderel.shimao.model.tuifang;

import java.math.BigDecimal;
import java.util.Comparator;

// 退房比率升序排序
public class UntreadDetaiMonthCpt implements Comparator<UntreadDetail> {

	@Override
	public int compare(UntreadDetail lhs, UntreadDetail rhs) {
		if (lhs.getRateByMonth().equals("-")) {
			lhs.setRateByMonth("0");
		}
		if (rhs.getRateByMonth().equals("-")) {
			rhs.setRateByMonth("0");
		}
		return new BigDecimal(lhs.getRateByMonth()).compareTo((new BigDecimal(rhs.getRateByMonth())));
	}

}
