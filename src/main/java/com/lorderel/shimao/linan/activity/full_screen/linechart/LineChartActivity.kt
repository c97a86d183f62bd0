/*
 * Shows a line chart of values fetched for a seven-day window, and each pull-to-refresh fetches
 * the week before and puts it in front. onCreate computes the first window and calls httpGetData.
 * Each response is merged into valueList and passed to setLineChart, which rebuilds the entries,
 * colors, label formatter and zoom. The fields startTime/endTime, loadStartIndex/loadEndIndex,
 * leftIndex and chartScaleX are shared by these steps and by the refresh and gesture listeners.
 * Refresh is switched on and off from the chart's gesture listener, so it can only start at the
 * chart's left edge.
 */
package com.lorderel.shimao.linan.activity.full_screen.linechart

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.lorderel.shimao.R
import com.lorderel.shimao.SmApplication
import com.lorderel.shimao.commen.Constants
import com.lorderel.shimao.linan.activity.full_screen.table.TableActivity
import com.lorderel.shimao.net.callback.ResultCallback
import com.lorderel.shimao.net.request.OkHttpRequest
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_line_chart.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class LineChartActivity : AppCompatActivity() {
    private lateinit var startTime: String
    private lateinit var endTime: String
    /**
     * Day offsets passed to getTime: 7 and 1 give a window from six days ago to today, and each
     * refresh adds 7 to both.
     */
    private var loadStartIndex: Int = 7
    private var loadEndIndex: Int = 1
    /**
     * Held oldest first, because each older batch is put in front, so an entry's x value is its
     * position in this list.
     */
    private var valueList = arrayListOf<DataBean>()
    /**
     * Size of valueList just before a refresh; setLineChart turns it into the x position to scroll
     * to after older points are prepended, and zero means no scroll.
     */
    private var leftIndex = 0f
    /**
     * Horizontal zoom factor reapplied on every redraw; it is zero until the first chart build and
     * is then updated from the user's pinch in onChartScale.
     */
    private var chartScaleX = 0f

    private val orangeColor: Int = Color.parseColor("#FF8D36")
    private val blueColor: Int = Color.parseColor("#6188FF")

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line_chart)
        ScreenUtils.setFullScreen(this)

        val nowTime = System.currentTimeMillis()
        // Both dates come from the same nowTime, which refresh also reuses, so later windows stay
        // counted from the moment the screen opened.
        startTime = getTime(nowTime, loadStartIndex)
        endTime = getTime(nowTime, loadEndIndex)

        httpGetData()
        imageView.setOnClickListener {
            startActivity(Intent(this, TableActivity::class.java))
        }
        iv_back.setOnClickListener {
            finish()
        }

        refreshLayout.setRefreshHeader(MaterialHeader(this))
        // Only pull-down refresh, which loads older data, is used; load more stays off.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Shifts the window back one week, e.g. 14 and 8 give thirteen days ago to seven
                // days ago.
                loadStartIndex = loadStartIndex + 7
                loadEndIndex = loadEndIndex + 7
                startTime = getTime(nowTime, loadStartIndex)
                endTime = getTime(nowTime, loadEndIndex)

                Log.d("ysk-refresh","size"+valueList.size.toString())
                // Remembers how many points were on the chart so the view can stay on them once
                // the older points are added in front.
                leftIndex = valueList.size.toFloat()
                httpGetData()
            }

            override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {}
        })
    }

    /**
     * 获取指定的日期
     * @param nowTime 当前时间
     * @param day 日数
     */
    private fun getTime(nowTime: Long, day: Int): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Day 1 is nowTime itself and day 7 is six days earlier; the 24L makes the product a Long,
        // so the millisecond count does not overflow Int.
        val loadTimeValue = nowTime - (day - 1) * 24L * 60 * 60 * 1000
        return TimeUtils.millis2String(loadTimeValue, format)
    }

    /**
     * 获取7天数据
     */
    private fun httpGetData() {
        val params: MutableMap<String, String> = HashMap()
        // The query carries the user's token and the current window as yyyy-MM-dd strings.
        params["account"] = SmApplication.userinfo.token
        params["startDate"] = startTime
        params["endDate"] = endTime
        Log.d("ysk-params", params.toString())
        OkHttpRequest.Builder()
                .params(params)
                .url(Constants.RECEPTION_POINT_WEEK)
                .get(object : ResultCallback<List<DataBean>>(this@LineChartActivity) {
                    override fun onResponse(response: List<DataBean>) {
                        // The refresh spinner is stopped before the empty check, so an empty reply
                        // still ends the refresh.
                        refreshLayout.finishRefresh()
                        // On an empty reply valueList and the chart stay as they were.
                        if (response.isEmpty())return
                        if (valueList.size == 0) {
                            valueList.addAll(response)
                        } else {
                            // Older data goes first, so x indexes stay in time order; the merged
                            // list replaces valueList.
                            val sList = arrayListOf<DataBean>()
                            sList.addAll(response)
                            sList.addAll(valueList)
                            valueList = sList
                        }

                        setLineChart(valueList)
                    }
                })
    }

    /**
     * 显示chart
     */
    private fun setLineChart(dataList: List<DataBean>) {
        chart.setDrawGridBackground(false)
        val l = chart.legend
        l.isEnabled = false
        chart.description.isEnabled = false

        //设置左Y轴
        val yAxisLeft = chart.axisLeft
        yAxisLeft.axisMinimum = 0f

        chart.axisLeft.mAxisRange = 1f

        chart.setVisibleYRangeMinimum(1f,YAxis.AxisDependency.LEFT)

        chart.setAutoScaleMinMaxEnabled(true)

        // 设置右y轴
        val yAxisRight = chart.axisRight
        yAxisRight.isEnabled = false

        // 设置x轴
        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)

        chart.setPinchZoom(true)


        //设置marker
        val mv = BarMarkerView(this, BarChartXAxis(chart))

        mv.chartView = chart
        chart.marker = mv

        val dataSets = arrayListOf<ILineDataSet>()
        val values = arrayListOf<Entry>()

        val lineColors = arrayListOf<Int>()
        var thisTime = ""
        // Each item becomes one entry whose x is its list index, so x values always run 0 to
        // size-1.
        dataList.forEachIndexed { index, bean ->

            if (bean.key.isNotEmpty() && bean.key.contains("/")) {
                // A key containing "/" is a date, and "8:00" is removed so it parses as
                // yyyy/MM/dd; keys without "/" keep the last date in thisTime, so their points
                // take that day's color.
                if (bean.key.contains("8:00")) {
                    thisTime = bean.key.replace("8:00", "").trim()
                } else {
                    thisTime = bean.key
                }
                Log.d("ysk-line", "key->" + bean.key)
            }

            val entry = Entry().apply {
                x = index.toFloat()
                y = bean.value.toFloat()
            }

            Log.d("ysk-line", "thisTime->" + thisTime)

            //判断是否周末
            val weekStr = TimeUtils.getValueByCalendarField(thisTime, SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()), Calendar.DAY_OF_WEEK)
            if (weekStr == 1||weekStr == 7) {
                //周末
                lineColors.add(orangeColor)
            } else {
                lineColors.add(blueColor)
            }

            // The bean is attached so LineChartXValueFormatter and the marker can read its key and
            // value back from the entry.
            entry.data = bean

            values.add(entry)
        }



        xAxis.labelCount = 50
        xAxis.mLabelWidth = 10

        // The first labels include non-date keys; onChartScale swaps the formatter when more than
        // 30 x values are visible.
        xAxis.valueFormatter = LineChartXValueFormatter(values, true)
        xAxis.granularity = 1f

        val lineDataSet = LineDataSet(values,"")
        lineDataSet.setDrawCircleHole(false)
        // One color per entry, in the same order as values, is used for both the circles and the
        // line segments.
        lineDataSet.setCircleColors(lineColors)
        lineDataSet.colors = lineColors

        dataSets.add(lineDataSet)
        val data = LineData(dataSets)
        chart.data = data
        chart.data.setValueTextSize(8f)
        chart.data.setValueTextColor(Color.parseColor("#898989"))
        chart.invalidate()

        // On the first build the zoom is set so about eight points fill the view, e.g. 56 points
        // gives 56/8 = 7 by integer division.
        if (chartScaleX==0f) {
            //初始化缩放倍数
            chartScaleX = (values.size /8).toFloat()
            //重置视图大小
            val mViewPortHandler = chart.viewPortHandler
            // Resetting the touch matrix first makes zoom apply chartScaleX to an unzoomed chart
            // instead of multiplying the current zoom.
            mViewPortHandler.matrixTouch.reset()
            chart.zoom(chartScaleX, 1f, 0f, 0f)
        }else{
            val mViewPortHandler = chart.viewPortHandler
            mViewPortHandler.matrixTouch.reset()
            chart.zoom(chartScaleX, 1f, 0f, 0f)
        }

        //设置视图显示位置
        if (leftIndex!=0f){
            // After a refresh, e.g. 7 points before and 14 after, leftIndex becomes 14-7-0.1 =
            // 6.9, just left of the first old point, so the user's view stays put; refresh is off
            // until a gesture ends at the left edge.
            refreshLayout.setEnableRefresh(false)
            leftIndex = valueList.size - leftIndex - 0.1f
            chart.moveViewToX(leftIndex)
        }

        chart.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
                Log.d("chart_listener", "onChartGestureStart")
            }

            override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {
            }

            override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
                val scrollX = chart.scrollX
                val visibleXRange = chart.visibleXRange
                Log.d("load", "scrollx:$scrollX---xRange:$visibleXRange---chartScaleX:${chart.scaleX}")
                //如果未缩放，则拖动可刷新
                if (chart.scaleX == 1f&&chart.scaleY == 1f){
                    refreshLayout.setEnableRefresh(true)
                }

                // Refresh is enabled only when the leftmost visible x equals the chart's minimum
                // x, that is, when the oldest data is in view.
                val leftX: Float = chart.lowestVisibleX
                if (leftX == chart.xChartMin) {
                    //滑动至最左端加载
                    Log.d("scroll", "滑动到左端")
                    refreshLayout.setEnableRefresh(true)
                } else {
                    Log.d("scroll", "未知")
                    refreshLayout.setEnableRefresh(false)
                }
            }

            override fun onChartLongPressed(me: MotionEvent) {
                Log.d("chart_listener", "onChartLongPressed")
            }

            override fun onChartDoubleTapped(me: MotionEvent) {
                Log.d("chart_listener", "onChartDoubleTapped")
            }

            override fun onChartSingleTapped(me: MotionEvent) {
                Log.d("chart_listener", "onChartSingleTapped")
            }

            override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {
                Log.d("chart_listener", "onChartFling")
            }

            override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
                // Saves the zoom so the next setLineChart restores it after new data arrives.
                chartScaleX = chart.scaleX
                //当x轴显示点数大于30时，x轴坐标不显示时,分
                Log.d("chart_xRange","->"+chart.visibleXRange.toString())
                // With more than 30 x values visible only date labels are drawn; below that,
                // non-date keys get labels too; each formatter is built over the same entries.
                if (chart.visibleXRange>30){
                    chart.xAxis.valueFormatter = LineChartXValueFormatter(values,false)
                }else{
                    chart.xAxis.valueFormatter = LineChartXValueFormatter(values,true)
                }
            }
        }
    }
}
