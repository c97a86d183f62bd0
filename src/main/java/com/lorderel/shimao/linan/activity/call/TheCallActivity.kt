/*
 * Shows call statistics for one month or one whole year. Every load sends seven GET requests, all
 * carrying the same mDate through commonParams, and each callback fills either the header row or
 * one chart card with its SmartTable. Trend responses are split by series type "1" and "2" into
 * line charts, per-district figures feed a combined bar-and-line chart, and three rate lists feed
 * horizontal bar charts. Each card's expand icon stays disabled until its data arrives, and then
 * switches between the chart and a table built from the same response. Tapping a district opens a
 * detail screen with that name and mDate; onCreate, changeData and onRefresh all reload through
 * getData.
 */
package com.lorderel.shimao.linan.activity.call

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bin.david.form.core.AnnotationParser
import com.bin.david.form.core.SmartTable
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.table.TableData
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.lorderel.shimao.R
import com.lorderel.shimao.TitleBarActivity
import com.lorderel.shimao.commen.Constants
import com.lorderel.shimao.commen.date.CustomDateUtil
import com.lorderel.shimao.linan.bean.TheCallConnectRateResp
import com.lorderel.shimao.linan.bean.TheCallLoseRateResp
import com.lorderel.shimao.linan.bean.TheCallSituationResp
import com.lorderel.shimao.linan.bean.TheCallTradeResp
import com.lorderel.shimao.linan.bean.TitleDataResp
import com.lorderel.shimao.linan.chartmanage.BarChartManager
import com.lorderel.shimao.linan.chartmanage.CombinedChartManager2
import com.lorderel.shimao.linan.chartmanage.LineChartManager
import com.lorderel.shimao.linan.chartmanage.PercentFormatter
import com.lorderel.shimao.linan.table.TableEntity
import com.lorderel.shimao.linan.table.TheCallConnectRateTableBean
import com.lorderel.shimao.linan.table.TheCallEditRateTableBean
import com.lorderel.shimao.linan.table.TheCallLoseRateTableBean
import com.lorderel.shimao.linan.table.TheCallSituationTableBean
import com.lorderel.shimao.linan.commonParams
import com.lorderel.shimao.linan.enableClick
import com.lorderel.shimao.linan.getBarColors
import com.lorderel.shimao.linan.getLineColors
import com.lorderel.shimao.linan.isInteger
import com.lorderel.shimao.linan.monthAddZero
import com.lorderel.shimao.linan.reflectSetValue
import com.lorderel.shimao.linan.splitPercentAndToF
import com.lorderel.shimao.linan.tableConfig
import com.lorderel.shimao.linan.toggleChartWithTable
import com.lorderel.shimao.net.callback.ResultCallback
import com.lorderel.shimao.net.request.OkHttpRequest
import kotlin.Pair

/**
 * 房产-临安-来电数据
 */
class TheCallActivity : TitleBarActivity() {
    override fun getDateType(): Int {
        return 0
    }

    /**
     * Called with the picked date. A month of 11 or less selects a single month, and 12 or more
     * selects the whole year. In both cases mDate is rebuilt before every section is requested
     * again.
     */
    override fun changeData(year: Int, month: Int, day: Int) {
        if (month < 12) {
            this.year = ""
            // The month is treated as zero-based and padded to two digits. For example, month 2
            // becomes "03" and gives mDate "<year>-03", while month 10 becomes "11" with no
            // padding.
            val month1 = if (month + 1 < 10) {
                "0${month + 1}"
            } else {
                "${month + 1}"
            }
            mDate = "$year-$month1"
            isYear = false
        } else {
            // For a whole-year pick, mDate holds only the year digits, so every request sends the
            // year alone as its date filter.
            this.month = ""
            this.year = "${year}"
            mDate = "${year}"
        }
        // Refetches all sections so that every chart reflects the new mDate.
        getData()
    }

    /**
     * Date filter shared by every request through commonParams, and passed as the "data" extra to
     * each detail screen. It is "year-MM" for a single month or just "year" for a whole year.
     */
    internal var mDate: String = ""
    private var year: String? = null
    private var month: String? = null
    private var isYear: Boolean = false

