/*
 * Shows one area's visit statistics for a chosen period as a horizontal bar chart and as a
 * SmartTable; the ivVisitDetail icon toggles between the two views. The "index" extra selects the
 * report: 0 loads stacked visit counts by channel, and 1 loads visit-to-deal rates. Both reports
 * use the same chart and table views. mDate and area are shared state sent with every request.
 * onCreate, changeData and onRefresh all reload through getData, and each response callback
 * rebuilds the chart and table, then ends the refresh through refreshComplete.
 */
package com.lorderel.shimao.linan.activity.visit

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bin.david.form.core.AnnotationParser
import com.bin.david.form.core.SmartTable
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.LegendEntry
import com.lorderel.shimao.R
import com.lorderel.shimao.TitleBarActivity
import com.lorderel.shimao.commen.Constants
import com.lorderel.shimao.commen.date.CustomDateUtil
import com.lorderel.shimao.linan.commonParams
import com.lorderel.shimao.linan.enableClick
import com.lorderel.shimao.linan.getStackColors
import com.lorderel.shimao.linan.setDetailData
import com.lorderel.shimao.linan.splitPercentAndToF
import com.lorderel.shimao.linan.tableConfig
import com.lorderel.shimao.linan.toggleChartWithTable
import com.lorderel.shimao.linan.bean.VisitSituationResp
import com.lorderel.shimao.linan.bean.VisitStuckRateDetailResp
import com.lorderel.shimao.linan.chartmanage.BarChartManager
import com.lorderel.shimao.linan.table.VisitSituationTableBean
import com.lorderel.shimao.linan.table.VisitStuckRateTableBean
import com.lorderel.shimao.net.callback.ResultCallback
import com.lorderel.shimao.net.request.OkHttpRequest

import java.util.ArrayList

class VisitSituationDetailActivity : TitleBarActivity() {

    /**
     * year and month are set by changeData, but only mDate and area go into the request
     * parameters.
     */
    private var year: String? = null
    private var month: String? = null
    /**
     * Period sent to the server. It starts from the "data" extra and is replaced when the user
     * picks a new date.
     */
    private var mDate = ""
    private var isYear = false//true:查询年  false:查询月
    /**
     * Area name taken from the "name" extra. It is used as the title and as a request parameter.
     */
    private var area: String? = null

    override fun getDateType(): Int {
        return 0
    }

    /**
     * Months are zero-based and month 12 or above means a whole year was picked. The month
     * branch writes mDate with a suffix: month 0 gives "-01" and month 9 gives "-10"; the year
     * branch writes the year alone.
     */
    override fun changeData(year: Int, month: Int, day: Int) {
        if (month < 12) {
            // The month branch clears year but leaves the month field as it is; the year branch
            // below clears month.
            this@VisitSituationDetailActivity.year = ""
            mDate = year.toString() + "-" + if (month + 1 < 10) "0" + (month + 1) else (month + 1).toString() + ""
            isYear = false
        } else {
            this@VisitSituationDetailActivity.month = ""
            this@VisitSituationDetailActivity.year = year.toString() + ""
            mDate = year.toString()
            isYear = true
        }
        // Any date change refetches at once for the report selected by the "index" extra.
        getData()
    }

    private fun getData() {
        // 0：来访状况  1：来访转成交率
        when(intent.extras!!.getInt("index") ){
            0 -> {
                reqVisitSituation()
            }
            1 -> {
                reqVisitStuckRate()
            }
        }

    }

    override fun onRefresh() {
        getData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithMainContent(R.layout.activity_visit_situation_detail)
        area = intent.extras!!.getString("name")

        setTitleName(area)
        CustomDateUtil.getYear()
        CustomDateUtil.getMonth()
        // The "data" extra must be present; a null value throws here, before the first fetch.
        mDate = intent.extras!!.getString("data")!!
        // The date label is filled from the initial mDate only; changeData does not update it
        // here.
        setDetailData(tv_date_time, mDate)
        getData()
    }

