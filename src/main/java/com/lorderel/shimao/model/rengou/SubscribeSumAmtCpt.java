/*
 * Orders SubscribeSum rows in ascending order of amt.
 */
package com.lorderel.shimao.model.rengou;

import java.util.Comparator;

public class SubscribeSumAmtCpt implements Comparator<SubscribeSum> {
    @Override
    public int compare(SubscribeSum lhs, SubscribeSum rhs) {
        return lhs.getAmt().compareTo(rhs.getAmt());
    }
}
