/*
 * Sets up an MPAndroidChart horizontal bar chart and fills it with either a single-colour series
 * or five-colour stacked bars. Each public show method first stores the labels, because
 * setBarHeight and initHorizontalBarChart both read the lateinit xLabels and would fail if it were
 * unset. Each then builds entries from the reversed values and applies the axis, legend and
 * renderer settings. The data is assigned last. clearChartData empties the chart and shows a
 * placeholder text.
 */
package com.lorderel.shimao.linan.chartmanage

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.lorderel.shimao.R

/**
 * description: 堆叠条形图管理类
 */
class BarChartManager(private val horizontalBarChart: HorizontalBarChart) {
    /**
     * The axes and context are read once from the wrapped chart and reused by every setup step
     * below.
     */
    private val xAxis = horizontalBarChart.xAxis
    private val ylAxis = horizontalBarChart.axisLeft
    private val yrAxis = horizontalBarChart.axisRight
    private val mContext = horizontalBarChart.context
    /**
     * Each show method sets this before anything reads it, and both the view height and the x-axis
     * label count follow its size.
     */
    private lateinit var xLabels: List<String>

    /**
     * Shared setup for both chart variants, in which legendEntrys replaces the automatically
     * generated legend.
     */
    private fun initHorizontalBarChart(legendEntrys: List<LegendEntry>) {
        with(horizontalBarChart) {
            setDrawBorders(false) //不显示边界
            setDrawValueAboveBar(false)
            //设置是否可以拖动
            isDragEnabled = true
            //设置是否可以缩放
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            //图表执行的动画时间
            animateX(1000, Easing.Linear)
            animateY(1000, Easing.Linear)
            //是否绘制网格背景
            setDrawGridBackground(false)
            setHighlightFullBarEnabled(false)
            setDrawValueAboveBar(true)

            //高亮的最大触摸距离
            maxHighlightDistance = 50f
            enableScroll()
            // Bars are drawn by a custom renderer that is built from this chart's own animator and
            // viewport handler.
            renderer = StackHorizontalBarChartRenderer(
                horizontalBarChart,
                animator,
                viewPortHandler
            )
        }

        // Granularity 1 keeps x labels at whole positions, so AxisFormatter's truncation never
        // shows the same label twice.
        xAxis.run {
            position = XAxis.XAxisPosition.BOTTOM
            // 设置为整型，因为x轴的数据是从0开始，加一直增加
            granularity = 1f
            // 是否绘制X轴网格线
            setDrawGridLines(false)
            setDrawAxisLine(true)
            // The labels are reversed to match the reversed entries, so position 0 shows the last
            // label in the list.
            valueFormatter = AxisFormatter(xLabels.reversed())
            setCenterAxisLabels(false)
            // One label per bar, with false so the count is not forced exactly.
            setLabelCount(xLabels.size, false)
        }
        // 统一 对左侧Y轴进行设置
        ylAxis.run {
            //设置y轴的起点固定为0
            //这里根据自己需求更改
            axisMinimum = 0f
            //y轴显示在外侧
            position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
            //设置是否显示
            setDrawLabels(true)
            //y轴值与图表相应的线
            setDrawGridLines(false)
            //设置y轴的大小间隔
            granularity = 1f
            // 是否取反（降序） 默认正序 升序
            isInverted = false
            //设置竖线
            setDrawAxisLine(true)
            // 左侧Y轴 设置6个刻度值
            setLabelCount(6, false)
            //设置Y值的顶部留白
            spaceTop = 20f
        }

        // Only the left axis carries the value labels.
        yrAxis.run {
            //设置图表类右边不显示y轴
            isEnabled = false
        }
        horizontalBarChart.run {
            description.isEnabled = false

            // 自定义图例
            legend.setCustom(legendEntrys)
        }
    }

    /**
     * Clears the chart's data and sets the text that the chart shows while it has no data.
     */
    fun clearChartData() {
        horizontalBarChart.clear()
        horizontalBarChart.setNoDataText("暂无可用数据 ")
    }

    /**
     * 单色的柱状图
     */
    fun showHorizontalBarChart(
        xLabels: ArrayList<String>,
        yValues: ArrayList<Float>,
        color: Int,
        isDetail: Boolean = false
    ) {
        // 统一 设置X轴
        this.xLabels = xLabels
        // This must run after the xLabels assignment because it reads its size.
        setBarHeight()
        val barData = BarData()
        val entries = ArrayList<BarEntry>()
        // Reversing both lists keeps each label with its value: labels [A,B,C] and values [1,2,3]
        // give x0=3, x1=2 and x2=1, which AxisFormatter names C, B and A.
        yValues.reversed().forEachIndexed { index, iterm ->
            entries.add(BarEntry(index.toFloat(), iterm))

        }
        val barDataSet = BarDataSet(entries, "").apply {
            setColor(color)
        }
        barData.addDataSet(barDataSet)
        barDataSet.axisDependency = YAxis.AxisDependency.LEFT
        barDataSet.setValueFormatter(HorzotalFormatter(entries))
        // An alpha of 0 makes a tapped bar show no visible highlight.
        barDataSet.highLightAlpha = 0
        // A single default legend entry is passed in place of a custom legend.
        initHorizontalBarChart(listOf(LegendEntry()))

        // The left axis shows percent labels on a fixed 0 to 100 range, and its minimum of 0 comes
        // from initHorizontalBarChart.
        ylAxis.valueFormatter = PercentFormatter()
        ylAxis.axisMaximum = 100f
        // Each bar fills 0.3 of its one-unit x slot.
        barData.barWidth = 0.3f

        horizontalBarChart.data = barData
    }

    /**
     * 五色的柱状图
     */
    fun showHorizontalBarChart(
        xLabels: List<String>,
        yValues: List<List<Float>>,
        legendEntrys: List<LegendEntry>,
        isDetail: Boolean = false
    ) {
        val barData = BarData()
        this.xLabels = xLabels
        setBarHeight()
        val entries = ArrayList<BarEntry>()
        // Each inner list becomes one stacked bar, so [10, 20, 5] stacks three segments that total
        // 35.
        yValues.reversed().forEachIndexed { index, iterm ->
            entries.add(BarEntry(index.toFloat(), iterm.toFloatArray()))
        }
        val barDataSet = BarDataSet(entries, "").apply {
            // The five colours are applied in order over the stack segments.
            this.setColors(
                listOf(
                    ContextCompat.getColor(mContext, R.color.stack_color1),
                    ContextCompat.getColor(mContext, R.color.stack_color2),
                    ContextCompat.getColor(mContext, R.color.stack_color3),
                    ContextCompat.getColor(mContext, R.color.stack_color4),
                    ContextCompat.getColor(mContext, R.color.stack_color5)
                )
            )
            axisDependency = YAxis.AxisDependency.LEFT
            valueFormatter = HorzotalFormatter(entries)
        }

        barData.addDataSet(barDataSet)
        barDataSet.highLightAlpha = 0
        barData.setDrawValues(true)

        initHorizontalBarChart(legendEntrys)

        barData.barWidth = 0.3f
        horizontalBarChart.data = barData
        // This raises the entry limit below which the chart still draws the value texts.
        horizontalBarChart.maxVisibleValueCount = 500
    }

    /**
     * 设置条形图高度
     */
    private fun setBarHeight() {
        horizontalBarChart.run {
            val lp = layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Each label gets 80 pixels of height, so 5 labels make the chart 400 pixels tall.
            lp.height = (80 * xLabels.size)
            layoutParams = lp
            xAxis.setLabelCount(xLabels.size, false)
        }
    }

}
