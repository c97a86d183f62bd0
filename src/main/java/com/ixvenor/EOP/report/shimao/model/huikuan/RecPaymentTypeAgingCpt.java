/*
 * Orders RecPaymentType rows ascending by the sum of their four aging buckets; e.g. buckets 1, 2,
 * 3, 4 (total 10) sort before 5, 0, 0, 6 (total 11).
 */
package com.ixvenor.EOP.report.shimao.model.huikuan;

import java.math.BigDecimal;
import java.util.Comparator;

public class RecPaymentTypeAgingCpt implements Comparator<RecPaymentType>{

	@Override
	public int compare(RecPaymentType lhs, RecPaymentType rhs) {
		BigDecimal lhsA =lhs.getAging70().add(lhs.getAging180()).add(lhs.getAging365()).add(lhs.getAgingMore());
		BigDecimal lhsB =rhs.getAging70().add(rhs.getAging180()).add(rhs.getAging365()).add(rhs.getAgingMore());
		return lhsA.compareTo(lhsB);
	}

}
