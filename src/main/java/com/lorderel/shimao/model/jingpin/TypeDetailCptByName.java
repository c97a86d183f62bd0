/*
 * Orders TypeDetail entries by competitor name length, shortest first; lengths 4 and 6 compare as
 * less, and equal lengths tie.
 */
package com.lorderel.shimao.model.jingpin;

import java.math.BigDecimal;
import java.util.Comparator;

/**竞品分析-某一户型按竞品名称长度比较**/
public class TypeDetailCptByName implements Comparator<TypeDetail>{
	 @Override
     public int compare(TypeDetail lhs, TypeDetail rhs) {
		 
        return new BigDecimal((lhs.getCompetProductName()).length()).compareTo(new BigDecimal(rhs.getCompetProductName().length()));
     }
}
