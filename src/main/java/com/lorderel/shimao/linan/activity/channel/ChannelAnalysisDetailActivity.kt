/*
 * Shows one area's channel breakdown for a chosen month or year as a combined bar/line chart plus
 * a table that a toolbar icon toggles between. The period string mDate and the area name come from
 * the launching intent; date picks and pull-to-refresh rebuild mDate and re-run getData. Each
 * request's response feeds both the chart and the table, and the toggle icon is only enabled once
 * a non-empty response has been drawn.
 */
package com.lorderel.shimao.linan.activity.channel

import android.os.Bundle
import android.widget.ImageView
import com.bin.david.form.core.AnnotationParser
import com.bin.david.form.core.SmartTable
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.lorderel.shimao.R
import com.lorderel.shimao.TitleBarActivity
import com.lorderel.shimao.commen.Constants
import com.lorderel.shimao.commen.date.CustomDateUtil
import com.lorderel.shimao.linan.bean.ChannelAreaAnalysisResp
import com.lorderel.shimao.linan.chartmanage.CombinedChartManager2
import com.lorderel.shimao.linan.commonParams
import com.lorderel.shimao.linan.enableClick
import com.lorderel.shimao.linan.getBarColors
import com.lorderel.shimao.linan.getLineColors
import com.lorderel.shimao.linan.setDetailData
import com.lorderel.shimao.linan.splitPercentAndToF
import com.lorderel.shimao.linan.tableConfig
import com.lorderel.shimao.linan.toggleChartWithTable
import com.lorderel.shimao.linan.table.ChannelAreaAnalysisTableBean
import com.lorderel.shimao.net.callback.ResultCallback
import com.lorderel.shimao.net.request.OkHttpRequest

class ChannelAnalysisDetailActivity : TitleBarActivity() {

    override fun getDateType(): Int {
        return 0
    }

    /**
     * A month below 12 is zero-based and becomes a padded month query, e.g. month 2 gives
     * "<year>-03". Any month of 12 or more switches to a whole-year query where mDate is just the
     * year. Either way the data is reloaded at once.
     */
    override fun changeData(year: Int, month: Int, day: Int) {
        if (month < 12) {
            this.year = ""
            val sMonth = if (month + 1 < 10) "0${month + 1}" else "" + (month + 1)
            mDate = "$year-$sMonth"
            isYear = false
        } else {
            //年
            this.month = ""
            this.year = "" + year
            mDate = "" + year
            isYear = true
        }
        getData()
    }

    private lateinit var month: String//查询条件-月份
    private lateinit var year: String//查询条件-年份
    private var isYear = false
    /**
     * Period sent as the query's date parameter: "yyyy-MM" in month mode, the bare year in year
     * mode.
     */
    private var mDate: String = ""
    /**
     * Area name taken from the intent's "name" extra; it is used as both the title and a query
     * parameter.
     */
    private var area: String? = null

    private fun getData() {

        reqAreaChannel()
    }


