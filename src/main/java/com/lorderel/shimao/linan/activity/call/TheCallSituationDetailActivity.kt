/*
 * Shows call statistics for one named area and period as a combined chart plus a table, with a
 * button that switches between the two. onCreate takes the area name and period from the intent
 * extras and fetches at once. Date-picker changes and pull-to-refresh fetch again. mDate is the
 * shared state: it holds the period sent as the "month" parameter. Each successful response
 * rebuilds the chart with two bar series, two line series and a four-entry legend. The same
 * response also rebuilds the table, and only then is the switch button made clickable.
 */
package com.lorderel.shimao.linan.activity.call

import android.os.Bundle
import com.bin.david.form.core.AnnotationParser
import com.bin.david.form.data.table.TableData
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.lorderel.shimao.R
import com.lorderel.shimao.TitleBarActivity
import com.lorderel.shimao.commen.Constants
import com.lorderel.shimao.commen.NLogUtil
import com.lorderel.shimao.commen.date.CustomDateUtil
import com.lorderel.shimao.linan.commonParams
import com.lorderel.shimao.linan.enableClick
import com.lorderel.shimao.linan.getBarColors
import com.lorderel.shimao.linan.getLineColors
import com.lorderel.shimao.linan.setDetailData
import com.lorderel.shimao.linan.splitPercentAndToF
import com.lorderel.shimao.linan.tableConfig
import com.lorderel.shimao.linan.toggleChartWithTable
import com.lorderel.shimao.linan.bean.TheCallSituationResp
import com.lorderel.shimao.linan.chartmanage.CombinedChartManager2
import com.lorderel.shimao.linan.table.TheCallSituationTableBean
import com.lorderel.shimao.net.callback.ResultCallback
import com.lorderel.shimao.net.request.OkHttpRequest
import kotlinx.android.synthetic.main.activity_the_call_situation_detail.*

class TheCallSituationDetailActivity : TitleBarActivity() {

    override fun getDateType(): Int {
        return 0
    }
    private var month: String? = null
    private var year: String? = null


    // mDate starts from the "data" extra and is replaced by changeData. Whatever it holds at
    // request time is what the server receives as "month".
    private var mDate = ""
    private var isYear = false
    // month is zero-based: 4 becomes "05" and 9 becomes "10" in mDate. Values of 12 or more take
    // the year branch, and the year alone becomes mDate.
    override fun changeData(year: Int, month: Int, day: Int) {
        when (month < 12) {
            true -> {
                this.year = ""
                val m = if (month + 1 < 10) "0${month + 1}" else "${month + 1}"
                mDate = "$year-$m"
                isYear = false
            }
            false -> {
                this.month = ""
                this.year = "${year}"
                mDate = "${year}"
                isYear = true
            }
        }
        // Every picker change fetches again immediately with the new mDate.
        getData()
    }

    override fun onRefresh() {
        getData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithMainContent(R.layout.activity_the_call_situation_detail)
        // The launching intent must carry extras with a non-null "data" string, or the !!
        // operators throw here.
        setTitleName(intent.extras!!.getString("name"))
        CustomDateUtil.getYear()
        CustomDateUtil.getMonth()
        mDate = intent.extras!!.getString("data")!!
        NLogUtil.logI("gell",mDate)
        tv_date_time.setDetailData(mDate)
        getData()
    }

    /**
     * 重新获取数据
     */
    private fun getData(){
        reqTheCallSituation()
    }