    /**
     * Sends the seven section requests in turn without waiting between them, all using the current
     * mDate. Each response then redraws its own section from scratch.
     */
    private fun getData() {
        reqTitleData()
        reqTradeData()
        reqCallTransform()
        reqTheCallSituation()
        connectRate()
        loseRate()
        reqEditRate()
    }

    /**
     * Pull-to-refresh reloads every section. The refresh indicator is ended by the onUpDataTime
     * override in reqEditRate.
     */
    override fun onRefresh() {
        getData()
    }


    /**
     * mDate must be set before getData runs, because every request reads it when the request is
     * built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithMainContent(R.layout.activity_the_call)
        setTitleName(resources.getString(R.string.title_the_call))
        val year: Int = CustomDateUtil.getYear()
        val month: Int = CustomDateUtil.getMonth()
        // Starts on the current year and month, with the month formatted by monthAddZero so it
        // matches the "year-MM" string that changeData builds.
        mDate = "$year-${monthAddZero(month)}"

        getData()
    }

    /**
     * Fills the header with the call total and two rate strings, shown as received. On a null
     * response the safe calls put null into the value fields, which TextView shows as empty.
     */
    private fun reqTitleData() {
        OkHttpRequest.Builder().params(commonParams(mDate)).url(Constants.CALLING_TITLE_URL)
            .get(object : ResultCallback<TitleDataResp>(this@TheCallActivity) {
                override fun onResponse(response: TitleDataResp?) {
                    // The captions are rewritten on every response together with their values.
                    findViewById<TextView>(R.id.tv_hk_quota).text = "来电"
                    findViewById<TextView>(R.id.tv_hk_quotaValue).text = response?.let { it.calls.toString() }
                    findViewById<TextView>(R.id.tv_gdfAmtValue).text = response?.rate1
                    findViewById<TextView>(R.id.tv_gdfAmt).text = "转访率："
                    findViewById<TextView>(R.id.tv_gdfAmt2Value).text = response?.rate2
                    findViewById<TextView>(R.id.tv_gdfAmt2).text = "电-访成交率："
                }
            })
    }

    /**
     * 来电去电
     */
    private fun reqTradeData() {
        // Builds one line per call series, plus a matching table that the expand icon can switch
        // to.
        OkHttpRequest.Builder().params(commonParams(mDate)).url(Constants.CALLING_URL).get(object :
            ResultCallback<List<TheCallTradeResp>>(this@TheCallActivity, Constants.CALLING_URL) {
            override fun onResponse(response: List<TheCallTradeResp>?) {
                // The icon is disabled while loading and is re-enabled only in the non-empty
                // branch, so a null or empty response leaves it unclickable.
                findViewById<ImageView>(R.id.ivExpandTrade).enableClick(false)
                val lineChartManager =
                    LineChartManager(findViewById(R.id.callTradeLineChart))
                // Clearing first means an empty response leaves a blank chart instead of the
                // previous period's lines.
                findViewById<LineChart>(R.id.callTradeLineChart).clear()
                if (!response.isNullOrEmpty()) {
                    val lineValues = ArrayList<Pair<Int, List<Float>>>()
                    val xLabels = ArrayList<String>()
                    val legendEntrys = ArrayList<LegendEntry>()
                    // Series of type "1" and "2" each become one line, tagged 1 or 2 in the pair;
                    // series of any other type are skipped.
                    for (theCallResp: TheCallTradeResp in response) {
                        val list = ArrayList<Float>()
                        // Only the type "1" series adds x labels. A type "2" series is plotted
                        // against those same labels by position, so the x axis is empty if type
                        // "1" is missing.
                        if (theCallResp.type == "1") {
                            for ((_, data) in theCallResp.value.withIndex()) {
                                list.add(data.value.toFloat())
                                xLabels.add(data.key)
                            }
                            lineValues.add(Pair(1, list))
                            val legendEntry = LegendEntry()
                            legendEntry.label = "来电"
                            legendEntry.form = Legend.LegendForm.LINE
                            legendEntry.formColor =
                                ContextCompat.getColor(this@TheCallActivity, R.color.line_chart_color1)
                            legendEntrys.add(legendEntry)
                        } else if (theCallResp.type == "2") {
                            for ((_, data) in theCallResp.value.withIndex()) {
                                list.add(data.value.toFloat())
                            }
                            lineValues.add(Pair(2, list))
                            val legendEntry = LegendEntry()
                            legendEntry.label = "去电"
                            legendEntry.form = Legend.LegendForm.LINE
                            legendEntry.formColor =
                                ContextCompat.getColor(this@TheCallActivity, R.color.line_chart_color2)
                            legendEntrys.add(legendEntry)
                        }
                    }
                    // Legend entries follow the response order of the series, not the numeric
                    // tags.
                    lineChartManager.showChart(xLabels, lineValues, legendEntrys)

                    // Hides the row and column index headers so that the table shows only the data
                    // labels.
                    findViewById<SmartTable<*>>(R.id.callTradeLineTable).config.showYSequence =
                        false
                    findViewById<SmartTable<*>>(R.id.callTradeLineTable).config.showXSequence =
                        false
                    // The table is filled before the toggle is enabled, so the first tap never
                    // shows an empty table.
                    toggleTable(response)
                    findViewById<ImageView>(R.id.ivExpandTrade).enableClick(true)
                    // The listener is replaced on each response, so only one toggle stays bound to
                    // the icon.
                    findViewById<ImageView>(R.id.ivExpandTrade).setOnClickListener {
                        toggleChartWithTable(
                            findViewById<LineChart>(R.id.callTradeLineChart),
                            findViewById<SmartTable<*>>(R.id.callTradeLineTable)
                        )

                    }
                }
            }
        })
    }

