/*
 * Shows visit statistics for one period, keyed by the shared mDate string that every request
 * passes to commonParams. Each date change or refresh runs getData, which sends six independent
 * GET requests. Each callback follows the same steps. It clears its chart and disables its expand
 * button, and returns early on empty data. Otherwise it builds labels, values and legend entries
 * for a chart manager, fills the matching table, and only then enables the button that swaps chart
 * and table. Tapping a bar on either horizontal bar chart opens VisitSituationDetailActivity with
 * that bar's label, a section index and mDate.
 */
package com.lorderel.shimao.linan.activity.visit

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.bin.david.form.core.AnnotationParser
import com.bin.david.form.data.column.Column
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.lorderel.shimao.R
import com.lorderel.shimao.TitleBarActivity
import com.lorderel.shimao.commen.Constants
import com.lorderel.shimao.commen.date.CustomDateUtil
import com.lorderel.shimao.linan.activity.full_screen.linechart.LineChartActivity
import com.lorderel.shimao.linan.bean.MouthVisitDataResp
import com.lorderel.shimao.linan.bean.TitleDataResp
import com.lorderel.shimao.linan.bean.VisitAnalysisResp
import com.lorderel.shimao.linan.bean.VisitChannelResp
import com.lorderel.shimao.linan.bean.VisitSituationResp
import com.lorderel.shimao.linan.bean.VisitStuckRateResp
import com.lorderel.shimao.linan.chartmanage.BarChartManager
import com.lorderel.shimao.linan.chartmanage.CombinedChartManager2
import com.lorderel.shimao.linan.chartmanage.LineChartManager
import com.lorderel.shimao.linan.chartmanage.PieChartManager
import com.lorderel.shimao.linan.commonParams
import com.lorderel.shimao.linan.getBarColors
import com.lorderel.shimao.linan.getLineColors
import com.lorderel.shimao.linan.getPieColors
import com.lorderel.shimao.linan.getStackColors
import com.lorderel.shimao.linan.enableClick
import com.lorderel.shimao.linan.monthAddZero
import com.lorderel.shimao.linan.reflectSetValue
import com.lorderel.shimao.linan.splitPercentAndToF
import com.lorderel.shimao.linan.table.TableEntity
import com.lorderel.shimao.linan.table.VisitAnalysisTableBean
import com.lorderel.shimao.linan.table.VisitChannelTableBean
import com.lorderel.shimao.linan.table.VisitSituationTableBean
import com.lorderel.shimao.linan.table.VisitStuckRateTableBean
import com.lorderel.shimao.linan.toggleChartWithTable
import com.lorderel.shimao.linan.tableConfig
import com.lorderel.shimao.net.callback.ResultCallback
import com.lorderel.shimao.net.request.OkHttpRequest
import kotlinx.android.synthetic.main.activity_visit.*

class VisitActivity : TitleBarActivity() {

    // Set by changeData: year is cleared for a month choice and holds the year text for a
    // whole-year choice.
    private var year: String? = null
    private var month: String? = null

    override fun getDateType() = 0

    override fun changeData(year: Int, month: Int, day: Int) {
        // Values below 12 are zero-based month indices from the picker, hence the +1. Any other
        // value is treated as a whole-year choice, and the year alone becomes mDate.
        if (month < 12) {
            this.year = ""
            // Pads the one-based month to two digits: picker month 2 becomes "03" and month 10
            // becomes "11".
            val m = if (month + 1 < 10) {
                "0${month + 1}"
            } else {
                "${month + 1}"
            }
            // Here year is the Int parameter, which shadows the field cleared just above, so mDate
            // gets the picked year followed by the padded month.
            mDate = "$year-$m"
            isYear = false
        } else {
            this.month = ""
            this.year = "$year"
            mDate = "$year"
            // Marks that mDate now holds only a year, with no month part.
            isYear = true
        }
        // Reloads every section with the new mDate.
        getData()
    }

