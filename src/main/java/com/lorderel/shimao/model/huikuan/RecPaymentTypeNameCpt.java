/*
 * Orders rows by the length of paymentType, shortest first. A null type throws.
 */
package com.lorderel.shimao.model.huikuan;

import java.util.Comparator;

public class RecPaymentTypeNameCpt implements Comparator<RecPaymentType>{

	@Override
	public int compare(RecPaymentType lhs, RecPaymentType rhs) {
		return lhs.getPaymentType().length()-rhs.getPaymentType().length();
	}

}
