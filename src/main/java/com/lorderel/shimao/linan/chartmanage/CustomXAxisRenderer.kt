/*
 * Draws x-axis labels that contain newline characters as several stacked lines instead of one. The
 * label is split on "\n", and each piece is drawn at the same x, moved down by one label text size
 * per line. For example, "Jan\n2" draws "Jan" at y and "2" at y plus the text size.
 */
package com.lorderel.shimao.linan.chartmanage

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomXAxisRenderer(viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) : XAxisRenderer(
    viewPortHandler,
    xAxis,
    trans
) {
    override fun drawLabel(
        c: Canvas,
        formattedLabel: String,
        x: Float,
        y: Float,
        anchor: MPPointF,
        angleDegrees: Float
    ) {
        val formattedLabels: Array<String> = formattedLabel.split(Regex("\n")).toTypedArray()
        for (i in formattedLabels.indices) {
            val verticalOffset = i * mAxisLabelPaint.textSize.toFloat()
            Utils.drawXAxisValue(
                c, formattedLabels[i], x,
                y + verticalOffset, mAxisLabelPaint, anchor, angleDegrees
            )
        }
    }
}
