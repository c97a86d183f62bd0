/*
 * Orders RecPaymentType rows ascending by the sum of their four aging amounts. For example,
 * 1+2+3+4 = 10 sorts before 5+5+5+5 = 20.
 */
package com.lorderel.shimao.model.huikuan;

import java.math.BigDecimal;
import java.util.Comparator;

public class RecPaymentTypeAgingCpt implements Comparator<RecPaymentType>{

	/**
	 * All four amounts on both rows must be non-null, or the add calls throw.
	 */
	@Override
	public int compare(RecPaymentType lhs, RecPaymentType rhs) {
		BigDecimal l = lhs.getAging70().add(lhs.getAging180())
				.add(lhs.getAging365()).add(lhs.getAgingMore());
		BigDecimal r = rhs.getAging70().add(rhs.getAging180())
				.add(rhs.getAging365()).add(rhs.getAgingMore());
		return l.compareTo(r);
	}
	

}