    /**
     * 电转访
     */
    private fun reqCallTransform() {
        // Follows the same flow as reqTradeData, but its values are percent strings that must be
        // parsed before plotting.
        OkHttpRequest.Builder().params(commonParams(mDate))
            .url(Constants.CALLING_TRANSFORM_URL).get(object :
                ResultCallback<List<TheCallTradeResp>>(this@TheCallActivity, Constants.CALLING_TRANSFORM_URL) {
                override fun onResponse(response: List<TheCallTradeResp>?) {
                    val lineChartManager =
                        LineChartManager(findViewById(R.id.callTransform))
                    // Uses the chart manager's clearChartData, so an empty response leaves no old
                    // lines behind.
                    lineChartManager.clearChartData()
                    findViewById<ImageView>(R.id.ivExpandTransform).enableClick(false)
                    if (!response.isNullOrEmpty()) {
                        val lineValues = ArrayList<Pair<Int, List<Float>>>()
                        val xLabels = ArrayList<String>()
                        val legendEntrys = ArrayList<LegendEntry>()
                        for (theCallResp: TheCallTradeResp in response) {
                            var list = ArrayList<Float>()
                            if (theCallResp.type == "1") {
                                for ((_, data) in theCallResp.value.withIndex()) {
                                    // Values are parsed with splitPercentAndToF. A value it cannot
                                    // convert is plotted as 0, so it shows as a zero point rather
                                    // than a gap.
                                    list.add(splitPercentAndToF(data.value) ?: 0f)
                                    xLabels.add(data.key)
                                }
                                lineValues.add(Pair(1, list))
                                val legendEntry = LegendEntry()
                                legendEntry.label = "电访转率"
                                legendEntry.form = Legend.LegendForm.LINE
                                legendEntry.formColor =
                                    ContextCompat.getColor(this@TheCallActivity, R.color.c_2aa291)
                                legendEntrys.add(legendEntry)
                            } else if (theCallResp.type == "2") {
                                for ((_, data) in theCallResp.value.withIndex()) {
                                    list.add(splitPercentAndToF(data.value) ?: 0f)
                                }
                                lineValues.add(Pair(2, list))
                                val legendEntry = LegendEntry()
                                legendEntry.label = "电访成效交率"
                                legendEntry.form = Legend.LegendForm.LINE
                                legendEntry.formColor =
                                    ContextCompat.getColor(this@TheCallActivity, R.color.yellow_line)
                                legendEntrys.add(legendEntry)
                            }
                        }
                        // Labels again come only from the type "1" series, and the type "2" points
                        // line up with them by index.
                        lineChartManager.showChart(xLabels, lineValues, legendEntrys)
                        val leftAxis = findViewById<LineChart>(R.id.callTransform).axisLeft
                        // Left-axis labels are drawn by PercentFormatter after the data is shown,
                        // so the axis reads as percentages.
                        leftAxis.valueFormatter = PercentFormatter()
                        findViewById<ImageView>(R.id.ivExpandTransform).enableClick(true)
                        // Unlike the chart, the table keeps the raw value strings from the
                        // response.
                        toggleTransformTable(response)
                        findViewById<ImageView>(R.id.ivExpandTransform).setOnClickListener {
                            toggleChartWithTable(
                                findViewById<LineChart>(R.id.callTransform),
                                findViewById<SmartTable<*>>(R.id.callTransformTable)
                            )
                        }
                    }
                }
            })
    }

