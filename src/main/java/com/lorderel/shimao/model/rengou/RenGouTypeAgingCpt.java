/*
 * Orders SubscribeByType rows in ascending order of amt plus amtWeiZhuan.
 */
package com.lorderel.shimao.model.rengou;

import java.util.Comparator;

public class RenGouTypeAgingCpt implements Comparator<SubscribeByType>{
    @Override
    public int compare(SubscribeByType lhs, SubscribeByType rhs) {
        return lhs.getAmt().add(lhs.getAmtWeiZhuan()).compareTo(rhs.getAmt().add(rhs.getAmtWeiZhuan()));
    }
}