    /**
     * 来访情况
     */
    private fun reqVisitSituation() {
        // The shared title view is renamed so it matches whichever report is loaded.
        findViewById<TextView>(R.id.tv_chart_name).text = "来访状况"
        OkHttpRequest.Builder()
                .params(commonParams(mDate, area))
                .url(Constants.VISIT_SITUATION_DETAIL_URL)
                .get(object : ResultCallback<List<VisitSituationResp>>(this) {
                    override fun onResponse(response: List<VisitSituationResp>?) {
                        val chart = findViewById<HorizontalBarChart>(R.id.visitSituationDetailChart)
                        val bm = BarChartManager(chart)
                        // A new manager is built for each response, and the old bars are cleared
                        // first, so stale data never remains when the new list is empty.
                        bm.clearChartData()

                        // The toggle icon stays disabled unless data arrives; for a null or empty
                        // response, the chart stays cleared and the table keeps its last contents.
                        findViewById<ImageView>(R.id.ivVisitDetail).enableClick(false)
                        if (response != null && response.isNotEmpty()) {
                            val yValues = ArrayList<ArrayList<Float>>()
                            val xLabels = ArrayList<String>()
                            val legendEntrys = ArrayList<LegendEntry>()

                            response.forEach {
                                // Each inner list is one stacked bar, and its five values must
                                // stay in the same order as the legend labels in strs; for
                                // example, the first segment is selfVisit.
                                yValues.add(arrayListOf(it.selfVisit.toFloat(),it.mediumVisit.toFloat(),it.selfDrains.toFloat(),it.oldBeltNew.toFloat(),it.fullStaff.toFloat()))
                                xLabels.add(it.name)
                            }

                            // Legend entry i takes colour i from getStackColors, so that list
                            // needs at least five colours or the loop throws.
                            val strs= arrayOf("自访", "中介", "自渠", "老带新", "全民/员工")

                            strs.forEachIndexed{ index, s ->
                                val legend = LegendEntry()
                                legend.label = s
                                legend.formColor = getStackColors(this@VisitSituationDetailActivity)[index]
                                legendEntrys.add(legend)
                            }
                            bm.showHorizontalBarChart(xLabels,yValues,legendEntrys,true)

                            // The table is built from the same response, so the toggle always
                            // switches between matching data.
                            toggleVisitSituation(response)

                            findViewById<ImageView>(R.id.ivVisitDetail).enableClick(true)
                            // Setting the listener on each response replaces the previous one
                            // instead of adding another.
                            findViewById<ImageView>(R.id.ivVisitDetail).setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    toggleChartWithTable(findViewById(R.id.visitSituationDetailChart),findViewById(R.id.visitSituationDetailTable))
                                }

                            })
                        }
                    }

