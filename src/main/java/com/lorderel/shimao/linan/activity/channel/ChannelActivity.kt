/*
 * Shows a channel dashboard for one selected period: a header of totals, a trend line chart with a
 * switchable table, three combined bar-and-line charts each paired with a table, and a trade
 * table. The shared field mDate holds that period. onCreate sets it to the current month,
 * changeData rewrites it from the picker, and onRefresh reuses it. Each of these three entry
 * points calls getData, which sends six GET requests that all pass commonParams(mDate). Every
 * callback rebuilds its own views from its response and forwards the update time to
 * refreshComplete, and the area chart opens ChannelAnalysisDetailActivity with the tapped label
 * and the current mDate.
 */
package com.lorderel.shimao.linan.activity.channel

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bin.david.form.core.AnnotationParser
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.format.draw.MultiLineDrawFormat
import com.bin.david.form.data.table.TableData
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.lorderel.shimao.R
import com.lorderel.shimao.TitleBarActivity
import com.lorderel.shimao.commen.Constants
import com.lorderel.shimao.commen.NLogUtil
import com.lorderel.shimao.commen.date.CustomDateUtil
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
import com.lorderel.shimao.linan.bean.ChannelAreaAnalysisResp
import com.lorderel.shimao.linan.bean.ChannelDitchAnalysisResp
import com.lorderel.shimao.linan.bean.ChannelOrgAnalysisResp
import com.lorderel.shimao.linan.bean.ChannelTradeResp
import com.lorderel.shimao.linan.bean.ChannelTradeTableResp
import com.lorderel.shimao.linan.bean.TitleDataResp
import com.lorderel.shimao.linan.chartmanage.CombinedChartManager2
import com.lorderel.shimao.linan.chartmanage.LineChartManager
import com.lorderel.shimao.linan.table.ChannelAnalysisTableBean
import com.lorderel.shimao.linan.table.ChannelAreaAnalysisTableBean
import com.lorderel.shimao.linan.table.TableEntity
import com.lorderel.shimao.net.callback.ResultCallback
import com.lorderel.shimao.net.request.OkHttpRequest
import kotlinx.android.synthetic.main.activity_channel.*

class ChannelActivity : TitleBarActivity() {
    // Set to the chosen year string when a whole year is picked and to an empty string when a
    // month is picked. The requests in this class read mDate, not this field.
    private var year: String? = null
    // Only ever assigned an empty string, in the whole-year branch of changeData.
    private var month: String? = null
    // True after a whole-year pick and false after a month pick. The requests depend on mDate, not
    // on this flag.
    private var isYear = false
    // Period key passed to commonParams by every request: the year, a dash and a two-digit month
    // for a month pick, or the bare year for a whole-year pick. It is read when each request is
    // built, so a change takes effect on the next getData.
    var mDate = ""
    override fun getDateType() = 0
    // Picker callback. month is treated as zero-based: values 0 to 11 select one month, and any
    // value of 12 or more selects the whole year. Both branches reload at once with the new mDate.
    override fun changeData(year: Int, month: Int, day: Int) {
        if (month < 12) {
            this.year = ""
            mDate = when {
                // Pads the one-based month to two digits: month 2 appends -03 to the year, while
                // month 10 appends -11 without padding.
                month + 1 < 10 -> {
                    year.toString() + "-0" + (month + 1).toString()
                }
                else -> year.toString() + "-" + (month + 1).toString()
            }
            this.isYear = false
        } else {
            this.month = ""
            this.year = year.toString()
            mDate = year.toString()
            this.isYear = true
        }
        getData()
    }

    // Pull-to-refresh reloads the same period, since mDate is left unchanged.
    override fun onRefresh() {
        getData()
    }

    // Sends the six section requests one after another. Each has its own callback, so sections
    // update independently, and an empty response in one section leaves the others untouched.
    private fun getData() {
        reqTitleData()
        reqMonthChannelTrade()
        areaChannel()
        ditchChannel()
        orgAnalysis()
        reqChannelTradeTableData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentViewWithMainContent(R.layout.activity_channel)
        setTitleName("渠道")

        // Starts at the current year and month, formatted with monthAddZero, so the first getData
        // has a period before the picker is used.
        val year = CustomDateUtil.getYear()
        val month = CustomDateUtil.getMonth()
        mDate = "$year-${monthAddZero(month)}"
        NLogUtil.logI("hello", mDate)
        getData()
    }

