/*
 * Orders rows by saleRate ascending; a row with a null rate throws NullPointerException.
 */
package com.lorderel.shimao.model.dianzikaipan;

import java.util.Comparator;

public class TypeInfoSaleCptByRate implements Comparator<TypeInfoSale>  {
    @Override
    public int compare(TypeInfoSale lhs, TypeInfoSale rhs) {
        return lhs.getSaleRate().compareTo(rhs.getSaleRate());
    }
}