    /**
     * 来电情况接口
     */
    private fun reqTheCallSituation() {
        // Parameters are rebuilt on every request from the current mDate, with the "name" extra
        // used as the area filter.
        OkHttpRequest.Builder().params(commonParams(mDate,intent.extras!!.getString("name")))
            .url(Constants.CALLING_SITUATION_DETAIL_URL)
            .get(object : ResultCallback<List<TheCallSituationResp>>(this) {
                override fun onResponse(response: List<TheCallSituationResp>?) {
                    val chartManager = CombinedChartManager2(theCallSituationDetailChart)
                    // The chart is cleared and the switch button disabled before the response is
                    // checked. A null or empty response therefore leaves an empty chart and an
                    // unusable button, while the table keeps its previous contents.
                    chartManager.clearChartData()

                    ivTheCallSituationDetail.enableClick(false)
                    if(response?.isNotEmpty() == true) {

                        val chartDatas = mutableListOf<List<Float>>()
                        val chartLineDatas = mutableListOf<List<Float>>()
                        val xValues = mutableListOf<String>()
                        val legendEntrys = mutableListOf<LegendEntry>()
                        val dfRate = mutableListOf<Float>()
                        val dfSucRate = mutableListOf<Float>()

                        val barCall1 = mutableListOf<Float>()
                        val barCall2 = mutableListOf<Float>()
                        val barCall3 = mutableListOf<Float>()
                        // One x label and one value per series are added for each item, keeping
                        // all lists the same length and order. Rates like "45%" become 45f, and
                        // null rates become 0f.
                        response.forEachIndexed { _, theCallSituationResp ->
                            xValues.add(theCallSituationResp.name.toString())

                            dfRate.add(theCallSituationResp.sucRate?.splitPercentAndToF() ?: 0f)
                            dfSucRate.add(theCallSituationResp.rate?.splitPercentAndToF() ?: 0f)
                            barCall1.add(theCallSituationResp.calls.toFloat())
                            barCall2.add(theCallSituationResp.fail.toFloat())
                            barCall3.add(theCallSituationResp.success.toFloat())
                        }

                        chartLineDatas.add(dfRate)
                        chartLineDatas.add(dfSucRate)
                        // Only two bar series are charted. Legend entries are added in bar order
                        // first, then line order, four in all.
                        chartDatas.add(barCall1)
                        chartDatas.add(barCall2)


                        chartDatas.forEach{
                            val legendEntry = LegendEntry()
                            when (it) {
                                barCall1 -> {
                                    legendEntry.label = "来电"
                                    // Indexes 0 and 1 of the bar and line palettes colour these
                                    // entries, so those palette positions must keep their meaning.
                                    legendEntry.formColor = getBarColors(this@TheCallSituationDetailActivity)[0]
                                }
                                barCall2 -> {
                                    legendEntry.label = "电转访量"
                                    legendEntry.formColor = getBarColors(this@TheCallSituationDetailActivity)[1]
                                }
                            }
                            legendEntrys.add(legendEntry)
                        }

                        chartLineDatas.forEach{
                            val entry = LegendEntry()
                            when (it) {
                                dfRate -> {
                                    entry.label = "电转访率"
                                    entry.form = Legend.LegendForm.LINE
                                    entry.formColor = getLineColors(this@TheCallSituationDetailActivity)[0]
                                }

                                dfSucRate -> {
                                    entry.label = "电访成交率"
                                    entry.form = Legend.LegendForm.LINE
                                    entry.formColor = getLineColors(this@TheCallSituationDetailActivity)[1]
                                }
                            }
                            legendEntrys.add(entry)
                        }

                        // Rotates x labels by -30 degrees so long area names overlap less.
                        theCallSituationDetailChart.xAxis.labelRotationAngle = -30f
                        chartManager.showChart(xValues, chartDatas, chartLineDatas, legendEntrys)

                        toggleTheCallSituation(response)

                        // setOnClickListener replaces any earlier listener, so repeated refreshes
                        // still leave a single toggle handler.
                        ivTheCallSituationDetail.enableClick(true)
                        ivTheCallSituationDetail.setOnClickListener {
                            toggleChartWithTable(theCallSituationDetailChart,theCallSituationDetailTable)
                        }
                    }
                }

                // After the base handling, the update timestamp is passed to refreshComplete.
                override fun onUpDataTime(lastTime: Long) {
                    super.onUpDataTime(lastTime)
                    refreshComplete(lastTime)
                }

            })
    }
    /**
     * 生成table数据
     */
    fun toggleTheCallSituation(data: List<TheCallSituationResp>) {
        // Each response item becomes one table row, with the item's name copied into area and the
        // counts and rate strings copied unchanged.
        val list = mutableListOf<TheCallSituationTableBean>()
        data.forEach {
            val bean=TheCallSituationTableBean()
            bean.area=(it.name)
            bean.calls=(it.calls)
            bean.success=(it.success)
            bean.fail=(it.fail)
            bean.sucRate=(it.sucRate)
            bean.rate=(it.rate)
            list.add(bean)
        }

        // Columns come from the bean's annotations and use the table's dp10 value. Styling is
        // applied before the parsed data is assigned to the table.
        val annotation = AnnotationParser<TheCallSituationTableBean>(theCallSituationDetailTable.config.dp10)
        val mTableData: TableData<TheCallSituationTableBean> = annotation.parse(list)
        tableConfig(theCallSituationDetailTable)
        theCallSituationDetailTable.tableData = mTableData
    }


}