                    override fun onUpDataTime(lastTime: Long) {
                        super.onUpDataTime(lastTime)
                        // Passing the server time to refreshComplete ends the pull-to-refresh,
                        // whether or not any data came back.
                        refreshComplete(lastTime)
                    }
                })
    }

    /**
     * 切换来访状况表格
     */
    fun toggleVisitSituation(data: List<VisitSituationResp>) {
        // Each response row becomes one table row that copies every count and rate field, with the
        // name placed under area.
        val tableList = arrayListOf<VisitSituationTableBean>()
        data.forEach {
            val table = VisitSituationTableBean()
            table.area=it.name
            table.selfVisit=it.selfVisit
            table.selfVisitRate=it.selfVisitRate
            table.mediumVisit=it.mediumVisit
            table.mediumVisitRate=it.mediumVisitRate
            table.selfDrains=it.selfDrains
            table.selfDrainsRate=it.selfDrainsRate
            table.oldBeltNew=it.oldBeltNew
            table.oldBeltNewRate=it.oldBeltNewRate
            table.fullStaff=it.fullStaff
            table.fullStaffRate=it.fullStaffRate
            table.total=it.total
            tableList.add(table)
        }
        // AnnotationParser builds the columns from the bean's annotations, using the table
        // config's dp10 as the spacing unit.
        val ano=AnnotationParser<VisitSituationTableBean>(findViewById<SmartTable<VisitSituationTableBean>>(R.id.visitSituationDetailTable).config.dp10)
        val tableData = ano.parse(tableList)
        // tableConfig is applied before setTableData so the new data is drawn with that styling.
        findViewById<SmartTable<VisitSituationTableBean>>(R.id.visitSituationDetailTable).tableConfig()
        findViewById<SmartTable<VisitSituationTableBean>>(R.id.visitSituationDetailTable).setTableData(tableData)
    }

    /**
     * 来访转成交率
     */
    private fun reqVisitStuckRate() {
        findViewById<TextView>(R.id.tv_chart_name).text = "来访转成交率"
        OkHttpRequest.Builder()
                .params(commonParams(mDate, area))
                .url(Constants.VISIT_STRUCK_RATE_DETAIL_URL)
                .get(object : ResultCallback<List<VisitStuckRateDetailResp>>(this) {
                    override fun onResponse(response: List<VisitStuckRateDetailResp>?) {
                        val chart = findViewById<HorizontalBarChart>(R.id.visitSituationDetailChart)
                        val bm = BarChartManager(chart)
                        bm.clearChartData()

                        findViewById<ImageView>(R.id.ivVisitDetail).enableClick(false)

                        // A null response skips the chart and table, leaving the chart cleared and
                        // the icon disabled, as an empty list does.
                        if(response!=null) {
                            if (response.isNotEmpty()) {
                                val yValues = ArrayList<Float>()
                                val xLabels = ArrayList<String>()
                                response.forEach {
                                    xLabels.add(it.key)
                                    // Rates arrive as strings and are converted with
                                    // splitPercentAndToF. A value it cannot convert, so that it
                                    // returns null, is plotted as 0 but stays unchanged in the
                                    // table.
                                    yValues.add(it.value.splitPercentAndToF()?:0f)
                                }
                                // This report draws one plain bar per area in the table4 colour,
                                // with no legend, unlike the five-part stacked chart of index 0.
                                bm.showHorizontalBarChart(xLabels, yValues, ContextCompat.getColor(this@VisitSituationDetailActivity, R.color.table4), true)
                                // The response has already been checked as non-null here, so the
                                // null branch inside toggleVisitStuckRate is not reached from this
                                // call.
                                toggleVisitStuckRate(response)

                                findViewById<ImageView>(R.id.ivVisitDetail).enableClick(true)
                                findViewById<ImageView>(R.id.ivVisitDetail).setOnClickListener(object : View.OnClickListener {
                                    override fun onClick(v: View) {
                                        toggleChartWithTable(findViewById(R.id.visitSituationDetailChart),findViewById(R.id.visitSituationDetailTable))
                                    }

                                })
                            }
                        }
                    }

                    override fun onUpDataTime(lastTime: Long) {
                        super.onUpDataTime(lastTime)
                        refreshComplete(lastTime)
                    }
                })
    }

    /**
     * 切换来访转成交率表格
     */
    fun toggleVisitStuckRate(data: List<VisitStuckRateDetailResp>?) {
        // A null list gives an empty table that still gets columns and styling, so any old rows
        // are replaced.
        val tableList = arrayListOf<VisitStuckRateTableBean>()
        if (data != null) {
            data.forEach {
                val table = VisitStuckRateTableBean()
                table.area=it.key
                // The rate is stored as the raw server string, with no parsing, so the table shows
                // exactly what was sent.
                table.rate=it.value
                tableList.add(table)
            }
        }
        val ano=AnnotationParser<VisitStuckRateTableBean>(findViewById<SmartTable<VisitStuckRateTableBean>>(R.id.visitSituationDetailTable).config.dp10)
        val tableData = ano.parse(tableList)
        findViewById<SmartTable<VisitStuckRateTableBean>>(R.id.visitSituationDetailTable).tableConfig()
        findViewById<SmartTable<VisitStuckRateTableBean>>(R.id.visitSituationDetailTable).setTableData(tableData)
    }
}