    // Fills the three header label and value pairs. The label texts are fixed, and the values come
    // from calls, rate1 and rate2 of the response.
    private fun reqTitleData() {
        OkHttpRequest.Builder()
            .params(commonParams(mDate))
            .url(Constants.CHANNEL_TRADE_TITLE_URL)
            .get(object : ResultCallback<TitleDataResp>(this) {
                override fun onResponse(response: TitleDataResp?) {
                    tv_hk_quota.text = "报备"
                    tv_hk_quotaValue.text = response?.calls.toString()
                    tv_gdfAmt.text = "到访率："
                    tv_gdfAmtValue.text = response?.rate1
                    tv_gdfAmt2.text = "成交率："
                    tv_gdfAmt2Value.text = response?.rate2
                }

                // Passes the data's update time to refreshComplete after the base handling. Every
                // request in this class does the same.
                override fun onUpDataTime(lastTime: Long) {
                    super.onUpDataTime(lastTime)
                    refreshComplete(lastTime)
                }
            })
    }

    private fun reqMonthChannelTrade() {
        OkHttpRequest.Builder()
            .params(commonParams(mDate))
            .url(Constants.CHANNEL_TRADE_URL)
            .get(object : ResultCallback<List<ChannelTradeResp>>(this) {
                // Clears the chart and calls enableClick(false) before the empty check, so an
                // empty or null response leaves a blank chart rather than the previous period's
                // lines.
                override fun onResponse(response: List<ChannelTradeResp>?) {
                    val lm = LineChartManager(channelTradeLineChart)
                    lm.clearChartData()
                    ivExpandChannelTrade.enableClick(false)
                    if (response.isNullOrEmpty())
                        return
                    val yValues = ArrayList<Pair<Int, ArrayList<Float>>>()
                    val xLabels = ArrayList<String>()
                    val legendEntrys = ArrayList<LegendEntry>()
                    // Only types 1 and 2 are used; other types are skipped. Type 1 supplies both
                    // its values and the x labels, while type 2 supplies values only, so type 2
                    // values are placed against type 1's keys by position.
                    response.forEach { channelTradeResp ->
                        val yValue = ArrayList<Float>()
                        when (channelTradeResp.type) {
                            "1" -> {
                                for (valueBean in channelTradeResp.value) {
                                    yValue.add(valueBean.value.toFloat())
                                    xLabels.add(valueBean.key)
                                }
                                // The first member of the Pair tags the series as 1 or 2 for
                                // LineChartManager.showChart. The legend entry is added beside it,
                                // which keeps legend order equal to response order.
                                yValues.add(Pair(1, yValue))
                                val legend = LegendEntry()
                                legend.label = "报备量"
                                legend.form = Legend.LegendForm.LINE
                                legend.formColor =
                                    ContextCompat.getColor(this@ChannelActivity, R.color.line_chart_color1)
                                legendEntrys.add(legend)
                            }
                            "2" -> {
                                for (valueBean in channelTradeResp.value) {
                                    yValue.add(valueBean.value.toFloat())
                                }
                                yValues.add(Pair(2, yValue))
                                val legend2 = LegendEntry()
                                legend2.label = "到访量"
                                legend2.form = Legend.LegendForm.LINE
                                legend2.formColor =
                                    ContextCompat.getColor(this@ChannelActivity, R.color.line_chart_color2)
                                legendEntrys.add(legend2)
                            }

                        }
                    }

                    // The expand icon is enabled only after the chart is drawn. Its click switches
                    // between the line chart and channelTradeTable, which reqChannelTradeTableData
                    // fills separately.
                    lm.showChart(xLabels, yValues, legendEntrys)
                    ivExpandChannelTrade.enableClick(true)
                    ivExpandChannelTrade.setOnClickListener {
                        channelTradeLineChart.toggleChartWithTable(channelTradeTable)
                    }

                }

                override fun onUpDataTime(lastTime: Long) {
                    super.onUpDataTime(lastTime)
                    refreshComplete(lastTime)
                }
            })
    }