    /**
     * 各区来电成交情况
     */
    private fun reqTheCallSituation() {
        // Builds a per-district chart of count bars with two rate lines over them, and opens a
        // district detail screen on tap.
        OkHttpRequest.Builder().params(commonParams(mDate))
            .url(Constants.CALLING_SITUATION_URL).get(object :
                ResultCallback<List<TheCallSituationResp>>(this@TheCallActivity) {
                override fun onResponse(response: List<TheCallSituationResp>?) {
                    val chartManager =
                        CombinedChartManager2(findViewById(R.id.callSituationChart))
                    chartManager.clearChartData()
                    findViewById<ImageView>(R.id.ivExpandSituation).enableClick(false)
                    if (!response.isNullOrEmpty()) {
                        val list = ArrayList<ArrayList<Float>>()
                        val lineList = ArrayList<ArrayList<Float>>()
                        val xLabels = ArrayList<String>()
                        //图例
                        val legendEntrys = ArrayList<LegendEntry>()
                        // Each district adds exactly one value to each of these lists, so every
                        // list stays aligned by index with xLabels.
                        val dfRate = ArrayList<Float>() //电转访率
                        val dfSucRate = ArrayList<Float>() //电访成交率
                        val barCall1 = ArrayList<Float>() //来电
                        val barCall2 = ArrayList<Float>() //电转访量
                        val barCall3 = ArrayList<Float>() //成交量
                        for (theCallResp: TheCallSituationResp in response) {
                            xLabels.add(theCallResp.name.toString())
                            // Defaults to 0 when sucRate is null or cannot be parsed, so that
                            // index alignment is kept.
                            var value = 0f
                            theCallResp.sucRate?.let {
                                splitPercentAndToF(it)?.let { f ->
                                    value = f
                                }
                            }
                            dfRate.add(value)
                            var value2 = 0f
                            theCallResp.rate?.let {
                                splitPercentAndToF(it)?.let { f ->
                                    value2 = f
                                }
                            }
                            dfSucRate.add(value2)
                            // Counts are converted to Float directly, with no parsing.
                            barCall1.add(theCallResp.calls.toFloat())
                            barCall2.add(theCallResp.fail.toFloat())
                            barCall3.add(theCallResp.success.toFloat())
                        }
                        // The line data is ordered dfRate first, then dfSucRate. The bar data is
                        // barCall1, then barCall2, and the legend loops below follow these same
                        // orders.
                        lineList.add(dfRate)
                        lineList.add(dfSucRate)
                        list.add(barCall1)
                        list.add(barCall2)
                        // Bar legend entries are added before line legend entries, which matches
                        // the order of the two lists passed to showChart.
                        for (data: ArrayList<Float> in list) {
                            val legendEntry = LegendEntry()
                            when (data) {
                                barCall1 -> {
                                    legendEntry.label = "来电"
                                    legendEntry.formColor = getBarColors(this@TheCallActivity)[0]
                                }
                                barCall2 -> {
                                    legendEntry.label = "电转访量"
                                    legendEntry.formColor = getBarColors(this@TheCallActivity)[1]
                                }
                            }
                            legendEntrys.add(legendEntry)
                        }
                        for (data: ArrayList<Float> in lineList) {
                            val legendEntry = LegendEntry()
                            when (data) {
                                dfRate -> {
                                    legendEntry.label = "电转访率"
                                    legendEntry.form = Legend.LegendForm.LINE
                                    legendEntry.formColor = getLineColors(this@TheCallActivity)[0]
                                }
                                dfSucRate -> {
                                    legendEntry.label = "电访成交率"
                                    legendEntry.form = Legend.LegendForm.LINE
                                    legendEntry.formColor = getLineColors(this@TheCallActivity)[1]
                                }
                            }
                            legendEntrys.add(legendEntry)
                        }
                        // The bar lists, the line lists and the combined legend are all handed to
                        // CombinedChartManager2 together.
                        chartManager.showChart(xLabels, list, lineList, legendEntrys)
                        toggleTheCallSituation(response)
                        findViewById<ImageView>(R.id.ivExpandSituation).enableClick(true)
                        findViewById<ImageView>(R.id.ivExpandSituation).setOnClickListener {
                            toggleChartWithTable(
                                findViewById<CombinedChart>(R.id.callSituationChart),
                                findViewById<SmartTable<*>>(R.id.callSituationTable)
                            )
                        }

                        // The selection listener is set again on each response, and it captures
                        // this response's xLabels.
                        findViewById<CombinedChart>(R.id.callSituationChart).setOnChartValueSelectedListener(object :
                            OnChartValueSelectedListener {
                            override fun onNothingSelected() {

                            }

                            override fun onValueSelected(e: Entry, h: Highlight?) {
                                // Only entries whose x is exactly halfway past a whole number open
                                // the detail screen. For example, x 2.5 gives index 2 and the
                                // third district, while x 2.0 is ignored.
                                if ((e.x - 0.5f).isInteger()) {
                                    val name = xLabels[(e.x - 0.5f).toInt()]
                                    val bundle = Bundle()
                                    bundle.putString("name", name)
                                    bundle.putString("data", mDate)
                                    // The detail screen receives the district name, plus the
                                    // current mDate under the key "data".
                                    openActivity(TheCallSituationDetailActivity::class.java, bundle)
                                }


                            }

                        })
                    }
                }
            })
    }