    override fun onRefresh() {
        getData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithMainContent(R.layout.activity_channel_analysis_detail)
        val intent = intent
        // The "name" and "data" extras are read from the intent extras, so the launcher must
        // supply both.
        area = intent.extras.getString("name")
        setTitleName(area)
        CustomDateUtil.getYear()
        CustomDateUtil.getMonth()
        mDate = intent.extras.getString("data")
        setDetailData(tv_date_time, mDate)
        getData()
    }
    // 渠道明细
    private fun reqAreaChannel() {
        // Sends a GET for the area's channel rows. The same handler redraws the chart, fills the
        // table and ends the refresh.
        OkHttpRequest.Builder()
                .params(commonParams(mDate, area))
                .url(Constants.CHANNEL_AREA_ANALYSIS_DETAIL_URL)
                .get(object : ResultCallback<List<ChannelAreaAnalysisResp>>(this) {

                    override fun onResponse(response: List<ChannelAreaAnalysisResp>?) {

                        val mCombinedChartManager = CombinedChartManager2(findViewById<CombinedChart>(R.id.channelAreaDetailChart))
                        // Clearing first and disabling the toggle before the empty check means an
                        // empty or null response leaves a blank chart and an unclickable icon.
                        mCombinedChartManager.clearChartData()

                        val selectDataIv: ImageView = findViewById(R.id.ivChannelDetail)
                        enableClick(selectDataIv, false);

                        if (!response.isNullOrEmpty()) {
                            val yvalues = ArrayList<ArrayList<Float>>()
                            val yvalueLine = ArrayList<ArrayList<Float>>();
                            val xValues = ArrayList<String>()
                            val legends = java.util.ArrayList<LegendEntry>()

                            // y轴的数据
                            val selfCallData = java.util.ArrayList<Float>()
                            val reportData = java.util.ArrayList<Float>()
                            val selfCallRateData = java.util.ArrayList<Float>()
                            val stuckRateData = java.util.ArrayList<Float>()

                            // One x label per channel name. For each row, the two counts feed the
                            // bars and the two percent strings feed the lines. A rate that
                            // splitPercentAndToF cannot parse is stored as 0f, so every series
                            // keeps the same length as xValues.
                            response.forEachIndexed { index, element ->
                                val name: String = element.name
                                xValues.add(name)
                                selfCallData.add(element.selfDrains.toFloat())
                                reportData.add(element.selfVisit.toFloat())
                                val selfDrainsRate = element.selfDrainsRate
                                val selfCallRate = splitPercentAndToF(selfDrainsRate)
                                selfCallRateData.add(
                                        selfCallRate ?: 0f)
                                val oldBeltNewRate = element.oldBeltNewRate
                                val stuckRate = splitPercentAndToF(oldBeltNewRate)
                                stuckRateData.add(
                                        stuckRate ?: 0f)
                            }

                            // Series order matters: bar index 0 is selfVisit and index 1 is
                            // selfDrains, matching the legend labels and color indices below.
                            yvalues.add(reportData);//报备到访
                            yvalues.add(selfCallData)
                            yvalueLine.add(selfCallRateData);//到访率
                            yvalueLine.add(stuckRateData)//成交率

                            //填充颜色
                            val names1 = arrayOf("报备", "到访")
                            val names2 = arrayOf("到访率", "成交率")

                            // Legend entries are built by hand in the same order as the series:
                            // bars use getBarColors indices 0 and 1, lines use getLineColors
                            // indices 0 and 1 with a LINE form.
                            names1.forEachIndexed { i, name ->
                                //给每个legend设置了一个颜色 最后根据这个组装了一个ArrayList<LegendEntry>
                                val legendGoal = LegendEntry()
                                legendGoal.label = name
                                legendGoal.formColor = getBarColors(this@ChannelAnalysisDetailActivity)[i]
                                legends.add(legendGoal)
                            }

                            names2.forEachIndexed { i, name ->
                                val legendGoal = LegendEntry()
                                legendGoal.label = name
                                legendGoal.form = Legend.LegendForm.LINE
                                val list = getLineColors(this@ChannelAnalysisDetailActivity)
                                legendGoal.formColor = list[i]
                                legends.add(legendGoal)
                            }

                            val xAxis: XAxis = findViewById<CombinedChart>(R.id.channelAreaDetailChart).xAxis;
                            // Tilting the x labels by -30 degrees keeps long channel names from
                            // overlapping. It is set before showChart draws the chart.
                            xAxis.labelRotationAngle = -30f;

                            mCombinedChartManager.showChart(xValues, yvalues, yvalueLine, legends)

                            // The table is rebuilt from the same response, so chart and table
                            // always show the same rows.
                            toggleAreaChannelTable(response)

                            val selectDataIv: ImageView = findViewById(R.id.ivChannelDetail)
                            enableClick(selectDataIv, true);

                            // Each successful response installs a new listener, which replaces the
                            // earlier one on this view.
                            selectDataIv.setOnClickListener {
                                val chart: CombinedChart = findViewById(R.id.channelAreaDetailChart)
                                val table: SmartTable<ChannelAreaAnalysisTableBean> = findViewById(R.id.channelAreaDetailTable)
                                toggleChartWithTable(chart, table)
                            }
                        }
                    }

                    override fun onUpDataTime(lastTime: Long) {
                        super.onUpDataTime(lastTime)
                        // Passes the server's last-update time on so the pull-to-refresh indicator
                        // can finish.
                        refreshComplete(lastTime)
                    }
                })
    }

    /**
     *  组装数据
     */
    private fun toggleAreaChannelTable(data: List<ChannelAreaAnalysisResp>) {
        // Copies each response row into a table bean: selfVisit goes to validDevice, mediumVisit
        // goes to unValidDevice and selfDrains goes to visitNum. The two rate strings are passed
        // through unchanged.
        val tableList: ArrayList<ChannelAreaAnalysisTableBean> = ArrayList()
        data.forEach {
            val table = ChannelAreaAnalysisTableBean()
            table.type = it.name
            table.validDevice = it.selfVisit
            table.unValidDevice = it.mediumVisit
            table.visitNum = it.selfDrains
            table.visitRate = it.selfDrainsRate
            table.transactionRate = it.oldBeltNewRate
            tableList.add(table)
        }
        val topHeight = findViewById<SmartTable<ChannelAreaAnalysisTableBean>>(R.id.channelAreaDetailTable).config.dp10;
        // The parser builds the table's columns from the bean's annotations, using the table
        // config's dp10 size as its height argument.
        val parser = AnnotationParser<ChannelAreaAnalysisTableBean>(topHeight);
        val tableData = parser.parse(tableList)
        // The shared table styling is applied before the data is assigned.
        findViewById<SmartTable<ChannelAreaAnalysisTableBean>>(R.id.channelAreaDetailTable).tableConfig()
        findViewById<SmartTable<ChannelAreaAnalysisTableBean>>(R.id.channelAreaDetailTable).tableData = tableData
    }
}
