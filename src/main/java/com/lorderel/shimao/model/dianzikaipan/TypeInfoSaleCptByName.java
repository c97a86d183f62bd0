/*
 * Orders rows by the character length of itemName, shortest first, comparing the two lengths as
 * BigDecimal values.
 */
package com.lorderel.shimao.model.dianzikaipan;

import java.math.BigDecimal;
import java.util.Comparator;

public class TypeInfoSaleCptByName implements Comparator<TypeInfoSale>  {

    @Override
    public int compare(TypeInfoSale lhs, TypeInfoSale rhs) {
        return new BigDecimal(lhs.getItemName().length()).compareTo(new BigDecimal(rhs.getItemName().length()));
    }
}
