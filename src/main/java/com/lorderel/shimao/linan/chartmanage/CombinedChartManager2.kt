/*
 * Drives a CombinedChart that draws grouped bars against the left axis, with lines over them
 * against a fixed 0–100 right axis. Callers hand everything to showChart. It stores the labels,
 * reapplies chart, axis and legend styling through initBarChart, then builds the line data and the
 * bar data and assigns them together. The bar grouping and the line offsets are sized so that each
 * line point lands at the centre of its bar group. The x-axis maximum set during styling is later
 * replaced from the bar data. clearChartData empties the chart again.
 */
package com.lorderel.shimao.linan.chartmanage

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.lorderel.shimao.linan.getBarColors
import com.lorderel.shimao.linan.getLineColors

class CombinedChartManager2(private val combinedChart: CombinedChart) {
    private lateinit var xLabers: List<String>
    private var xAxis: XAxis = this.combinedChart.xAxis
    private val ylAxis: YAxis = this.combinedChart.axisLeft
    private val yrAxis: YAxis = this.combinedChart.axisRight
    private val percentMax = ArrayList<Float>()

    private fun initBarChart(legendEntrys: MutableList<LegendEntry>) {
        //设置图表是否有边框
        combinedChart.setDrawBorders(false)
        combinedChart.setDrawMarkers(false)
        combinedChart.drawOrder = arrayOf(
            CombinedChart.DrawOrder.BAR,
            CombinedChart.DrawOrder.LINE
        )
        combinedChart.setDrawValueAboveBar(true)//数值显示在柱子上方
        combinedChart.isDragEnabled = false//禁止拖动
        combinedChart.setScaleXEnabled(false)//禁止X轴缩放
        combinedChart.setScaleYEnabled(false)//禁止Y轴缩放

        //设置柱状图的动态效果
        combinedChart.animateX(1000, Easing.Linear)
        combinedChart.animateY(1000, Easing.Linear)
        combinedChart.apply {
            setDrawGridBackground(false)
            isScaleXEnabled = false
            setDrawGridBackground(false)
            setMaxHighlightDistance(50F)
            setNoDataText("暂无可用数据")
        }
        xAxis.position = XAxis.XAxisPosition.BOTTOM//设置x轴的数据显示在图表的下方
        xAxis.apply {
            granularity = 1f
            setDrawGridLines(false)
            setDrawAxisLine(true)
            setCenterAxisLabels(true)
            // With an empty label list the axis keeps its default value formatter.
            if (::xLabers.isInitialized&&xLabers.isNotEmpty()){
                valueFormatter= AxisFormatter(xLabers)
            }
            setCenterAxisLabels(true)
            setAvoidFirstLastClipping(false)
            axisMinimum = 0f
            // This maximum is temporary: getBarChart later replaces it with the length of the bar
            // series.
            axisMaximum = 6f
        }
        ylAxis.apply {
            setDrawLabels(true)
            setDrawAxisLine(false)
            granularity = 1f
            axisMinimum = 0f
            // Forcing the count gives exactly six evenly spaced labels between the axis minimum
            // and maximum.
            setLabelCount(6, true)
        }

        // Description Label
        val description = this.combinedChart.description
        description.isEnabled = false

        // Legend legend
        val legend = this.combinedChart.legend
        legend.apply {
            verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            orientation = Legend.LegendOrientation.HORIZONTAL
            // The legend shows only the entries passed in, because every data set is created with
            // an empty label and gives the legend nothing to show.
            setCustom(legendEntrys)
            setDrawInside(false)
        }
        yrAxis.apply {
            isEnabled = true
            axisMinimum = 0f
            setDrawGridLines(false)
            setLabelCount(6, true)
            spaceTop = 20f
            axisMaximum = 100f
            // Every line series is bound to this axis, so line values are plotted on a 0 to 100
            // scale whatever their actual range.
            valueFormatter = PercentFormatter()
        }
    }


