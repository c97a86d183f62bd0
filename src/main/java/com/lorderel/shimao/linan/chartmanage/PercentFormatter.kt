/*
 * Formats chart values to one decimal place with a percent sign, so 7 becomes "7.0%".
 */
package com.lorderel.shimao.linan.chartmanage

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat

class PercentFormatter : ValueFormatter() {
    val format = DecimalFormat("0.0")

    override fun getFormattedValue(value: Float): String {
        return "${format.format(value)}%"
    }
}