    private fun reqChannelTradeTableData() {

        OkHttpRequest.Builder()
            .params(commonParams(mDate))
            .url(Constants.CHANNEL_TRADE_TABLE_URL)
            .get(object : ResultCallback<List<ChannelTradeTableResp>>(this) {
                // An empty or null response returns before touching the table, so
                // channelTradeTable keeps whatever it showed before.
                override fun onResponse(response: List<ChannelTradeTableResp>?) {
                    if (response.isNullOrEmpty())
                        return
                    val columnNames = ArrayList<Column<Any>>(response.size)
                    val values2 = ArrayList<TableEntity>()
                    // Column 0 holds each row's type under an empty title. It is fixed, so it
                    // stays visible while the key columns scroll.
                    columnNames.add(Column("", "column0"))
                    columnNames[0].setFixed(true)

                    // Headers are built only from the first row (i == 0); later rows only set
                    // values. Every row must therefore list its keys in the same order as row 0
                    // for the values to land under the right headers.
                    response.forEachIndexed { i, channelTradeTableResp ->
                        val tableEntity = TableEntity()
                        // column values are set through the reflective setters of TableEntity
                        tableEntity.reflectSetValue("setColumn0", channelTradeTableResp.type)

                        // Each key becomes a parent column with two children bound to fields named
                        // by position: index 0 maps to column1a and column1b, and index 1 maps to
                        // column2a and column2b. The setter names passed to reflectSetValue must
                        // match these field names.
                        channelTradeTableResp.value.forEachIndexed { index, valueBean ->
                            val a = Column<Any>("报备", "column${index + 1}a")
                            val b = Column<Any>("到访", "column${index + 1}b")
                            if (i == 0)
                                columnNames.add(Column(valueBean.key, *arrayOf(a, b)))
                            tableEntity.reflectSetValue("setColumn${index + 1}a", valueBean.value)
                            tableEntity.reflectSetValue("setColumn${index + 1}b", valueBean.value2)
                        }

                        values2.add(tableEntity)
                    }
                    // tableConfig runs before tableData is assigned, the same order every table in
                    // this class uses.
                    val td = TableData<TableEntity>("", values2, columnNames)
                    channelTradeTable.tableConfig()
                    channelTradeTable.tableData = td
                }

                override fun onUpDataTime(lastTime: Long) {
                    super.onUpDataTime(lastTime)
                    refreshComplete(lastTime)
                }
            })

    }

