/*
 * Shows a marker built from the DataBean attached to the highlighted entry, placed centered just
 * above the point.
 */
package com.lorderel.shimao.linan.activity.full_screen.linechart

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.lorderel.shimao.R
import java.text.DecimalFormat

class BarMarkerView(context: Context?, private val xAxisValueFormatter: ValueFormatter) : MarkerView(context, R.layout.bar_custom_marker_view) {
    private val tvContent: TextView
    private val format: DecimalFormat
    override fun refreshContent(e: Entry, highlight: Highlight?) {
        // Every entry needs a DataBean as its data; other or null data throws here.
        val data = e.data as DataBean
        // For example, value2 "Mon" and value "12" give "Mon 12".
        tvContent.text = data.value2 + " " + data.value
        super.refreshContent(e, highlight)
    }

    // Centers the marker horizontally above the selected point.
    override fun getOffset(): MPPointF {
        // With width 120 and height 40, the offset is (-60, -40).
        return MPPointF((-(width shr 1)).toFloat(), (-height).toFloat())
    }

    init {
        tvContent = findViewById<TextView>(R.id.tvContent)
        format = DecimalFormat("###.0")
    }
}
