/*
 * Turns an x-axis value into its label by using it as an index into the entry list and reading the
 * DataBean attached to that entry. Date keys containing "/" are shown as MM/dd, and other keys are
 * shown unchanged only when isShowHour is true, otherwise as blank.
 */
package com.lorderel.shimao.linan.activity.full_screen.linechart

import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * @param chart x轴坐标
 * @param isShowHour 是否显示时,分
 */
class LineChartXValueFormatter(val chart: ArrayList<Entry>, val isShowHour :Boolean) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        // An index past the last entry gets an empty label.
        if (value.toInt() >= chart.size) return ""
        val entry = chart[value.toInt()]
        // The cast needs every entry's data to be a DataBean, as setLineChart sets it.
        val dataBean = entry.data as DataBean
        var formatDays = ""
        if (dataBean.key.isNotEmpty())
            if (dataBean.key.contains("/")) {
                formatDays = TimeUtils.millis2String(TimeUtils.string2Millis(dataBean.key, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())), SimpleDateFormat("MM/dd", Locale.getDefault()))
            }else{
                if (isShowHour){
                    formatDays = dataBean.key
                }
            }
        return formatDays
    }
}
