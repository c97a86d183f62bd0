/*
 * Orders TypeDetail entries ascending by their amount, using that value's own compareTo.
 */
package com.lorderel.shimao.model.jingpin;

import java.util.Comparator;

/**竞品分析-某一户型按金额比较**/
public class TypeDetailCptByAmount implements Comparator<TypeDetail>{
	 @Override
     public int compare(TypeDetail lhs, TypeDetail rhs) {
		 
        return (lhs.getAmount()).compareTo(rhs.getAmount());
     }
}
