/*
 * Draws line charts on the wrapped LineChart from lists of floats, with each value plotted at its
 * list index as X. Both showChart overloads build LineDataSets and style them through
 * addLineDataSet. They then store a formatter that maps an X index back to its string in xValue
 * and call initChart to set up axes, legend and animation before assigning the data. The formatter
 * must be stored before initChart runs, because initChart reads it.
 */
package com.lorderel.shimao.linan.chartmanage

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.lorderel.shimao.R

class LineChartManager(private val lineChart: LineChart) {
    private var xAxis: XAxis = lineChart.xAxis
    private val ylAxis: YAxis = lineChart.axisLeft     //左侧Y轴
    private val yrAxis: YAxis = lineChart.axisRight   //右侧Y轴
    /**
     * Each showChart assigns this before initChart reads it; because it is lateinit, reading it
     * earlier throws.
     */
    private lateinit var valueFormatter: ValueFormatter    //X轴标签格式

    private fun initChart(ylMax: Float?, legendEntrys: List<LegendEntry>) {
        lineChart.apply {
            setDrawBorders(false)
            setDrawGridBackground(false)
            setDragEnabled(false)     //关闭图表拖动
            setBorderColor(Color.TRANSPARENT)
            // Each axis animates over 1000 ms every time initChart runs, so each showChart call
            // replays the animation.
            animateX(1000, Easing.EaseInCirc)   //图表加载动画
            animateY(1000, Easing.EaseInCirc)
            isScaleXEnabled = false
            isScaleYEnabled = false
        }

        xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)   //不画X轴网格线
            setDrawAxisLine(true)    //画X轴的轴线
            // Labels come from the formatter built in showChart. With granularity 1 the axis steps
            // by whole indices, which matches the integer X of each Entry.
            this.valueFormatter = this@LineChartManager.valueFormatter    //X轴节点的值
            granularity = 1f
        }

        ylAxis.apply {
            axisMinimum = 0f
            setDrawAxisLine(false)
            // Forces exactly six evenly spaced labels from 0 up to the axis maximum.
            setLabelCount(6, true)
        }

        yrAxis.isEnabled = false

        val legend = lineChart.legend
        legend.apply {
            setDrawInside(false)
            direction = Legend.LegendDirection.LEFT_TO_RIGHT
            // 设置字体颜色
            textColor = Color.BLACK
            // 设置图例的位置
            horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        }
        // The custom entries replace the legend the library would build from the data sets, whose
        // labels are empty.
        legend.setCustom(legendEntrys)

        val description: Description = lineChart.description
        description.isEnabled = false
    }

    /**
     * Applies the shared style to one data set; the colors argument sets both the line and its
     * point circles.
     */
    private fun addLineDataSet(lineDataSet: LineDataSet, colors: Int) {
        lineDataSet.apply {
            //线条颜色
            color = colors
            //节点颜色
            setCircleColor(colors)
            //节点不画空心
            setDrawCircleHole(false)
            //不填充曲线下方区域
            setDrawFilled(false)
            //设置为平滑曲线
            setMode(LineDataSet.Mode.CUBIC_BEZIER)
            //设置左Y轴
            axisDependency = YAxis.AxisDependency.LEFT
            //是否画ValueText的值
            setDrawValues(false)
        }
    }

    /**清空所有数据*/
    fun clearChartData() {
        // clear removes the data, after which the chart shows the no-data text set next.
        lineChart.clear()
        lineChart.setNoDataText("暂无可用数据")
    }

    /**
     * @param xValue X轴值
     * @param yValue pair.first 颜色类型（1或2），pair.second Y轴值
     */
    fun showChart(
            xValue: List<String>,
            yValue: List<Pair<Int, List<Float>>>,
            legendEntrys: List<LegendEntry>
    ) {

        //纵坐标数据不等于横坐标，不搞
        if (yValue.isNotEmpty() && xValue.size != yValue[0].second.size) return

        // Reached only when yValue is empty or its first series has exactly xValue.size values.
        val maxList = arrayListOf<Float>()
        // y轴的数据集合
        val dataSets: ArrayList<LineDataSet> = ArrayList()

        // For example, xValue [Mon, Tue, Wed] with yValue [(1,[3,5,2]), (2,[1,4,6])] yields two
        // data sets, and the first holds entries (0,3), (1,5) and (2,2).
        yValue.forEach {
            // 数据点集合
            val mEnters = arrayListOf<Entry>()
            it.second.forEachIndexed { index, item ->
                mEnters.add(Entry(index.toFloat(), item))
            }

            it.second.maxOrNull()?.apply { maxList.add(this) }

            // y轴的数据
            val lineDataSet = LineDataSet(mEnters, "")
            lineDataSet.apply {
                //设置左Y轴
                axisDependency = YAxis.AxisDependency.LEFT
            }
            // A type other than 1 or 2 skips addLineDataSet, so that set keeps the library's
            // default style but is still added.
            if (it.first == 1) {
                addLineDataSet(lineDataSet, ContextCompat.getColor(lineChart.context, R.color.line_chart_color1))
            } else if (it.first == 2) {
                addLineDataSet(lineDataSet, ContextCompat.getColor(lineChart.context, R.color.line_chart_color2))
            }
            // 加入数据集合
            dataSets.add(lineDataSet)
        }

        valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                // A value of 1.0 gives xValue[1]; indices below 0 or past the last label give an
                // empty string.
                return if (value.toInt() >= 0 && value.toInt() < xValue.size) xValue[value.toInt()] else ""
            }
        }

        initChart(maxList.maxOrNull(), legendEntrys)

        // 创建出LineData
        val lineData = LineData(dataSets)
        // 设置给lineChart
        lineChart.data = lineData
    }

    fun showChart(
            xValue: List<String>,
            yValue: ArrayList<Float>,
            legendEntrys: List<LegendEntry>
    ) {

        //纵坐标数据不等于横坐标，不搞
        if (yValue.isNotEmpty() && xValue.size != yValue.size) return

        val maxList = arrayListOf<Float>()
        // y轴的数据集合
        val dataSets: ArrayList<LineDataSet> = ArrayList()

        // 数据点集合
        val mEnters = arrayListOf<Entry>()
        yValue.forEachIndexed { i, item ->
            mEnters.add(Entry(i.toFloat(), item))
        }

        // y轴的数据
        val lineDataSet = LineDataSet(mEnters, "")
        lineDataSet.apply {
            //设置左Y轴
            axisDependency = YAxis.AxisDependency.LEFT
        }
        // The single-series form always colors its one line with yellow_line and reads no type
        // code.
        addLineDataSet(lineDataSet, ContextCompat.getColor(lineChart.context, R.color.yellow_line))

        // 加入数据集合
        dataSets.add(lineDataSet)

        // Same index-to-label mapping as the multi-series overload, using this call's xValue.
        valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String {
                return if (value.toInt() >= 0 && value.toInt() < xValue.size) xValue[value.toInt()] else ""
            }
        }

        initChart(maxList.maxOrNull(), legendEntrys)

        // 创建出LineData
        val lineData = LineData(dataSets)
        // 设置给lineChart
        lineChart.setData(lineData)
    }


}
