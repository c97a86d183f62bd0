/*
 * Shows per-area incoming-call statistics for one of three rates (connect, edit or lose), picked
 * by the "index" intent extra, for a period held in mDate. getData sends the request for the
 * chosen rate. Its callback clears and redraws a horizontal bar chart, builds a matching
 * SmartTable, and wires a button that toggles between chart and table. For the connect and edit
 * rates, tapping a bar also fills a detail panel with counts and a pie chart. Each request carries
 * mDate and area through commonParams, and every callback ends the pull-to-refresh in
 * onUpDataTime.
 */
package com.lorderel.shimao.linan.activity.call

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.bin.david.form.core.AnnotationParser
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.lorderel.shimao.R
import com.lorderel.shimao.TitleBarActivity
import com.lorderel.shimao.commen.Constants
import com.lorderel.shimao.commen.date.CustomDateUtil
import com.lorderel.shimao.linan.commonParams
import com.lorderel.shimao.linan.enableClick
import com.lorderel.shimao.linan.setDetailData
import com.lorderel.shimao.linan.splitPercentAndToF
import com.lorderel.shimao.linan.tableConfig
import com.lorderel.shimao.linan.toggleChartWithTable
import com.lorderel.shimao.linan.bean.TheCallDetailResp
import com.lorderel.shimao.linan.chartmanage.BarChartManager
import com.lorderel.shimao.linan.chartmanage.PieChartManager
import com.lorderel.shimao.linan.table.TheCallConnectRateTableBean
import com.lorderel.shimao.linan.table.TheCallEditRateTableBean
import com.lorderel.shimao.linan.table.TheCallLoseRateTableBean
import com.lorderel.shimao.net.callback.ResultCallback
import com.lorderel.shimao.net.request.OkHttpRequest
import kotlinx.android.synthetic.main.activity_the_call_rate.*

class TheCallRateActivity : TitleBarActivity() {
    // Period sent with every request: "yyyy-MM" when a month is picked, or "yyyy" for a whole
    // year. It starts as the "data" intent extra.
    private var mDate: String = ""
    private var isYear = false
    // Area name from the "name" extra, used both as the screen title and as a request parameter.
    private var area: String? = null
    private var year: String? = null
    private var month: String? = null
    override fun getDateType(): Int {
        return 0
    }

    // month is zero-based, so 0..11 selects a month and 12 or more selects the year. After
    // updating mDate, the data is fetched again for the new period.
    override fun changeData(year: Int, month: Int, day: Int) {
        if (month < 12) {
            this.year = ""
            // Pads one-digit months: month 8 becomes "09", so mDate reads "Y-09" for year Y, while
            // month 10 gives "Y-11".
            val temp = if (month + 1 < 10) {
                "0${month + 1}"
            } else {
                "${month + 1}"
            }
            mDate = "$year-$temp"
            isYear = false
        } else {
            // A month of 12 or more selects a whole year, and the year alone becomes mDate for the
            // request.
            this.month = ""
            this.year = "$year"
            mDate = "$year"
            isYear = true
        }
        getData()
    }

    // Pull-to-refresh repeats the current request with the unchanged mDate and area.
    override fun onRefresh() {
        getData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithMainContent(R.layout.activity_the_call_rate)
        area = intent.extras.getString("name")
        setTitleName(area)
        CustomDateUtil.getYear()
        CustomDateUtil.getMonth()
        // The period passed in by the caller becomes the first mDate before the first load.
        mDate = intent.extras.getString("data")
        tv_date_time.setDetailData(mDate)
        getData()
    }

    /** 获取数据 */
    private fun getData() {
        // The same index is read on every load, so one activity instance always shows one rate.
        // Indexes other than 0, 1 and 2 send no request, and index 2 does not set the three labels
        // here.
        when (intent.extras.getInt("index")) {
            0 -> {
                // The request is asynchronous, so the labels below are set before any data
                // arrives.
                reqTheCallConnectRate()
                tvSuccess.text = "已接通"
                tvFail.text = "未接通"
                tvRate.text = "接通率"
            }
            1 -> {
                reqEditRate()
                tvSuccess.text = "已编辑"
                tvFail.text = "未编辑"
                tvRate.text = "编辑率"
            }
            2 -> reqLoseRate()
        }
    }

