/*
 * Turns an axis position into its text label by looking up that index in a fixed list of strings.
 */
package com.lorderel.shimao.linan.chartmanage

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * description: 坐标轴（x）值域显示
 */
class AxisFormatter(private val values: List<String>) :
    ValueFormatter() {

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // The float is truncated, so 2.7 reads index 2, and a position outside the list, such as
        // -1, gets an empty label.
        val position = value.toInt()
        return if (position in values.indices) {
            values[position]
        } else ""
    }
}