    /**
     * 各区来电接通率
     */
    private fun connectRate() {
        // Shows the overall connect rate text and a horizontal bar per district, each bar drawn
        // from that district's rate string.
        OkHttpRequest.Builder().params(commonParams(mDate))
            .url(Constants.CALLING_CONNECT_RATE_URL).get(object :
                ResultCallback<TheCallConnectRateResp>(this@TheCallActivity) {
                override fun onResponse(response: TheCallConnectRateResp?) {
                    val chartManager =
                        BarChartManager(findViewById(R.id.connectChart))
                    chartManager.clearChartData()
                    findViewById<ImageView>(R.id.ivExpandCallConnect).enableClick(false)
                    // The overall rate text is set before the list check, so it still updates when
                    // the district list is empty.
                    findViewById<TextView>(R.id.tvConnectRate).text = response?.rate

                    response?.data?.let {
                        if (!it.isNullOrEmpty()) {
                            val values = ArrayList<Float>()
                            val xLabels = ArrayList<String>()
                            for (callResp: TheCallConnectRateResp.DataBean in it) {
                                xLabels.add(callResp.name)
                                // A rate that cannot be parsed becomes a 0-length bar.
                                values.add(splitPercentAndToF(callResp.rate) ?: 0f)
                            }
                            // All three rate charts on this screen use the same table4 colour.
                            chartManager.showHorizontalBarChart(xLabels, values, ContextCompat.getColor(this@TheCallActivity, R.color.table4))
                            connectTable(it)
                            findViewById<ImageView>(R.id.ivExpandCallConnect).enableClick(true)
                            findViewById<ImageView>(R.id.ivExpandCallConnect).setOnClickListener {
                                toggleChartWithTable(findViewById<HorizontalBarChart>(R.id.connectChart), findViewById<SmartTable<*>>(R.id.connectTable))
                            }
                            findViewById<HorizontalBarChart>(R.id.connectChart).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                                override fun onNothingSelected() {
                                }

                                override fun onValueSelected(e: Entry, h: Highlight?) {
                                    // Bars with a value of zero or less do not open the detail
                                    // screen.
                                    if (e.y <= 0) return
                                    // The chart indexes bars in the reverse order of the list.
                                    // With three districts, x 0 maps to the last label and x 2
                                    // maps to the first.
                                    val name = xLabels.reversed().get(e.x.toInt())
                                    val bundle = Bundle()
                                    bundle.putString("name", name)
                                    // index 0 marks the connect-rate chart for
                                    // TheCallRateActivity; the edit-rate chart sends 1 and the
                                    // lose-rate chart sends 2.
                                    bundle.putInt("index", 0)
                                    bundle.putString("data", mDate)
                                    openActivity(TheCallRateActivity::class.java, bundle)
                                }

                            })
                        }
                    }
                }
            })
    }

    /**
     * 各区来电的修改率
     */
    private fun reqEditRate() {
        // The response items share the DataBean shape used by connectRate, so the chart is built
        // the same way. In the table, calls and fail are shown as edited and unedited counts.
        OkHttpRequest.Builder().params(commonParams(mDate))
            .url(Constants.CALLING_EDIT_RATE_URL).get(object :
                ResultCallback<TheCallLoseRateResp>(this@TheCallActivity) {
                override fun onResponse(response: TheCallLoseRateResp?) {
                    val chartManager =
                        BarChartManager(findViewById(R.id.editRateChart))
                    chartManager.clearChartData()
                    findViewById<ImageView>(R.id.ivExpandEditRate).enableClick(false)
                    findViewById<TextView>(R.id.tvEditRate).text = response?.rate
                    response?.data?.let {
                        if (!it.isNullOrEmpty()) {
                            val values = ArrayList<Float>()
                            val xLabels = ArrayList<String>()
                            for (callResp: TheCallConnectRateResp.DataBean in it) {
                                xLabels.add(callResp.name)
                                values.add(splitPercentAndToF(callResp.rate) ?: 0f)
                            }
                            chartManager.showHorizontalBarChart(xLabels, values, ContextCompat.getColor(this@TheCallActivity, R.color.table4))
                            transformEditTable(it)
                            findViewById<ImageView>(R.id.ivExpandEditRate).enableClick(true)
                            findViewById<ImageView>(R.id.ivExpandEditRate).setOnClickListener {
                                toggleChartWithTable(findViewById<HorizontalBarChart>(R.id.editRateChart), findViewById<SmartTable<*>>(R.id.editRateTable))
                            }
                            findViewById<HorizontalBarChart>(R.id.editRateChart).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                                override fun onNothingSelected() {
                                }

                                override fun onValueSelected(e: Entry, h: Highlight?) {
                                    if (e.y <= 0) return
                                    val name = xLabels.reversed().get(e.x.toInt())
                                    val bundle = Bundle()
                                    bundle.putString("name", name)
                                    bundle.putInt("index", 1)
                                    bundle.putString("data", mDate)
                                    openActivity(TheCallRateActivity::class.java, bundle)
                                }

                            })
                        }
                    }
                }

                // This is the only callback in this activity that overrides onUpDataTime. It
                // passes the update time to refreshComplete, which ends pull-to-refresh.
                override fun onUpDataTime(lastTime: Long) {
                    super.onUpDataTime(lastTime)
                    refreshComplete(lastTime)
                }


            })
    }

    /**
     * 各区来电流失率
     */
    private fun loseRate() {
        OkHttpRequest.Builder().params(commonParams(mDate)).url(Constants.CALLING_LOSE_RATE_URL)
            .get(object : ResultCallback<TheCallLoseRateResp>(this@TheCallActivity) {
                override fun onResponse(response: TheCallLoseRateResp?) {
                    val chartManager =
                        BarChartManager(findViewById(R.id.loseRateChart))
                    chartManager.clearChartData()
                    // As in connectRate, the overall rate text is updated even when there is no
                    // district data.
                    findViewById<TextView>(R.id.tvLoseRate).text = response?.rate
                    findViewById<ImageView>(R.id.ivExpandLoseRate).enableClick(false)
                    response?.data?.let {
                        if (!it.isNullOrEmpty()) {
                            val values = ArrayList<Float>()
                            val xLabels = ArrayList<String>()
                            for (callResp: TheCallConnectRateResp.DataBean in it) {
                                xLabels.add(callResp.name)
                                // A null rate is caught before parsing, and like an unparsable
                                // rate it maps to 0.
                                values.add(callResp.rate?.let { rate -> splitPercentAndToF(rate) } ?: 0f)
                            }
                            chartManager.showHorizontalBarChart(xLabels, values, ContextCompat.getColor(this@TheCallActivity, R.color.table4))
                            loseTable(it)
                            findViewById<ImageView>(R.id.ivExpandLoseRate).enableClick(true)
                            findViewById<ImageView>(R.id.ivExpandLoseRate).setOnClickListener {
                                toggleChartWithTable(findViewById<HorizontalBarChart>(R.id.loseRateChart), findViewById<SmartTable<*>>(R.id.loseRateTable))
                            }
                            findViewById<HorizontalBarChart>(R.id.loseRateChart).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                                override fun onNothingSelected() {
                                }

                                override fun onValueSelected(e: Entry, h: Highlight?) {
                                    if (e.y <= 0) return
                                    // Uses the same reversed lookup as the other horizontal
                                    // charts, so each bar maps back to its own district.
                                    val name = xLabels.reversed().get(e.x.toInt())
                                    val bundle = Bundle()
                                    bundle.putString("name", name)
                                    bundle.putInt("index", 2)
                                    bundle.putString("data", mDate)
                                    openActivity(TheCallRateActivity::class.java, bundle)
                                }

                            })
                        }
                    }
                }
            })
    }

    /**
     * Turns the trend series into table rows. column0 holds the row caption, and column1 onward
     * hold the values by position. Only type "1" defines the header columns. For example, keys A
     * and B give the columns "", A and B bound to column0, column1 and column2, and each row calls
     * setColumn1 and setColumn2.
     */
    internal fun toggleTable(data: List<TheCallTradeResp>) {
        // data.size is only a starting capacity. The real column count is the number of type "1"
        // values plus one.
        val titleList = ArrayList<Column<*>>(data.size)
        val dataList = ArrayList<TableEntity>()
        data.forEach {
            if (it.type == "1") {
                val table = TableEntity()
                titleList.add(Column<String>("", "column0"))
                // The caption column is fixed, so it stays in view while the value columns scroll
                // sideways.
                titleList.get(0).fixed = true
                for ((index, data1) in it.value.withIndex()) {
                    titleList.add(Column<String>(data1.key, "column${index + 1}"))
                    // Each value goes to the setter named "setColumn" plus its position, so the
                    // columns that can be filled are limited to the setters TableEntity offers.
                    reflectSetValue(
                        table,
                        "setColumn${index + 1}", data1.value.toString()
                    )
                }
                table.setColumn0("来电")
                dataList.add(table)
            } else if (it.type == "2") {
                val table = TableEntity()
                // A type "2" row reuses the column numbers from type "1" without adding headers,
                // so its values sit under the type "1" keys by position.
                for ((index, data1) in it.value.withIndex()) {
                    reflectSetValue(
                        table,
                        "setColumn${index + 1}", data1.value.toString()
                    )
                }
                table.setColumn0("去电")
                dataList.add(table)
            }
        }
        // The table title is empty, and the rows appear in the order the series arrived.
        val td = TableData<TableEntity>("", dataList, titleList)
        findViewById<SmartTable<*>>(R.id.callTradeLineTable).tableConfig()
        findViewById<SmartTable<TableEntity>>(R.id.callTradeLineTable).tableData = td
    }


    /**
     * Uses the same layout as toggleTable, but fills it from the transform series and their two
     * captions, keeping the percent strings unparsed.
     */
    internal fun toggleTransformTable(data: List<TheCallTradeResp>) {
        val titleList = ArrayList<Column<*>>(data.size)
        val dataList = ArrayList<TableEntity>()
        data.forEach {
            if (it.type == "1") {
                val table = TableEntity()
                titleList.add(Column<String>("", "column0"))
                titleList.get(0).fixed = true
                for ((index, data1) in it.value.withIndex()) {
                    titleList.add(Column<String>(data1.key, "column${index + 1}"))
                    reflectSetValue(
                        table,
                        "setColumn${index + 1}", data1.value.toString()
                    )
                }
                table.setColumn0("电访转率")
                dataList.add(table)
            } else if (it.type == "2") {
                val table = TableEntity()
                for ((index, data1) in it.value.withIndex()) {
                    reflectSetValue(
                        table,
                        "setColumn${index + 1}", data1.value.toString()
                    )
                }
                table.setColumn0("电访成效交率")
                dataList.add(table)
            }
        }
        val td = TableData<TableEntity>("", dataList, titleList)
        findViewById<SmartTable<*>>(R.id.callTransformTable).tableConfig()
        findViewById<SmartTable<TableEntity>>(R.id.callTransformTable).tableData = td
    }


    /**
     * Copies each district response into a TheCallSituationTableBean. AnnotationParser then builds
     * the TableData from the annotations on that bean class, so the columns and their order come
     * from the bean, not from this code.
     */
    internal fun toggleTheCallSituation(data: List<TheCallSituationResp>) {
        findViewById<SmartTable<*>>(R.id.callTransformTable).invalidate()
        val tableList = ArrayList<TheCallSituationTableBean>()
        data.forEach {
            // Each response item becomes one row, with its name stored as area.
            TheCallSituationTableBean().apply {
                area = it.name
                calls = it.calls
                success = it.success
                fail = it.fail
                sucRate = it.sucRate
                rate = it.rate
            }.run {
                tableList.add(this)
            }
        }
        val annotationParser = AnnotationParser<TheCallSituationTableBean>(findViewById<SmartTable<*>>(R.id.callTradeLineTable).config.dp10)
        val parse = annotationParser.parse(tableList)
        findViewById<SmartTable<*>>(R.id.callSituationTable).tableConfig()
        findViewById<SmartTable<TheCallSituationTableBean>>(R.id.callSituationTable).tableData = parse
    }

    /**
     * Builds the connect-rate table: each district's calls, fail and rate go into bean fields, and
     * the columns come from the bean's annotations.
     */
    internal fun connectTable(data: List<TheCallConnectRateResp.DataBean>) {
        val tableList = ArrayList<TheCallConnectRateTableBean>()
        data.forEach {
            TheCallConnectRateTableBean().apply {
                area = it.name
                callsNum = it.calls
                failNum = it.fail
                sucRate = it.rate
            }.run {
                tableList.add(this)
            }
        }
        val annotationParser = AnnotationParser<TheCallConnectRateTableBean>(findViewById<SmartTable<*>>(R.id.connectTable).config.dp10)
        val parse = annotationParser.parse(tableList)
        findViewById<SmartTable<*>>(R.id.connectTable).tableConfig()
        findViewById<SmartTable<TheCallConnectRateTableBean>>(R.id.connectTable).tableData = parse
    }

    /**
     * Builds the edit-rate table from the shared DataBean fields: calls goes into editNum and fail
     * goes into unEditNum.
     */
    internal fun transformEditTable(data: List<TheCallConnectRateResp.DataBean>) {
        val tableList = ArrayList<TheCallEditRateTableBean>()
        data.forEach {
            TheCallEditRateTableBean().apply {
                area = it.name
                editNum = it.calls
                unEditNum = it.fail
                rate = it.rate
            }.run {
                tableList.add(this)
            }
        }
        val annotationParser = AnnotationParser<TheCallEditRateTableBean>(findViewById<SmartTable<*>>(R.id.editRateTable).config.dp10)
        val parse = annotationParser.parse(tableList)
        findViewById<SmartTable<*>>(R.id.editRateTable).tableConfig()
        findViewById<SmartTable<TheCallEditRateTableBean>>(R.id.editRateTable).tableData = parse
    }

    /**
     * Builds the lose-rate table: each district's rate string is stored as loseRate, unparsed,
     * unlike the chart, which plots its parsed value.
     */
    internal fun loseTable(data: List<TheCallConnectRateResp.DataBean>) {
        val tableList = ArrayList<TheCallLoseRateTableBean>()
        data.forEach {
            TheCallLoseRateTableBean().apply {
                area = it.name
                callsNum = it.calls
                failNum = it.fail
                loseRate = it.rate
            }.run {
                tableList.add(this)
            }
        }
        val annotationParser = AnnotationParser<TheCallLoseRateTableBean>(findViewById<SmartTable<*>>(R.id.loseRateTable).config.dp10)
        val parse = annotationParser.parse(tableList)
        findViewById<SmartTable<*>>(R.id.loseRateTable).tableConfig()
        findViewById<SmartTable<TheCallLoseRateTableBean>>(R.id.loseRateTable).tableData = parse
    }


}