    private fun areaChannel() {
        OkHttpRequest.Builder()
            .params(commonParams(mDate))
            .url(Constants.CHANNEL_AREA_ANALYSIS_URL)
            .get(object : ResultCallback<List<ChannelAreaAnalysisResp>>(this) {
                // Builds one bar group per area: selfVisit and selfDrains become two bar series,
                // and the two rate strings become two line series.
                override fun onResponse(response: List<ChannelAreaAnalysisResp>?) {
                    val channelChartManager = CombinedChartManager2(channelAreaAnalysisChart)
                    channelChartManager.clearChartData()
                    ivExpandAreaAnalysis.enableClick(false)

                    if (response.isNullOrEmpty())
                        return
                    val yValues = ArrayList<ArrayList<Float>>()
                    val yLineValues = ArrayList<ArrayList<Float>>()
                    val xLabels = ArrayList<String>()
                    val legendEntrys = ArrayList<LegendEntry>()
                    val selfCallData = ArrayList<Float>()
                    val reportData = ArrayList<Float>()
                    val selfCallRateData = ArrayList<Float>()
                    val stuckRateData = ArrayList<Float>()

                    // All four lists get one entry per item, so they stay aligned by index with
                    // xLabels. When splitPercentAndToF returns null, that rate is plotted as 0f.
                    response.forEach { item ->
                        xLabels.add(item.name)
                        selfCallData.add(item.selfDrains.toFloat())
                        reportData.add(item.selfVisit.toFloat())
                        selfCallRateData.add(item.selfDrainsRate.splitPercentAndToF() ?: 0f)
                        stuckRateData.add(item.oldBeltNewRate.splitPercentAndToF() ?: 0f)
                    }

                    // Series order matters: reportData (selfVisit) goes first and selfCallData
                    // (selfDrains) second. This matches the first and second bar colors and legend
                    // labels below.
                    yValues.add(reportData)
                    yValues.add(selfCallData)
                    yLineValues.add(selfCallRateData)
                    yLineValues.add(stuckRateData)

                    // Legend entries follow series order, two bar entries and then two line
                    // entries. Each takes the color at the same index from getBarColors or
                    // getLineColors.
                    arrayOf<String>("报备", "到访").forEachIndexed { index, s ->
                        val legend = LegendEntry()
                        legend.label = s
                        legend.formColor = this@ChannelActivity.getBarColors()[index]
                        legendEntrys.add(legend)
                    }
                    arrayOf<String>("到访率", "成交率").forEachIndexed { index, s ->
                        val legend = LegendEntry()
                        legend.label = s
                        legend.form = Legend.LegendForm.LINE
                        legend.formColor = this@ChannelActivity.getLineColors()[index]
                        legendEntrys.add(legend)
                    }

                    channelChartManager.showChart(xLabels, yValues, yLineValues, legendEntrys)
                    // Fills the switchable table from the same response before the expand icon is
                    // enabled.
                    toggleAreaChannelTable(response)
                    ivExpandAreaAnalysis.enableClick(true)
                    ivExpandAreaAnalysis.setOnClickListener {
                        channelAreaAnalysisChart.toggleChartWithTable(channelAreaAnalysisTable)
                    }

                    // The listener is replaced on each response and captures this response's
                    // xLabels. mDate is read only when a bar is tapped, so the detail page
                    // receives the period current at tap time.
                    channelAreaAnalysisChart.setOnChartValueSelectedListener(object :
                        OnChartValueSelectedListener {
                        override fun onNothingSelected() {
                        }

                        override fun onValueSelected(e: Entry?, h: Highlight?) {
                            // bar entries sit at x + 0.5, so only those open the detail page
                            if (e!!.x.minus(0.5f).isInteger()) {
                                // Reverses the 0.5 offset to get the label index: a tap at x = 2.5
                                // gives index 2 and opens the detail page for xLabels[2].
                                val name = xLabels[e.x.minus(0.5).toInt()]
                                // The label goes under the key name and the period under the key
                                // data.
                                with(Bundle()) {
                                    putString("name", name)
                                    putString("data", mDate)
                                    openActivity(ChannelAnalysisDetailActivity::class.java,this)
                                }

                            }
                        }
                    })

                }

                override fun onUpDataTime(lastTime: Long) {
                    super.onUpDataTime(lastTime)
                    refreshComplete(lastTime)
                }
            })

    }

    private fun ditchChannel() {
        // 渠道分析
        OkHttpRequest.Builder()
            .params(commonParams(mDate))
            .url(Constants.CHANNEL_ANALYSIS_URL)
            .get(object : ResultCallback<List<ChannelDitchAnalysisResp>>(this) {
                // Same build as areaChannel, applied to channels, but it uses its own views and
                // sets no tap-to-detail listener.
                override fun onResponse(response: List<ChannelDitchAnalysisResp>?) {
                    val chart = CombinedChartManager2(channelDitchAnalysisChart)
                    chart.clearChartData()
                    ivExpandDitchAnalysis.enableClick(false)

                    if (response.isNullOrEmpty())
                        return
                    val yValues = ArrayList<ArrayList<Float>>()
                    val yLineValues = ArrayList<ArrayList<Float>>()
                    val xLabels = ArrayList<String>()
                    val legendEntrys = ArrayList<LegendEntry>()
                    val selfCallData = ArrayList<Float>()
                    val reportData = ArrayList<Float>()
                    val selfCallRateData = ArrayList<Float>()
                    val stuckRateData = ArrayList<Float>()

                    response.forEach { item ->
                        xLabels.add(item.name)
                        selfCallData.add(item.selfDrains.toFloat())
                        reportData.add(item.selfVisit.toFloat())
                        selfCallRateData.add(item.selfDrainsRate.splitPercentAndToF() ?: 0f)
                        stuckRateData.add(item.oldBeltNewRate.splitPercentAndToF() ?: 0f)
                    }

                    yValues.add(reportData)
                    yValues.add(selfCallData)
                    yLineValues.add(selfCallRateData)
                    yLineValues.add(stuckRateData)
                    arrayOf<String>("报备", "到访").forEachIndexed { index, s ->
                        val legend = LegendEntry()
                        legend.label = s
                        legend.formColor = this@ChannelActivity.getBarColors()[index]
                        legendEntrys.add(legend)
                    }
                    arrayOf<String>("到访率", "成交率").forEachIndexed { index, s ->
                        val legend = LegendEntry()
                        legend.label = s
                        legend.form = Legend.LegendForm.LINE
                        legend.formColor = this@ChannelActivity.getLineColors()[index]
                        legendEntrys.add(legend)
                    }

                    chart.showChart(xLabels, yValues, yLineValues, legendEntrys)
                    // Maps the same response into ChannelAnalysisTableBean rows for the switchable
                    // table.
                    toggleChannelTable(response)

                    ivExpandDitchAnalysis.enableClick(true)
                    ivExpandDitchAnalysis.setOnClickListener {
                        channelDitchAnalysisChart.toggleChartWithTable(channelDitchAnalysisTable)
                    }

                }

                override fun onUpDataTime(lastTime: Long) {
                    super.onUpDataTime(lastTime)
                    refreshComplete(lastTime)
                }
            })
    }

