/*
 * Formats x-axis values by passing each float to the default ValueFormatter formatting and
 * returning that text unchanged.
 */
package com.lorderel.shimao.linan.activity.full_screen.linechart

import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.formatter.ValueFormatter

class BarChartXAxis(private val chart: BarLineChartBase<*>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val formattedValue: String = super.getFormattedValue(value)
        return formattedValue
    }
}
