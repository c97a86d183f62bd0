/*
 * Orders VerticalBarChartVo items by amount, ascending; neither amount may be null.
 */
package com.lorderel.shimao.model;

import java.util.Comparator;

public class VerticalBarChartAmtCpt implements Comparator<VerticalBarChartVo>  {
    @Override
    public int compare(VerticalBarChartVo lhs, VerticalBarChartVo rhs) {
        return lhs.getAmt().compareTo(rhs.getAmt());
    }
}
