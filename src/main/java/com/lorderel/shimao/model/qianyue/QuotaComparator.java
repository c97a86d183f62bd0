/*
 * Orders MktQuota entries ascending by sum, which stays 0 unless dealScale or setSum has run.
 */
package com.lorderel.shimao.model.qianyue;

import java.math.BigDecimal;
import java.util.Comparator;

public class QuotaComparator implements Comparator<MktQuota>{


	@Override
	public int compare(MktQuota lhs, MktQuota rhs) {
		return new BigDecimal(lhs.getSum()).compareTo(new BigDecimal(rhs.getSum()));
	}
}
