/*
 * Takes over value drawing from MPAndroidChart's horizontal bar renderer, while the inherited code
 * still draws the bars. Each visible set with values enabled first styles the shared mValuePaint,
 * and then every entry is labelled: a plain entry whole, a stacked one part by part.
 */
package com.lorderel.shimao.linan.chartmanage

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.renderer.HorizontalBarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws horizontal bars. A stacked bar shows the share of each non-empty part in the whole bar, in
 * percent with one decimal, inside that part (when it fits); a plain bar shows its value after its
 * end.
 */
class StackHorizontalBarChartRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : HorizontalBarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawValues(c: Canvas) {
        val data = mChart.barData ?: return
        if (!isDrawingValuesAllowed()) return
        for (set in data.dataSets) {
            if (!set.isVisible || !set.isDrawValuesEnabled) continue
            applyValueTextStyle(set)
            val transformer = mChart.getTransformer(set.axisDependency)
            val formatter = set.valueFormatter
            for (i in 0 until set.entryCount) {
                val entry = set.getEntryForIndex(i)
                val parts = entry.yVals
                if (parts == null) {
                    val bar = BarChartRenderer.barRect(transformer, entry.x, 0f, entry.y, data.barWidth)
                    // A plain entry's rectangle runs from 0 to entry.y. The flag passed on is true
                    // for a zero value too, since 0 >= 0.
                    drawValueLabel(c, formatter.getFormattedValue(entry.y), bar, entry.y >= 0f, true)
                    continue
                }
                val bounds = segments(entry)
                val whole = parts.sum()
                val fm = mValuePaint.fontMetrics
                // Centre alignment makes the x given to drawText the middle of the text, which
                // here is the part's centre.
                mValuePaint.textAlign = Paint.Align.CENTER
                parts.forEachIndexed { j, value ->
                    if (value == 0f) return@forEachIndexed
                    val part = BarChartRenderer.barRect(transformer, entry.x, bounds[j][0], bounds[j][1], data.barWidth)
                    // The share is computed in tenths of a percent, rounded, then divided back to
                    // one decimal. For parts 1 and 2: 1000/3 = 333.3, rounded to 333, gives 33.3;
                    // 666.7 rounds to 667 and gives 66.7.
                    val text = formatter.getFormattedValue(Math.round(value * 1000f / whole) / 10f)
                    // Keeps a 4-pixel margin; a label wider than its part is dropped, not clipped.
                    if (mValuePaint.measureText(text) + 4f <= part.width()) {
                        // ascent is negative, so this offset puts the text's vertical middle on
                        // the part's centre.
                        c.drawText(text, part.centerX(), part.centerY() - (fm.ascent + fm.descent) / 2f, mValuePaint)
                    }
                }
            }
        }
    }
}
