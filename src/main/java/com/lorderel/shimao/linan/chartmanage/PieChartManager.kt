/*
 * Fills the wrapped PieChart in one of two modes. The list form turns each inner list into one
 * slice holding its sum, shows a custom legend at the top right and draws percentage labels
 * outside the slices. The single-value form draws a two-slice gauge of the value against 100, with
 * no legend, no hole and no rotation. Each form calls its own initChart overload before it builds
 * a PieDataSet, assigns it and redraws.
 */
package com.lorderel.shimao.linan.chartmanage

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.lorderel.shimao.R
import com.lorderel.shimao.linan.getPieColors

class PieChartManager(private val pieChart: PieChart) {

    init {
        // Set at construction, so an empty chart shows this text before any showPieChart call.
        pieChart.setNoDataText("暂无可用数据")
    }

    private fun initChart(legendEntry: List<LegendEntry>) {
        pieChart.apply {
            //使用百分比
            setUsePercentValues(true)
            //设置圆角扇区
            setDrawRoundedSlices(true)
            //设置环形图绘制在饼图下面
            setDrawSlicesUnderHole(true)
            //设置圆角扇区
            setDrawRoundedSlices(true)
            //设置去掉细节
            description.isEnabled = false
            setHoleColor(Color.WHITE)
            // showPieChart later overrides the left and right offsets, which leaves 20, 10, 60 and
            // 0 for left, top, right and bottom.
            setExtraOffsets(0f,10f,5f,0f)
            setDragDecelerationFrictionCoef(0.7f)    //设置阻尼系数（系数越小，滚动阻力越大）
            setBackgroundColor(ContextCompat.getColor(context, R.color.gray_item_f6))

            legend.apply {
                orientation = Legend.LegendOrientation.VERTICAL     //显示方向
                verticalAlignment = Legend.LegendVerticalAlignment.TOP    //显示位置
                horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT    //靠右显示
                yEntrySpace = 3f
            }

            legend.setCustom(legendEntry)
        }
    }

    private fun initChart() {
        pieChart.apply {
            //使用百分比
            setUsePercentValues(true)
            //不设置为环形图效果
            setDrawHoleEnabled(false)
            setDragDecelerationFrictionCoef(0.7f)    //设置阻尼系数（系数越小，滚动阻力越大）
            setRotationEnabled(false)     //设置触摸（或鼠标）无法旋转图表
            legend.isEnabled = false
            description.isEnabled = false
        }
    }

    /**
     * @param values 数据源
     */
    fun showPieChart(
        values: List<List<Float>>,
        legendEntry: List<LegendEntry>
    ) {
        //绑定数据
        val entrys = arrayListOf<PieEntry>()

        values.forEach {
            // With percent values on, [[1,2],[3,4]] gives slices 3 and 7, labeled 30.0% and 70.0%
            // of their total of 10.
            entrys.add(PieEntry(it.sum()))
        }

        initChart(legendEntry)

        val pieDataSet = PieDataSet(entrys, "")
        //添加颜色
        pieDataSet.colors = getPieColors(pieChart.context)
        //显示在饼图外侧
        pieDataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        // These are the lengths of the two segments of the line that joins each slice to its
        // outside label; the line takes the slice color.
        pieDataSet.valueLinePart1Length = 0.5f
        pieDataSet.valueLinePart2Length = 0.6f
        // expand chart on right side
        pieChart.setExtraRightOffset(60f)
        pieChart.setExtraLeftOffset(20f)
        pieDataSet.isUsingSliceColorAsValueLineColor = true
        pieDataSet.valueFormatter = PercentFormatter()
        val data = PieData(pieDataSet)
        pieChart.data = data
        pieChart.invalidate()
    }

    /**
     * @param values 百分比值
     * 不显示legend
     */
    fun showPieChart(
        values: Float
    ) {

        val legendColor = arrayOf(
            ContextCompat.getColor(pieChart.context, R.color.color_4),
            ContextCompat.getColor(pieChart.context, R.color.gray_item_f6)
        )
        //绑定数据
        val entrys = arrayListOf<PieEntry>()

        // The value is read as a percentage, so 35 gives slices 35 and 65, and a value over 100
        // makes the second entry negative.
        entrys.add(PieEntry(values))
        entrys.add(PieEntry(100 - values))

        initChart()

        val pieDataSet = PieDataSet(entrys, "")
        //添加颜色
        pieDataSet.setColors(legendColor.toMutableList())

        pieDataSet.valueFormatter = PercentFormatter()
        val data = PieData(pieDataSet)
        // Overrides the true set in initChart, so the raw 35 and 65 are shown and PercentFormatter
        // only adds the sign.
        pieChart.setUsePercentValues(false)
        pieChart.data = data
        pieChart.invalidate()
    }
}