    private fun orgAnalysis() {
        OkHttpRequest.Builder()
            .params(commonParams(mDate))
            .url(Constants.CHANNEL_ORG_ANALYSIS_URL)
            .get(object : ResultCallback<List<ChannelOrgAnalysisResp>>(this) {
                // Same build as the area and channel charts, applied to organisations, with
                // rotated x labels and straight line segments added.
                override fun onResponse(response: List<ChannelOrgAnalysisResp>?) {
                    val chart = CombinedChartManager2(orgAnalysisChart)
                    chart.clearChartData()
                    ivExpandOrgAnalysis.enableClick(false)

                    if (response.isNullOrEmpty())
                        return
                    val yValues = ArrayList<ArrayList<Float>>()
                    val yLineValues = ArrayList<ArrayList<Float>>()
                    val xLabels = ArrayList<String>()
                    val legendEntrys = ArrayList<LegendEntry>()
                    val selfCallData = ArrayList<Float>()
                    val reportData = ArrayList<Float>()
                    val selfCallRateData = ArrayList<Float>()
                    val stuckRateData = ArrayList<Float>()

                    response.forEach { item ->
                        xLabels.add(item.name)
                        selfCallData.add(item.selfDrains.toFloat())
                        reportData.add(item.selfVisit.toFloat())
                        selfCallRateData.add(item.selfDrainsRate.splitPercentAndToF() ?: 0f)
                        stuckRateData.add(item.oldBeltNewRate.splitPercentAndToF() ?: 0f)
                    }

                    yValues.add(reportData)
                    yValues.add(selfCallData)
                    yLineValues.add(selfCallRateData)
                    yLineValues.add(stuckRateData)

                    arrayOf<String>("报备", "到访").forEachIndexed { index, s ->
                        val legend = LegendEntry()
                        legend.label = s
                        legend.formColor = this@ChannelActivity.getBarColors()[index]
                        legendEntrys.add(legend)
                    }
                    arrayOf<String>("到访率", "成交率").forEachIndexed { index, s ->
                        val legend = LegendEntry()
                        legend.label = s
                        legend.form = Legend.LegendForm.LINE
                        legend.formColor = this@ChannelActivity.getLineColors()[index]
                        legendEntrys.add(legend)
                    }

                    // Tilts the x labels by -30 degrees before drawing, so long names overlap
                    // less.
                    orgAnalysisChart.xAxis.apply {
                        labelRotationAngle = -30f
                    }
                    // Passes LineDataSet.Mode.LINEAR so the rate lines are drawn as straight
                    // segments; the other two combined charts use the manager's default mode.
                    chart.showChart(xLabels, yValues, yLineValues, legendEntrys, LineDataSet.Mode.LINEAR)

                    toggleChannelOrgTable(response)

                    ivExpandOrgAnalysis.enableClick(true)
                    ivExpandOrgAnalysis.setOnClickListener {
                        orgAnalysisChart.toggleChartWithTable(orgAnalysisTable)
                    }

                }

                override fun onUpDataTime(lastTime: Long) {
                    super.onUpDataTime(lastTime)
                    refreshComplete(lastTime)
                }
            })
    }

