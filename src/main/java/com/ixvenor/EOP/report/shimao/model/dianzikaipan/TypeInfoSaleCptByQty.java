/*
 * Orders rows by ascending openCereQty. Scale is ignored, so 5 and 5.0 tie.
 */
package com.ixvenor.EOP.report.shimao.model.dianzikaipan;

import java.util.Comparator;

public class TypeInfoSaleCptByQty implements Comparator<TypeInfoSale>{

	@Override
	public int compare(TypeInfoSale lhs, TypeInfoSale rhs) {
	
		return lhs.getOpenCereQty().compareTo(rhs.getOpenCereQty());
	}

}