    /** 接通率 */
    private fun reqTheCallConnectRate() {
        tv_chart_name.text = "来电接通率"
        OkHttpRequest.Builder()
                .params(commonParams(mDate, area))
                .url(Constants.CALLING_CONNECT_RATE_DETAIL_URL)
                .get(object : ResultCallback<List<TheCallDetailResp>>(this) {
                    override fun onResponse(response: List<TheCallDetailResp>?) {
                        // Each response wraps the same chart in a new manager and clears it first,
                        // so a null or empty response leaves an empty chart with the toggle
                        // disabled.
                        val barChartManager = BarChartManager(theCallRateChart)
                        barChartManager.clearChartData()
                        ivTheCallRate.enableClick(false)
                        if (!response.isNullOrEmpty()) {
                            val yVals = ArrayList<Float>()
                            val xVal = ArrayList<String>()
                            response.forEach {
                                xVal.add(it.name)
                                // Rates are percentage strings; any that splitPercentAndToF maps
                                // to null are plotted as 0.
                                yVals.add(it.rate.splitPercentAndToF() ?: 0.0f)
                            }
                            /** 横向柱状图的显示和数据的显示 */
                            barChartManager.showHorizontalBarChart(xVal, yVals, ContextCompat.getColor(this@TheCallRateActivity, R.color.table4), true)
                            // The table is built from the same list, so its rows match the bars.
                            connectTable(response)
                            ivTheCallRate.enableClick(true)
                            // The toggle is enabled and bound only when data exists.
                            ivTheCallRate.setOnClickListener {
                                theCallRateChart.toggleChartWithTable(theCallRateTable)
                            }
                            /**
                             * 添加高光的时候进行点击事件设置的 获取数据
                             */
                            theCallRateChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                                override fun onNothingSelected() {}
                                override fun onValueSelected(e: Entry?, h: Highlight?) {
                                    val responseReversed = response.reversed()
                                    // The bar's x value indexes the reversed list. With three
                                    // areas, x = 0 picks response[2] and x = 2 picks response[0].
                                    val theCallDetailResp = responseReversed[e!!.x.toInt()]
                                    // The success count is derived as calls minus failures; for
                                    // example, 20 calls with 5 failures shows 15.
                                    tvSuccessValue.text = (theCallDetailResp.calls - theCallDetailResp.fail).toString()
                                    tvFailValue.text = theCallDetailResp.fail.toString()
                                    tvRateValue.text = theCallDetailResp.rate
                                    val pieChartManager = PieChartManager(theCallDetailPieChart)
                                    // The pie chart uses the same parsed rate as the bar, falling
                                    // back to 0.
                                    pieChartManager.showPieChart(theCallDetailResp.rate.splitPercentAndToF() ?: 0f)
                                    // The detail panel stays hidden until the first bar is
                                    // selected.
                                    ll_project_detail.visibility = View.VISIBLE
                                }
                            })
                        }
                    }
                    // Stops the refresh indicator with the time of the last update.
                    override fun onUpDataTime(lastTime: Long) {
                        super.onUpDataTime(lastTime)
                        refreshComplete(lastTime)
                    }
                })
    }

    /** 接通率 ---> 列表显示 */
    internal fun connectTable(data: List<TheCallDetailResp>?) {
        val tableList = ArrayList<TheCallConnectRateTableBean>()
        data?.forEach {
            val person = TheCallConnectRateTableBean()
            person.area = it.name
            person.callsNum = it.calls
            person.failNum = it.fail
            person.sucRate = it.rate
            tableList.add(person)
        }
        val anno = AnnotationParser<TheCallConnectRateTableBean>(theCallRateTable.config.dp10)
        val table = anno.parse(tableList)
        theCallRateTable.tableConfig()
        // Assigning tableData replaces whatever the table showed before.
        theCallRateTable.tableData = table
    }

    /** 来电编辑率 */
    private fun reqEditRate() {
        tv_chart_name.text = "来电编辑率"
        OkHttpRequest.Builder()
                .params(commonParams(mDate, area))
                .url(Constants.CALLING_EDIT_RATE_DETAIL_URL)
                .get(object : ResultCallback<List<TheCallDetailResp>>(this) {
                    // Follows the same flow as the connect rate, against the edit-rate endpoint;
                    // only the table bean differs.
                    override fun onResponse(response: List<TheCallDetailResp>?) {
                        val barChartManager = BarChartManager(theCallRateChart)
                        barChartManager.clearChartData()
                        ivTheCallRate.enableClick(false)
                        if (!response.isNullOrEmpty()) {
                            val yVals = ArrayList<Float>()
                            val xVal = ArrayList<String>()
                            response.forEach {
                                xVal.add(it.name)
                                yVals.add(it.rate.splitPercentAndToF() ?: 0.0f)
                            }
                            /** 横向柱状图的显示和数据的显示 */
                            barChartManager.showHorizontalBarChart(xVal, yVals, ContextCompat.getColor(this@TheCallRateActivity, R.color.table4), true)
                            transformEditTable(response)
                            ivTheCallRate.enableClick(true)
                            ivTheCallRate.setOnClickListener {
                                theCallRateChart.toggleChartWithTable(theCallRateTable)
                            }
                            /**
                             * 添加高光的时候进行点击事件设置的 获取数据
                             */
                            theCallRateChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                                override fun onNothingSelected() {}
                                override fun onValueSelected(e: Entry?, h: Highlight?) {
                                    val responseReversed = response.reversed()
                                    // Uses the same reversed-index lookup as the connect chart,
                                    // since both lists are plotted in the same way.
                                    val theCallDetailResp = responseReversed[e!!.x.toInt()]
                                    tvSuccessValue.text = (theCallDetailResp.calls - theCallDetailResp.fail).toString()
                                    tvFailValue.text = theCallDetailResp.fail.toString()
                                    tvRateValue.text = theCallDetailResp.rate
                                    val pieChartManager = PieChartManager(theCallDetailPieChart)
                                    pieChartManager.showPieChart(theCallDetailResp.rate.splitPercentAndToF() ?: 0f)
                                    ll_project_detail.visibility = View.VISIBLE
                                }
                            })
                        }
                    }
                    override fun onUpDataTime(lastTime: Long) {
                        super.onUpDataTime(lastTime)
                        refreshComplete(lastTime)
                    }
                })
    }

    /** 来电编辑率 --->  列表显示 */
    internal fun transformEditTable(data: List<TheCallDetailResp>?) {
        val tableList = ArrayList<TheCallEditRateTableBean>()
        data?.forEach {
            val person = TheCallEditRateTableBean()
            person.area = it.name
            person.editNum = it.calls
            person.unEditNum = it.fail
            person.rate = it.rate
            tableList.add(person)
        }
        val anno = AnnotationParser<TheCallEditRateTableBean>(theCallRateTable.config.dp10)
        val table = anno.parse(tableList)
        theCallRateTable.tableConfig()
        theCallRateTable.tableData = table
    }

    /** 来电丢失率 */
    private fun reqLoseRate() {
        tv_chart_name.text = "来电丢失率"
        OkHttpRequest.Builder()
                .params(commonParams(mDate, area))
                .url(Constants.CALLING_LOSE_RATE_DETAIL_URL)
                .get(object : ResultCallback<List<TheCallDetailResp>>(this) {
                    // Unlike the other two rates, no bar-selection listener is set here, so the
                    // detail panel never appears for lost calls.
                    override fun onResponse(response: List<TheCallDetailResp>?) {
                        val barChartManager = BarChartManager(theCallRateChart)
                        ivTheCallRate.enableClick(false)
                        barChartManager.clearChartData()
                        if (!response.isNullOrEmpty()) {
                            val yVals = ArrayList<Float>()
                            val xVal = ArrayList<String>()
                            response.forEach {
                                xVal.add(it.name)
                                // The safe call lets a null rate plot as 0 instead of throwing.
                                yVals.add(it.rate?.splitPercentAndToF() ?: 0.0f)
                            }
                            /** 横向柱状图的显示和数据的显示 */
                            barChartManager.showHorizontalBarChart(xVal, yVals, ContextCompat.getColor(this@TheCallRateActivity, R.color.table4), true)
                            // Builds the table before the toggle is enabled, so the first toggle
                            // already has rows to show.
                            loseTable(response)
                            ivTheCallRate.enableClick(true)
                            ivTheCallRate.setOnClickListener {
                                theCallRateChart.toggleChartWithTable(theCallRateTable)
                            }
                        }
                    }
                    override fun onUpDataTime(lastTime: Long) {
                        super.onUpDataTime(lastTime)
                        refreshComplete(lastTime)
                    }
                })
    }

    /** 来电丢失率 --> 列表显示 */
    internal fun loseTable(data: List<TheCallDetailResp>?) {
        val tableList = ArrayList<TheCallLoseRateTableBean>()
        data?.forEach {
            val person = TheCallLoseRateTableBean()
            person.area = it.name
            person.callsNum = it.calls
            person.failNum = it.fail
            person.loseRate = it.rate
            tableList.add(person)
        }
        val anno = AnnotationParser<TheCallLoseRateTableBean>(theCallRateTable.config.dp10)
        val table = anno.parse(tableList)
        theCallRateTable.tableConfig()
        theCallRateTable.tableData = table
    }
}