    // Pull-to-refresh sends all six requests again; only reqVisitAnalysise reports completion back
    // through refreshComplete.
    override fun onRefresh() {
        getData()
    }

    // Period key shared by all requests and passed to the detail screen under "data"; it is the
    // year and a two-digit month, or just the year after a whole-year choice.
    private var mDate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithMainContent(R.layout.activity_visit)
        setTitleName(resources.getString(R.string.title_visit))
        // Starts on the current month, so the first load runs before any picker choice.
        val year = CustomDateUtil.getYear()
        val month = CustomDateUtil.getMonth()
        mDate = "$year-${monthAddZero(month)}"
        getData()
        // The full-screen icon opens LineChartActivity with no extras, so that screen receives
        // neither mDate nor the loaded values.
        iv_quanping.setOnClickListener {
            startActivity(Intent(this@VisitActivity, LineChartActivity::class.java))
        }
    }

    // True after a whole-year choice, false after a month choice.
    private var isYear = false


    // The six requests run concurrently and may answer in any order; each callback writes only its
    // own views, so none depends on another.
    private fun getData() {
        reqTitleData()
        reqVisitData()
        reqVisitSituation()
        visitStuckRate()
        reqVisitChannel()
        reqVisitAnalysise()
    }

    private fun reqTitleData() {
        // Fills the summary header by reusing the generic quota text views for the visit count and
        // the deal rate.
        OkHttpRequest
            .Builder()
            .params(commonParams(mDate))
            .url(Constants.MONTH_VISIT_TITLE_URL)
            .get(object : ResultCallback<TitleDataResp>(this) {
                override fun onResponse(response: TitleDataResp?) {
                    tv_hk_quota.text = "来访"
                    tv_hk_quotaValue.text = "${response?.calls}"

                    tv_gdfAmt.text = "成交率："
                    tv_gdfAmtValue.text = response?.rate1

                    //只有3个条目的时候隐藏第四个
                    tv_gdfAmt2.visibility = View.GONE
                    tv_gdfAmt2Value.visibility = View.GONE
                }
            })
    }

    /**
     * 来访量走势
     */
    private fun reqVisitData() {
        // Loads the visit trend as a single line series.
        OkHttpRequest
            .Builder()
            .params(commonParams(mDate))
            .url(Constants.MONTH_VISIT_CONUT_URL)
            .get(object : ResultCallback<List<MouthVisitDataResp>>(this) {
                override fun onResponse(response: List<MouthVisitDataResp>?) {
                    val lm = LineChartManager(visitTradeLineChart)
                    // Clearing first and disabling the button before the empty check keeps an
                    // earlier period's chart from staying on screen and stops the toggle from
                    // showing an outdated table.
                    lm.clearChartData()
                    ivExpandVisitTrade.enableClick(false)
                    // On a null or empty list the chart stays cleared and the expand button stays
                    // disabled.
                    if (response.isNullOrEmpty()) return
                    val yValues = arrayListOf<Float>()
                    val xLabels = mutableListOf<String>()
                    val legendEntrys = mutableListOf<LegendEntry>()
                    // Each item gives one point: key is the x label and value the y value, so both
                    // lists stay index-aligned.
                    response.forEach {
                        yValues.add(it.value.toFloat())
                        xLabels.add(it.key)
                    }


                    // The single legend entry is drawn as a line in the yellow_line color to match
                    // the series.
                    LegendEntry()
                        .apply {
                            label = "来访"
                            form = Legend.LegendForm.LINE
                            formColor = ContextCompat.getColor(this@VisitActivity, R.color.yellow_line)
                        }
                        .run {
                            legendEntrys.add(this)
                        }

                    lm.showChart(xLabels, yValues, legendEntrys)

                    /**
                     * 展开折线图
                     */
                    toggleTradeTable(response)
                    // Enabled only after toggleTradeTable has filled the table, so the toggle
                    // always reveals data for the same period.
                    ivExpandVisitTrade.enableClick(true)
                    // Each response installs a fresh listener, replacing the previous one.
                    ivExpandVisitTrade.setOnClickListener {
                        visitTradeLineChart.toggleChartWithTable(visitTradeTable)
                    }
                }
            })
    }

    /**
     * 来访情况
     */
    private fun reqVisitSituation() {
        OkHttpRequest
            .Builder()
            .params(commonParams(mDate))
            .url(Constants.VISIT_SITUATION_URL)
            .get(object : ResultCallback<List<VisitSituationResp>>(this) {
                override fun onResponse(response: List<VisitSituationResp>?) {
                    // Builds a horizontal stacked bar per region from five channel counts.
                    val bm = BarChartManager(visitSituationChart)
                    bm.clearChartData()
                    ivExpandVisitSituation.enableClick(false)
                    if (response.isNullOrEmpty()) return
                    val yValues = mutableListOf<MutableList<Float>>()
                    val xLabels = mutableListOf<String>()
                    val legendEntrys = mutableListOf<LegendEntry>()
                    // Segment order per bar is selfVisit, mediumVisit, selfDrains, oldBeltNew,
                    // fullStaff, and the legend list below must keep the same order.
                    response.forEach {
                        yValues.add(
                            arrayListOf(
                                it.selfVisit.toFloat(), it.mediumVisit.toFloat(), it.selfDrains.toFloat()
                                , it.oldBeltNew.toFloat(), it.fullStaff.toFloat()
                            )
                        )
                        xLabels.add(it.name)
                    }

                    // The index picks the color from getStackColors, so that list needs at least
                    // five entries and must match the segment order above.
                    listOf("自访", "中介", "自渠", "老带新", "全民/员工").forEachIndexed { index, s ->
                        LegendEntry()
                            .apply {
                                label = s
                                formColor = getStackColors()[index]
                            }
                            .run {
                                legendEntrys.add(this)
                            }

                    }

                    bm.showHorizontalBarChart(xLabels, yValues, legendEntrys)
                    toggleVisitSituation(response)
                    ivExpandVisitSituation.enableClick(true)
                    ivExpandVisitSituation.setOnClickListener {
                        visitSituationChart.toggleChartWithTable(visitSituationTable)
                    }

                    // Tapping a bar opens the region's detail screen; xLabels is captured from
                    // this response.
                    visitSituationChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                        override fun onNothingSelected() {}

                        override fun onValueSelected(e: Entry?, h: Highlight?) {
                            if (e == null) throw  NullPointerException()
                            // Bars with a zero or negative value are ignored, so tapping an empty
                            // row opens nothing.
                            if (e.y <= 0f) return

                            // 条形图自下而上绘制，标签需倒序取
                            val area = xLabels.reversed()[e.x.toInt()]
                            // The bundle carries the region label, section index 0 and the current
                            // mDate.
                            val bundle = Bundle()
                            bundle.putString("name", area)
                            bundle.putInt("index", 0)//来访情况
                            bundle.putString("data", mDate)
                            openActivity(VisitSituationDetailActivity::class.java, bundle)
                        }
                    })
                }
            })
    }

    private fun visitStuckRate() {
        OkHttpRequest
            .Builder()
            .params(commonParams(mDate))
            .url(Constants.VISIT_STRUCK_RATE_URL)
            .get(object : ResultCallback<VisitStuckRateResp>(this) {
                override fun onResponse(response: VisitStuckRateResp?) {
                    // This button is disabled before the data check, as in the other sections, and
                    // is enabled again after the table is built.
                    ivExpandVisitStuck.enableClick(false)
                    val bm = BarChartManager(visitStuckChart)
                    bm.clearChartData()
                    // The rate text is set before the empty check, so the header updates even when
                    // there are no rows.
                    val data = response?.data
                    //成交占比
                    tvVisitStuckRate.text = response?.rate
                    if (data.isNullOrEmpty()) return
                    val yValues = arrayListOf<Float>()
                    val xLabels = arrayListOf<String>()
                    data.forEach {
                        xLabels.add(it.key)
                        // A value that splitPercentAndToF returns null for is plotted as 0, and
                        // the tap handler below then ignores that bar through its y <= 0 check.
                        val f = splitPercentAndToF(it.value)
                        yValues.add(f ?: 0f)
                    }

                    // Single-series bar chart drawn in the table4 color.
                    bm.showHorizontalBarChart(xLabels, yValues, ContextCompat.getColor(this@VisitActivity, R.color.table4))
                    // The table gets the raw value strings, not the parsed floats.
                    toggleVisitStuckRate(data)
                    ivExpandVisitStuck.enableClick(true)
                    ivExpandVisitStuck.setOnClickListener {
                        visitStuckChart.toggleChartWithTable(visitStuckTable)
                    }

                    visitStuckChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                        override fun onNothingSelected() {}

                        override fun onValueSelected(e: Entry?, h: Highlight?) {
                            if (e == null) throw  NullPointerException()
                            if (e.y <= 0f) return
                            // Bars are drawn bottom-up: with labels A, B, C the bottom bar has x
                            // 0, and reversed() maps it to C.
                            val area = xLabels.reversed()[e.x.toInt()]
                            val bundle = Bundle().apply {
                                putString("name", area)
                                // Index 1 marks this chart, so the detail screen can tell it apart
                                // from the situation chart, which sends 0.
                                putInt("index", 1)
                                putString("data", mDate)
                            }
                            openActivity(VisitSituationDetailActivity::class.java, bundle)
                        }
                    })
                }
            })
    }

    private fun reqVisitChannel() {
        OkHttpRequest
            .Builder()
            .params(commonParams(mDate))
            .url(Constants.MONTH_VISIT_CHANNEL_URL)
            .get(object : ResultCallback<List<VisitChannelResp>>(this) {
                override fun onResponse(response: List<VisitChannelResp>?) {
                    // Draws channel totals as a pie, with one value list per channel.
                    val pm = PieChartManager(visitChannelPieChart)
                    // The pie is cleared through the chart itself rather than through the manager.
                    visitChannelPieChart.clear()
                    ivExpandVisitChannel.enableClick(false)
                    if (response.isNullOrEmpty()) return
                    val yValues = mutableListOf<MutableList<Float>>()
                    val legendEntrys = mutableListOf<LegendEntry>()

                    // One list per channel, each holding that channel's count for every region in
                    // response order.
                    val selfVisitLst = mutableListOf<Float>()
                    val mediumVisitLst = mutableListOf<Float>()
                    val selfDrainsLst = mutableListOf<Float>()
                    val fullStaffLst = mutableListOf<Float>()
                    val oldBeltNewLst = mutableListOf<Float>()

                    response.forEach {
                        selfVisitLst.add(it.selfVisit.toFloat())
                        mediumVisitLst.add(it.mediumVisit.toFloat())
                        oldBeltNewLst.add(it.oldBeltNew.toFloat())
                        fullStaffLst.add(it.fullStaff.toFloat())
                        selfDrainsLst.add(it.selfDrains.toFloat())
                    }

                    // This series order, selfVisit, mediumVisit, oldBeltNew, fullStaff,
                    // selfDrains, differs from the situation chart; pairs below follow it so
                    // legend colors match the slices.
                    yValues.add(selfVisitLst)
                    yValues.add(mediumVisitLst)
                    yValues.add(oldBeltNewLst)
                    yValues.add(fullStaffLst)
                    yValues.add(selfDrainsLst)

                    // Sums each channel across regions and truncates to Int: medium counts of 3
                    // and 4 give 7, and the legend text becomes the label, two spaces, then 7.
                    val pairs = listOf(
                        "自然来访" to selfVisitLst.sum().toInt()
                        , "中介" to mediumVisitLst.sum().toInt()
                        , "老带新" to oldBeltNewLst.sum().toInt()
                        , "员工" to fullStaffLst.sum().toInt()
                        , "自建渠道" to selfDrainsLst.sum().toInt()
                    )

                    pairs.forEachIndexed { index, s ->
                        LegendEntry()
                            .apply {
                                label = "${s.first}  ${s.second}"
                                // Indexes getPieColors by position, so it needs at least five
                                // colors.
                                formColor = getPieColors()[index]
                            }
                            .run {
                                legendEntrys.add(this)
                            }
                    }

                    pm.showPieChart(yValues, legendEntrys)

                    toggleVisitChannel(response)
                    ivExpandVisitChannel.enableClick(true)
                    ivExpandVisitChannel.setOnClickListener {
                        visitChannelPieChart.toggleChartWithTable(visitChannelTable)
                    }
                }
            })
    }

    private fun reqVisitAnalysise() {
        OkHttpRequest
            .Builder()
            .params(commonParams(mDate))
            .url(Constants.VISIT_ANALYSISE_URL)
            .get(object : ResultCallback<List<VisitAnalysisResp>>(this) {
                // The only callback that forwards its update time, so the refresh indicator ends
                // when this request reports, whatever the other five are doing.
                override fun onUpDataTime(lastTime: Long) {
                    super.onUpDataTime(lastTime)
                    refreshComplete(lastTime)
                }

                override fun onResponse(response: List<VisitAnalysisResp>?) {
                    // Combines bars for visits and deals with a line for the deal rate, one group
                    // per region.
                    val manager = CombinedChartManager2(visitAnalysisChart)
                    manager.clearChartData()
                    ivVisitAnalysis.enableClick(false)
                    if (response.isNullOrEmpty()) return

                    val yValues = mutableListOf<MutableList<Float>>()
                    val yLineValues = mutableListOf<MutableList<Float>>()

                    val xLabels = mutableListOf<String>()
                    val legendEntrys = mutableListOf<LegendEntry>()

                    // Three index-aligned series: calls and success become bars, and the parsed
                    // rate becomes the line.
                    val selfCallData = mutableListOf<Float>()
                    val stuckData = mutableListOf<Float>()
                    val stuckRateData = mutableListOf<Float>()

                    response.forEach {
                        xLabels.add(it.name)
                        selfCallData.add(it.calls.toFloat())
                        stuckData.add(it.success.toFloat())
                        // An unparseable rate is plotted as 0.
                        val f = splitPercentAndToF(it.rate)
                        stuckRateData.add(f ?: 0f)
                    }

                    // Line values go in a separate list of lists, so the manager can draw them on
                    // top of the bars.
                    yLineValues.add(stuckRateData)
                    yValues.add(selfCallData)
                    yValues.add(stuckData)

                    // Bar legend colors come from getBarColors in the same order as yValues:
                    // visits, then deals.
                    listOf("到访", "成交").forEachIndexed { index, s ->
                        LegendEntry()
                            .apply {
                                label = s
                                formColor = getBarColors()[index]
                            }
                            .run {
                                legendEntrys.add(this)
                            }

                    }


                    // One line-shaped legend entry for the rate series, colored from
                    // getLineColors.
                    listOf("成交率").forEachIndexed { index, s ->
                        LegendEntry()
                            .apply {
                                label = s
                                form = Legend.LegendForm.LINE
                                formColor = getLineColors()[index]
                            }
                            .run {
                                legendEntrys.add(this)
                            }

                    }

                    manager.showChart(xLabels, yValues, yLineValues, legendEntrys)

                    toggleVisitAnalysis(response)
                    // Enabled only after the table is filled, as in the other sections.
                    ivVisitAnalysis.enableClick(true)
                    ivVisitAnalysis.setOnClickListener {
                        visitAnalysisChart.toggleChartWithTable(visitAnalysisTable)
                    }
                }
            })
    }

    /**
     * 折线图和表格切换
     */
    fun toggleTradeTable(data: List<MouthVisitDataResp>) {
        // Builds a one-row table laid out sideways: a fixed label column, then one column per data
        // point.
        val columns = mutableListOf<Column<*>>()
        val values = mutableListOf<TableEntity>()
            // The first column has an empty header and is bound to the column0 field, which holds
            // the row label; isFixed keeps it in place while the rest scrolls.
            columns.add(Column<String>("", "column0"))
        columns[0].isFixed = true

        val tableEntity: TableEntity = TableEntity()
        tableEntity.setColumn0("来访量")

        // For item i, the header is its key and the value goes through reflectSetValue to
        // setColumn(i+1); three months fill column1 to column3, so TableEntity needs a setter for
        // every position.
        data.forEachIndexed { i, data ->
            columns.add(Column<String>(data.key, "column${i + 1}"))
            reflectSetValue(tableEntity, "setColumn${i + 1}", data.value.toString())
        }

        values.add(tableEntity)

        // Config is applied before the data is set, matching the order used by the other tables.
        visitTradeTable.tableConfig()

        visitTradeTable
            .setTableData(com.bin.david.form.data.table.TableData("", values, columns))
    }

    fun toggleVisitSituation(data: List<VisitSituationResp>) {
        // Maps each region to an annotated bean and lets AnnotationParser build the columns from
        // it.
        val tableList = mutableListOf<Any>()
        data.forEach {
            val table = VisitSituationTableBean()
            table.area = it.name
            // Counts and their rate strings are copied unchanged from the response.
            table.selfVisit = it.selfVisit
            table.selfVisitRate = it.selfVisitRate
            table.mediumVisit = it.mediumVisit
            table.mediumVisitRate = it.mediumVisitRate
            table.selfDrains = it.selfDrains
            table.selfDrainsRate = it.selfDrainsRate
            table.oldBeltNew = it.oldBeltNew
            table.oldBeltNewRate = it.oldBeltNewRate
            table.fullStaff = it.fullStaff
            table.fullStaffRate = it.fullStaffRate
            table.total = it.total

            tableList.add(table)
        }
        // The parser is given the table config's dp10 value.
        val tableData = AnnotationParser<Any>(visitSituationTable.config.dp10).parse(tableList)
        visitSituationTable.tableConfig()
        visitSituationTable.tableData = tableData
    }

    // One row per region holding its key and its unparsed rate string.
    fun toggleVisitStuckRate(data: List<VisitStuckRateResp.DataBean>) {
        val tableList = mutableListOf<Any>()
        data.forEach {
            val table = VisitStuckRateTableBean()
            table.area = it.key
            table.rate = it.value

            tableList.add(table)
        }
        val tableData = AnnotationParser<Any>(visitStuckTable.config.dp10).parse(tableList)
        visitStuckTable.tableConfig()
        visitStuckTable.tableData = tableData
    }

    // One row per region with the five channel counts; the pie above shows their sums instead.
    fun toggleVisitChannel(data: List<VisitChannelResp>) {
        val tableList = mutableListOf<Any>()
        data.forEach {
            val table = VisitChannelTableBean()
            table.area = it.name
            table.selfVisit = it.selfVisit
            table.mediumVisit = it.mediumVisit
            table.selfDrains = it.selfDrains
            table.oldBeltNew = it.oldBeltNew
            table.fullStaff = it.fullStaff

            tableList.add(table)
        }
        val tableData = AnnotationParser<Any>(visitChannelTable.config.dp10).parse(tableList)
        visitChannelTable.tableConfig()
        visitChannelTable.tableData = tableData
    }

    // One row per region: visit count, deal count and rate string.
    fun toggleVisitAnalysis(data: List<VisitAnalysisResp>) {
        val tableList = mutableListOf<Any>()
        data.forEach {
            val table = VisitAnalysisTableBean()
            table.area = it.name
            table.visitNum = it.calls
            table.success = it.success
            table.rate = it.rate

            tableList.add(table)
        }
        val tableData = AnnotationParser<Any>(visitAnalysisTable.config.dp10).parse(tableList)
        visitAnalysisTable.tableConfig()
        visitAnalysisTable.tableData = tableData
        // Zoom is turned off only on this table.
        visitAnalysisTable.setZoom(false)
    }
}