    fun showChart(
        xLabers: List<String>,
        barValues: List<List<Float>>,
        lineValues: List<List<Float>>,
        legendEntrys: MutableList<LegendEntry>,
        lineMode: LineDataSet.Mode = LineDataSet.Mode.CUBIC_BEZIER
    ) {
        // With no bar series nothing is restyled or replaced, so any earlier chart content stays
        // on screen.
        if (barValues.isEmpty())return
        // This is stored before initBarChart runs so the x-axis formatter is built from these
        // labels.
        this.xLabers=xLabers
        val combinedData = CombinedData()
        initBarChart(legendEntrys = legendEntrys)
        combinedData.setData(getLineChart(lineValues,lineMode))
        // Bars are added after lines, but the drawOrder set in initBarChart still paints the lines
        // over the bars.
        combinedData.setData(getBarChart(barValues))
        combinedChart.data = combinedData
        // initBarChart turned dragging off; it is turned back on here so that, with a visible
        // window of 4 x units, the user can scroll across more groups than fit on screen.
        combinedChart.isDragEnabled = true
        combinedChart.setVisibleXRange(4F, 4F)
    }
    //清除图表数据
    fun clearChartData(){
        combinedChart.clear()
        // The message is set again so the emptied chart shows this text.
        combinedChart.setNoDataText("暂无可用数据")
    }

    private fun getBarChart(values: List<List<Float>>): BarData {
        val barDataSets = ArrayList<IBarDataSet>()
        values.forEachIndexed { index, list ->
             val barEntry= ArrayList<BarEntry>()
            list.forEachIndexed { index, item ->
                barEntry.add(BarEntry(index.toFloat(),item))
            }
            val barDataSet= BarDataSet(barEntry,"")
            barDataSet.apply {
                setDrawValues(false)
                // The series index picks the colour directly, so getBarColors() must supply at
                // least as many colours as there are bar series.
                color = combinedChart.context.getBarColors()[index]
                valueTextColor = combinedChart.context.getBarColors()[index]
                valueTextSize= 10f
                axisDependency= YAxis.AxisDependency.LEFT
            }.also {
                barDataSets.add(it)
            }
            combinedChart.apply {
                // This runs once per series, so the length of the last series sets the axis
                // maximum; with 7 values per series the axis spans 0 to 7, one unit per group.
                xAxis.axisMaximum=list.size.toFloat()
            }
        }

        val barData = BarData(barDataSets)
        // 柱宽按每组柱子数量平均分配
        val groupSpace = 0.2f
        val barSpace = 0.005f
        // These values make each group exactly 1 unit wide. With 2 series, barWidth = 0.8 / 2 −
        // 0.005 = 0.395, and 2 × (0.395 + 0.005) + 0.2 = 1.0.
        val barWidth = (1 - groupSpace) / values.size - barSpace
        barData.barWidth = barWidth
        // Grouping from 0 places group i between x = i and x = i + 1. The line entries at i + 0.5
        // and the centred axis labels depend on this layout.
        barData.groupBars(0f, groupSpace, barSpace)
        return barData
    }

    private fun getLineChart(values: List<List<Float>>,lineMode: LineDataSet.Mode) : LineData {
        val lineData = LineData()
        val dataSets = ArrayList<LineDataSet>()
        values.forEachIndexed { index, lst ->
            val mEnters = ArrayList<Entry>()
            lst.forEachIndexed { index, item ->
                mEnters.add(Entry(index + 0.5f, item))
            }
            lst.maxOrNull()?.let { percentMax.add(it) }
            LineDataSet(mEnters, "").apply {
                setDrawValues(false)
                // As with the bar colours, the series index must be a valid position in
                // getLineColors().
                color = combinedChart.context.getLineColors()[index]
                lineWidth = 2F
                setCircleColor(combinedChart.context.getLineColors()[index])
                circleRadius = 3f
                mode=  lineMode
                setDrawCircleHole(false)
                axisDependency= YAxis.AxisDependency.RIGHT
                setDrawValues(false)
                valueFormatter=PercentFormatter()
            }.also {
                dataSets.add(it)
                lineData.addDataSet(it)
            }
        }
        return lineData
    }

}
