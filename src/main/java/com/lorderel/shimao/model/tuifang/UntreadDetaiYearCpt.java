/*
 * Same ordering as the monthly comparator but on rateByYear: ascending BigDecimal values, with "-"
 * stored back into the row as "0"; a non-numeric rate throws NumberFormatException.
 */
package com.lorderel.shimao.model.tuifang;

import java.math.BigDecimal;
import java.util.Comparator;

public class UntreadDetaiYearCpt implements Comparator<UntreadDetail> {


	@Override
	public int compare(UntreadDetail lhs, UntreadDetail rhs) {
		if (lhs.getRateByYear().equals("-")) {
			lhs.setRateByYear("0");
		}
		if (rhs.getRateByYear().equals("-")) {
			rhs.setRateByYear("0");
		}
		return new BigDecimal(lhs.getRateByYear()).compareTo((new BigDecimal(rhs.getRateByYear())));
	}

}