    private fun toggleTradeTable(data: List<ChannelTradeResp>) {

    }

    // Maps each area item to one annotated bean row: selfVisit goes to validDevice, mediumVisit to
    // unValidDevice and selfDrains to visitNum, and the two rate strings are copied as is.
    // AnnotationParser, given the table config's dp10 value, turns the beans' annotated fields
    // into TableData.
    fun toggleAreaChannelTable(data: List<ChannelAreaAnalysisResp>) {
        val tableList = ArrayList<ChannelAreaAnalysisTableBean>()
        data.forEach { item ->
            ChannelAreaAnalysisTableBean().let {
                it.type = item.name
                it.validDevice = item.selfVisit
                it.unValidDevice = item.mediumVisit
                it.visitNum = item.selfDrains
                it.visitRate = item.selfDrainsRate
                it.transactionRate = item.oldBeltNewRate
                tableList.add(it)
            }

        }

        // tableConfig is applied to the table before the parsed data is set.
        channelAreaAnalysisTable.let { t ->
            t.config.dp10.let {
                AnnotationParser<ChannelAreaAnalysisTableBean>(it).parse(tableList).let { tableData ->
                    t.tableConfig()
                    t.tableData = tableData
                }
            }

        }

    }


    // Same mapping as toggleAreaChannelTable, into ChannelAnalysisTableBean, for the channel
    // table.
    fun toggleChannelTable(data: List<ChannelDitchAnalysisResp>) {
        val tableList = ArrayList<ChannelAnalysisTableBean>()
        data.forEach { item ->
            ChannelAnalysisTableBean().let {
                it.type = item.name
                it.validDevice = item.selfVisit
                it.unValidDevice = item.mediumVisit
                it.visitNum = item.selfDrains
                it.visitRate = item.selfDrainsRate
                it.transactionRate = item.oldBeltNewRate
                tableList.add(it)
            }

        }

        channelDitchAnalysisTable.let { t ->
            t.config.dp10.let {
                AnnotationParser<ChannelAnalysisTableBean>(it).parse(tableList).let { tableData ->
                    t.tableConfig()
                    t.tableData = tableData
                }
            }

        }

    }

    // Builds the organisation table by hand instead of through annotations. Six titled columns are
    // bound by position to the fields column0 to column5 of TableEntity.
    fun toggleChannelOrgTable(data: List<ChannelOrgAnalysisResp>) {
        val columnNames = ArrayList<Column<Any>>(data.size)
        val columnTitleNames = listOf<String>("类型", "有效报备", "无效报备", "到访", "到访率", "成交率")
        val values = ArrayList<TableEntity>()
        columnTitleNames.forEachIndexed { index, s ->
            if (index==0){
                // Only the name column uses MultiLineDrawFormat with width 100, so long names wrap
                // inside it.
                columnNames.add(Column<Any>(s, "column$index", MultiLineDrawFormat(this, 100)))
            }else{
                columnNames.add(Column<Any>(s, "column$index"))
            }
        }
        // Counts are turned into strings and rates are passed as received. Each setter name must
        // match a column field built above.
        data.forEach { item ->
            val table = TableEntity()
            table.reflectSetValue("setColumn0",item.name)
            table.reflectSetValue("setColumn1",item.selfVisit.toString())
            table.reflectSetValue("setColumn2",item.mediumVisit.toString())
            table.reflectSetValue("setColumn3",item.selfDrains.toString())
            table.reflectSetValue("setColumn4",item.selfDrainsRate)
            table.reflectSetValue("setColumn5",item.oldBeltNewRate)
            values.add(table)
        }
        // Fixing column 0 keeps the name visible while the other columns scroll horizontally.
        columnNames[0].setFixed(true)
        orgAnalysisTable.apply {
            tableConfig()
            tableData = TableData("", values, columnNames)
        }
    }

}
