/*
 * Orders rows by opening quantity ascending; BigDecimal.compareTo treats 5 and 5.0 as equal.
 */
package com.lorderel.shimao.model.dianzikaipan;

import java.util.Comparator;

public class TypeInfoSaleCptByQty implements Comparator<TypeInfoSale>  {

    @Override
    public int compare(TypeInfoSale lhs, TypeInfoSale rhs) {
        return lhs.getOpenCereQty().compareTo(rhs.getOpenCereQty());
    }
}
