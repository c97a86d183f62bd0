/*
 * Orders rows by itemName length, shortest first. Names of equal length compare as ties, whatever
 * their text.
 */
package com.ixvenor.EOP.report.shimao.model.dianzikaipan;

import java.math.BigDecimal;
import java.util.Comparator;

public class TypeInfoSaleCptByName implements Comparator<TypeInfoSale>{

	@Override
	public int compare(TypeInfoSale lhs, TypeInfoSale rhs) {
		return new BigDecimal(lhs.getItemName().length()).compareTo(new BigDecimal(rhs.getItemName().length()));
	}

}
