/*
 * Orders rows by ascending saleRate. A null rate on either side throws.
 */
package com.ixvenor.EOP.report.shimao.model.dianzikaipan;

import java.util.Comparator;

public class TypeInfoSaleCptByRate implements Comparator<TypeInfoSale>{

	@Override
	public int compare(TypeInfoSale lhs, TypeInfoSale rhs) {
		return lhs.getSaleRate().compareTo(rhs.getSaleRate());
	}

}
