/*
 * Formats a value as its number followed by a percent sign, so 50f becomes "50.0%".
 */
package com.lorderel.shimao.linan.chartmanage

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

class HorzotalFormatter(private val entry: ArrayList<BarEntry> ): ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return "$value%"
    }

}
