/*
 * Orders TypeDetail entries ascending by average price, using that value's own compareTo.
 */
package com.lorderel.shimao.model.jingpin;

import java.util.Comparator;

/**竞品分析-某一户型按均价比较**/
public class TypeDetailCptByAvgPrice implements Comparator<TypeDetail>{
	 @Override
     public int compare(TypeDetail lhs, TypeDetail rhs) {
		 
        return (lhs.getAvgPrice()).compareTo(rhs.getAvgPrice());
     }
}
