/*
 * Orders RecPaymentType rows by payment-type name length, shortest first; equal lengths compare as
 * 0.
 */
package com.ixvenor.EOP.report.shimao.model.huikuan;

import java.util.Comparator;

public class RecPaymentTypeNameCpt implements Comparator<RecPaymentType>{

	@Override
	public int compare(RecPaymentType lhs, RecPaymentType rhs) {
		return lhs.getPaymentType().length()-rhs.getPaymentType().length();
	}

}
