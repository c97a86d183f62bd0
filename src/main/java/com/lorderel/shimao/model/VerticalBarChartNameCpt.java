/*
 * Orders VerticalBarChartVo items by the character length of their names, shortest first; equal
 * lengths tie.
 */
package com.lorderel.shimao.model;

import java.util.Comparator;

public class VerticalBarChartNameCpt implements Comparator<VerticalBarChartVo>  {
    @Override
    public int compare(VerticalBarChartVo lhs, VerticalBarChartVo rhs) {
        return lhs.getTypeName().length()-rhs.getTypeName().length();
    }
}
