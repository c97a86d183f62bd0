/*
 * Shows a full-screen report table of reception data by area and project across a range of days,
 * with a fixed left column and a horizontally scrolling grid of day values. One shared list of
 * area rows (type 0), with project rows (type 1) as their sub-items, feeds two adapters: one for
 * the fixed columns and one for the day columns. Every expand, collapse and data swap is applied
 * to both adapters, and their vertical scrolling is mirrored. httpGetLv0Data is the single reload
 * path: it reads the date range, the chosen hours, and either the filter or the expanded area from
 * the activity's fields, then rebuilds headers and rows in initView. Hour chips, load more, the
 * right-side filter popup and taps on area rows change those fields, then reload the table or
 * fetch one area's project rows.
 */
package com.lorderel.shimao.linan.activity.full_screen.table

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.lorderel.shimao.R
import com.lorderel.shimao.SmApplication
import com.lorderel.shimao.commen.Constants
import com.lorderel.shimao.linan.enableClick
import com.lorderel.shimao.linan.activity.full_screen.table.screen.AreaAdapter
import com.lorderel.shimao.linan.activity.full_screen.table.screen.ProjectAdapter
import com.lorderel.shimao.linan.activity.full_screen.table.screen.ScreenData
import com.lorderel.shimao.net.callback.ResultCallback
import com.lorderel.shimao.net.request.OkHttpRequest
import com.lorderel.shimao.widget.dialog.ChooseDateTimeDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_table.*
import kotlinx.android.synthetic.main.dialog_table.view.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TableActivity : AppCompatActivity() {
    /**
     * Backing list shared by adapter1 and adapter2. It holds the top-level area rows, and project
     * rows are reached as their sub-items, so both adapters must be expanded or collapsed at the
     * same positions to keep their rows aligned.
     */
    val adapterList: ArrayList<MultiItemEntity> = ArrayList()
    lateinit var adapter1: Data1Adapter
    lateinit var adapter2: Data2Adapter
    private lateinit var timeAdapter: TimeAdapter
    /**
     * yyyy-MM-dd strings sent as endDate and startDate. They are set from getTime and overwritten
     * by the dates chosen in the filter popup.
     */
    lateinit var endTime: String
    lateinit var startTime: String
    private lateinit var activity: TableActivity
    private lateinit var divider: DividerItemDecoration
    /**
     * Areas chosen in the filter popup, each carrying the projects that count as chosen. When
     * non-empty, this list takes priority over chooseArea in httpGetLv0Data, and area taps expand
     * the project rows already in the response instead of fetching them.
     */
    private var chooseScreenList = ArrayList<ScreenData>()
    /**
     * Chosen hours as a comma-separated list such as "8,9,14", rebuilt on every hour tap; empty
     * means no hour parameter is sent.
     */
    private var chooseTimeStr = StringBuffer()//时间list
    /**
     * Name of the expanded area, taken from cell 1 of its row, and empty when none is expanded. It
     * is sent as chooseArea and lets initView re-expand that area after a reload.
     */
    var chooseArea: String = ""//区域

    /**
     * Header cell widths in pixels, passed directly to the LayoutParams of the header views.
     */
    val chooseTimeWidth = 160
    val timeWidth = 110
    val areaWidth = 300
    val valueWidth = 130
    /**
     * Both heights are computed in onCreate from the screen height; titleHeight is the height of
     * every header cell.
     */
    var titleHeight = 0
    var valueHeight = 0
    /**
     * Day offsets for getTime: 1 means today and 30 means 29 days earlier, so the default range
     * covers 30 days ending today. Each load more moves loadStartIndex back by 30.
     */
    var loadEndIndex = 1
    var loadStartIndex = 30

    val lineColor = "#cccccc"
    private val orangeColor = Color.parseColor("#FF8D36")
    private val blueColor = Color.rgb(80, 87, 99)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_table)
        activity = this
        ScreenUtils.setFullScreen(this)

        // The screen height minus 30 px is split into nine parts, and titleHeight takes one part
        // plus the rounding remainder. For a 1080 px screen: 1050 / 9 = 116 for valueHeight, and
        // titleHeight = 1050 - 8 * 116 = 122.
        valueHeight = (ScreenUtils.getScreenHeight() - 30) / 9
        titleHeight = (ScreenUtils.getScreenHeight() - 30) - valueHeight * 8
        divider = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(activity, R.drawable.recyclerview_divider)?.let { setDrawable(it) }
        }

        // The load-more listener below captures this same nowTime, so later ranges stay anchored
        // to the moment the screen opened.
        val nowTime = System.currentTimeMillis()
        startTime = getTime(nowTime, loadStartIndex)
        endTime = getTime(nowTime, loadEndIndex)

        // Initial load with the default 30-day range and no hour, area or filter parameters.
        httpGetLv0Data()

        if (adapterList.size != 0) adapterList.clear()

        adapter1 = Data1Adapter(adapterList, this)
        adapter2 = Data2Adapter(adapterList, this)
        timeAdapter = TimeAdapter()

        rv_content2.apply {
            layoutManager = LinearLayoutManager(this@TableActivity)
            addItemDecoration(divider)
        }
        adapter2.bindToRecyclerView(rv_content2)

        rv_content1.apply {
            layoutManager = LinearLayoutManager(this@TableActivity)
            addItemDecoration(divider)
        }
        adapter1.bindToRecyclerView(rv_content1)

        rv_time.apply {
            layoutManager = LinearLayoutManager(this@TableActivity)
            addItemDecoration(DividerItemDecoration(this@TableActivity, DividerItemDecoration.VERTICAL))
        }
        timeAdapter.bindToRecyclerView(rv_time)

        // Hour chips for 8 through 23, sixteen entries, none chosen at first.
        for (i in 8..23) {
            timeAdapter.addData(
                ChooseTimeBean().apply {
                    time = i
                }
            )
        }

        // Each tap toggles one chip, rebuilds chooseTimeStr from scratch out of all chosen chips,
        // and then reloads the whole table.
        timeAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as ChooseTimeBean).let {
                it.isChoose = !it.isChoose
                adapter.notifyDataSetChanged()

                chooseTimeStr = StringBuffer()
                val chooseTimeList = adapter.data as ArrayList<ChooseTimeBean>
                if (chooseTimeList.size > 1) {
                    // sortBy reorders the adapter's own data list in place, so the string comes
                    // out in ascending order; for example, chips 14 and 8 chosen give "8,14".
                    chooseTimeList.sortBy { time ->
                        time.time
                    }
                }
                for (time in chooseTimeList) {
                    if (time.isChoose) {
                        chooseTimeStr.append(time.time).append(",")
                    }
                }

                // Drops the trailing comma left by the loop. When nothing is chosen, the buffer
                // stays empty.
                if (chooseTimeStr.endsWith(","))
                    chooseTimeStr.delete(chooseTimeStr.length - 1, chooseTimeStr.length)
            }

            httpGetLv0Data()
        }

        rv_content1.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a list that is moving under a drag or fling forwards its delta. The list
                // moved by scrollBy stays idle, so it does not echo the scroll back and start a
                // loop.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE)
                    rv_content2.scrollBy(dx, dy)
            }
        })
        rv_content2.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE)
                    rv_content1.scrollBy(dx, dy)
            }
        })

        // Only area rows (view type 0) react. Tapping an expanded area collapses everything and
        // clears chooseArea. Tapping another area collapses everything, records that area, and
        // then either expands the project rows already loaded under a filter or fetches them with
        // httpGetLv1Data.
        adapter2.setOnItemClickListener { adapter, _, position ->
            Log.d("ysk-click", "2item->$position")
            if (adapter.getItemViewType(position) == 0) {
                val lv0 = adapter.getItem(position) as DataBeanLv0
                if (lv0.isExpanded) {
                    collapseAll()
                    chooseArea = ""
                } else {
                    collapseAll()
                    chooseArea = lv0.lv0Data[1]
                    if (chooseScreenList.size > 0) {
                        adapter.expand(adapter.getParentPosition(lv0))
                        adapter1.expand(adapter.getParentPosition(lv0))
                        adapter.notifyDataSetChanged()
                        adapter1.notifyDataSetChanged()
                    } else {
                        httpGetLv1Data(chooseTimeStr.toString(), lv0.lv0Data[1], adapter.getParentPosition(lv0))
                    }
                }
            }
        }
        // Mirrors the adapter2 handler, so a tap in either column expands or collapses both lists
        // at the same position.
        adapter1.setOnItemClickListener { adapter, _, position ->
            Log.d("ysk-click", "1item->$position")
            if (adapter.getItemViewType(position) == 0) {
                val lv0 = adapter.getItem(position) as DataBeanLv0
                if (lv0.isExpanded) {
                    collapseAll()
                    chooseArea = ""
                } else {
                    collapseAll()
                    chooseArea = lv0.lv0Data[1]
                    if (chooseScreenList.size > 0) {
                        adapter.expand(adapter.getParentPosition(lv0))
                        adapter2.expand(adapter.getParentPosition(lv0))
                        adapter.notifyDataSetChanged()
                        adapter2.notifyDataSetChanged()
                    } else {
                        httpGetLv1Data(chooseTimeStr.toString(), lv0.lv0Data[1], adapter.getParentPosition(lv0))
                    }
                }
            }
        }

        // Opens the filter popup once the area list has been fetched.
        imageView2.setOnClickListener {
            httpGetScreenData()
        }
        iv_back.setOnClickListener {
            this@TableActivity.finish()
        }

        // Pull-to-refresh stays off. Load more is switched on only when the grid reaches its right
        // end, or by initView for narrow tables.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        horizontal_scroll.setHorizontalScrollListener { scrollX, _, _, _ ->
            if (scrollX == 0) {
                refreshLayout.setEnableLoadMore(false)
            }
            // At the right end, the content width equals scrollX plus the visible width; for
            // example, content 2000 px wide in an 800 px view ends at scrollX 1200.
            val isEnd = horizontal_scroll.getChildAt(0).measuredWidth == horizontal_scroll.scrollX + horizontal_scroll.width
            if (isEnd) {
                refreshLayout.setEnableLoadMore(true)
            }
        }


        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
            }

            // Each load more moves the start 30 days further into the past while the end stays
            // today. For example, loadStartIndex going from 30 to 60 makes startDate 59 days
            // before the opening time, and then everything is reloaded.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadStartIndex += 30
                startTime = getTime(nowTime, loadStartIndex)
                endTime = getTime(nowTime, loadEndIndex)
                httpGetLv0Data()
            }
        })
    }

    /**
     * Collapses every top-level row of both adapters without animation, walking from the last
     * index down to the first row after any header. Going backwards means a collapse that removes
     * rows below the current index never shifts the indices still to be visited. The do-while
     * still runs for i equal to end, so a one-row list is handled, and the guard skips an empty
     * list.
     */
    private fun collapseAll() {
        var i = adapter1.data.size - 1
        val end = 0 + adapter1.headerLayoutCount
        if (i >= end) {
            do {
                adapter1.collapse(i, false)
            } while (i-- != end)
        }
        adapter1.notifyDataSetChanged()

        var j = adapter2.data.size - 1
        val jend = 0 + adapter2.headerLayoutCount
        if (j >= jend) {
            do {
                adapter2.collapse(j, false)
            } while (j-- != jend)
        }
        adapter2.notifyDataSetChanged()
    }


    /**
     * Opens the date dialog preset to the given year, month and day, and reports the picked date
     * through onTimeChange as "y-mm-dd". The month and day from the dialog are each increased by
     * one and zero-padded; for example, m = 2 and d = 4 become "03" and "05".
     */
    fun chooseTime(onTimeChange: OnTimeChange, thisYear: Int, thisMonth: Int, thisDay: Int) {
        ChooseDateTimeDialog(activity, R.style.Dialog_Fullscreen, 2, object : ChooseDateTimeDialog.ChangeDateClick {

            override fun onChange(y: Int, m: Int, d: Int, type: Int) {
                val mm = if (m + 1 < 10) {
                    "0${m + 1}"
                } else {
                    "${m + 1}"
                }
                val dd = if (d + 1 < 10) {
                    "0${d + 1}"
                } else {
                    "${d + 1}"
                }

                onTimeChange.timeChange("$y-$mm-$dd")
            }
        }).apply {
            setCurrentItem(thisYear, thisMonth, thisDay)
            showDialog(1, 1)
        }
    }

    /**
     * Rebuilds headers and rows from a response whose first row is the header: its first three
     * cells are fixed columns, and the rest are yyyy-MM-dd dates shown as day columns. Each later
     * row starts with a type flag: "0" for an area row, and "1" for a project row attached to the
     * nearest area row above it. A "1" row must therefore never come before the first "0" row.
     * Both adapters get the new list, and the area named by chooseArea is expanded again if
     * present.
     */
    private fun initView(httpDataList: List<List<String>>) {
        initHeaderTime(this)
        initHeader(this)
        initHeaderScroll(this, httpDataList[0].subList(3, httpDataList[0].size))

        if (adapterList.size != 0) adapterList.clear()
        // With at most ten date columns (13 cells minus the three fixed ones), load more is
        // enabled at once; otherwise only reaching the grid's right end enables it.
        if (httpDataList[0].size <= 13) {
            refreshLayout.setEnableLoadMore(true)
        }
        // Placeholder that is replaced only when the area named by chooseArea appears in the new
        // rows.
        var chooseAreaData = DataBeanLv0()

        for (i in 0 until httpDataList.size) {
            if (i != 0) {
                val state = httpDataList[i]
                if (state[0] == "0") {
                    DataBeanLv0().apply {
                        lv0Data = state as ArrayList<String>
                        adapterList.add(this)
                        //若找到选中的区域
                        if (chooseArea.isNotEmpty() && lv0Data[1] == chooseArea) {
                            chooseAreaData = this
                        }
                    }
                }
                if (state[0] == "1") {
                    DataBeanLv1().apply {
                        lv1Data = state as ArrayList<String>
                        (adapterList.last() as DataBeanLv0).addSubItem(this)
                    }
                }
            }
        }
        // Both adapters receive the same list object, keeping their positions identical.
        adapter1.setNewData(adapterList)
        adapter2.setNewData(adapterList)

        if (chooseArea.isNotEmpty()) {
            adapter1.expand(adapter1.getParentPosition(chooseAreaData))
            adapter2.expand(adapter2.getParentPosition(chooseAreaData))

            adapter1.notifyDataSetChanged()
            adapter2.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds the header cell above the hour list, followed by a 1 px divider. removeAllViews
     * keeps repeated reloads from stacking header cells.
     */
    private fun initHeaderTime(activity: TableActivity) {
        ll_time.removeAllViews()
        val textTime = TextView(activity).apply {
            text = "选择时间"
            setBackgroundColor(blueColor)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }
        ll_time.addView(textTime, ViewGroup.LayoutParams(chooseTimeWidth, titleHeight))
        val line1Time = View(activity).apply {
            setBackgroundColor(Color.parseColor(lineColor))
        }
        ll_time.addView(line1Time, ViewGroup.LayoutParams(1, titleHeight))
    }

    /**
     * Header of the fixed column: an area/project cell and a time cell, each followed by a 1 px
     * line and sized by areaWidth and timeWidth.
     */
    private fun initHeader(activity: TableActivity) {
        ll_title1.removeAllViews()
        val textArea = TextView(activity).apply {
            text = "区域/项目"
            setBackgroundColor(blueColor)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }
        ll_title1.addView(textArea, LinearLayout.LayoutParams(areaWidth, titleHeight))
        val line1 = View(activity).apply {
            setBackgroundColor(Color.parseColor(lineColor))
        }
        ll_title1.addView(line1, ViewGroup.LayoutParams(1, titleHeight))


        val textTime = TextView(activity).apply {
            text = "时间"
            setBackgroundColor(blueColor)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }
        ll_title1.addView(textTime, ViewGroup.LayoutParams(timeWidth, titleHeight))
        val line2 = View(activity).apply {
            setBackgroundColor(Color.parseColor(lineColor))
        }
        ll_title1.addView(line2, ViewGroup.LayoutParams(1, titleHeight))
    }


    /**
     * Adds one header cell per date, each followed by a 1 px line. DAY_OF_WEEK runs from 1 for
     * Sunday to 7 for Saturday, so after subtracting one, 0 and 6 are the weekend and get orange
     * while every other day gets blue. The label drops the year, so a yyyy-MM-dd value shows as
     * MM-dd.
     */
    private fun initHeaderScroll(activity: TableActivity, timeList: List<String>) {
        ll_title2.removeAllViews()
        for (i in timeList) {
            val textView = TextView(activity)

            //1周日，2周一，3周二，4周三，5周四，6周五 ，7周六
            when (TimeUtils.getValueByCalendarField(i, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()), Calendar.DAY_OF_WEEK) - 1) {
                0, 6 -> {
                    textView.setBackgroundColor(orangeColor)
                }
                else -> {
                    textView.setBackgroundColor(blueColor)
                }
            }
            i.split("-").apply {
                textView.text = this[1] + "-" + this[2]
            }
            textView.gravity = Gravity.CENTER
            textView.setTextColor(Color.WHITE)
            ll_title2.addView(textView, ViewGroup.LayoutParams(valueWidth, titleHeight))

            val UnderLine = View(activity).apply {
                setBackgroundColor(Color.parseColor(lineColor))
            }
            ll_title2.addView(UnderLine, ViewGroup.LayoutParams(1, titleHeight))
        }

    }

    /**
     * Returns the date that lies day - 1 whole days before nowTime, in yyyy-MM-dd using the
     * default locale. Day 1 gives nowTime's own date, and day 30 gives the date 29 days earlier.
     * The final 1000L switches the millisecond product to Long arithmetic.
     */
    private fun getTime(nowTime: Long, day: Int): String {
        val dateFormatYMD = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val timeMills = nowTime - (day - 1) * 24 * 60 * 60 * 1000L
        return TimeUtils.millis2String(timeMills, dateFormatYMD)
    }


    /***通讯开始********************************************************************************/
    private fun httpGetLv0Data() {
        // Builds the main query from the token, the date range and, when set, the comma-joined
        // hours. A filter sends comma-joined area ids and project ids and overrides chooseArea;
        // otherwise the expanded area, if any, is sent. For example, area A with projects p1 and
        // p2 plus area B with p3 give areas "A,B" and projects "p1,p2,p3".
        val params: HashMap<String, String> = HashMap()
        params.put("account", SmApplication.userinfo.token)
        params.put("startDate", startTime)
        params.put("endDate", endTime)
        if (chooseTimeStr.toString().isNotEmpty()) {
            params["hour"] = chooseTimeStr.toString()
        }
        //如果筛选了区域，按区域和项目搜索
        if (chooseScreenList.size > 0) {
            val chooseAreaIdList = StringBuffer()
            val chooseProjectIdList = StringBuffer()
            chooseScreenList.forEach {
                chooseAreaIdList.append(it.id).append(",")
                it.childs.forEach { child ->
                    chooseProjectIdList.append(child.id).append(",")
                }
            }
            if (chooseAreaIdList.endsWith(","))
                chooseAreaIdList.delete(chooseAreaIdList.length - 1, chooseAreaIdList.length)
            if (chooseProjectIdList.endsWith(","))
                chooseProjectIdList.delete(chooseProjectIdList.length - 1, chooseProjectIdList.length)

            params["areas"] = chooseAreaIdList.toString()
            params["projects"] = chooseProjectIdList.toString()

        } else if (chooseArea.isNotEmpty()) {
            //区域
            params["chooseArea"] = chooseArea
        }

        OkHttpRequest.Builder()
            .params(params)
            .url(Constants.RECEPTION_BASIC_DATA)
            .get(object : ResultCallback<ArrayList<ArrayList<String>>>(this) {
                // Load more is stopped and disabled first, and initView may enable it again. An
                // empty response swaps the table for the empty-state text; a non-empty one brings
                // the table back before rebuilding it.
                override fun onResponse(response: ArrayList<ArrayList<String>>) {
                    refreshLayout.finishLoadMore()
                    refreshLayout.setEnableLoadMore(false)
                    if (!response.isEmpty()) {
                        if (tv_empty.visibility == View.VISIBLE) {
                            linearLayout.visibility = View.VISIBLE
                            tv_empty.visibility = View.GONE
                        }
                        initView(response)
                    } else {
                        linearLayout.visibility = View.GONE
                        tv_empty.visibility = View.VISIBLE
                    }
                }
            })
    }

    /**
     * Fetches the project rows of one area, puts them under the area row at position in
     * adapterList in place of any earlier sub-items, and then expands that position in both
     * adapters. An empty response leaves the row collapsed. position must still point at the same
     * area when the response arrives.
     */
    private fun httpGetLv1Data(time: String, areas: String, position: Int) {
        val params: HashMap<String, String> = HashMap()
        params.put("account", SmApplication.userinfo.token)
        params.put("startDate", startTime)
        params.put("endDate", endTime)
        if ((time.isNotEmpty())) {
            params["hour"] = time
        }
        params["areas"] = areas
        OkHttpRequest.Builder()
            .params(params)
            .url(Constants.RECEPTION_DETAIL_DATA)
            .get(object : ResultCallback<List<List<String>>>(this) {
                override fun onResponse(response: List<List<String>>) {
                    if (!response.isEmpty()) {
                        val lv0 = adapterList[position] as DataBeanLv0
                        if (lv0.subItems != null && lv0.subItems.size > 0) {
                            lv0.subItems.clear()
                        }
                        response.forEach {
                            DataBeanLv1().apply {
                                lv1Data = it as ArrayList<String>
                                lv0.addSubItem(this)
                            }
                        }
                        adapter1.expand(position)
                        adapter2.expand(position)
                        adapter1.notifyDataSetChanged()
                        adapter2.notifyDataSetChanged()
                    }
                }
            })
    }

    /**
     * Fetches the area and project list for the filter popup; an empty response opens nothing. If
     * a filter was applied earlier, each fresh area that matches a chosen area by both name and id
     * takes its check flag, and so do its matching projects, so the popup reopens with the
     * previous choice.
     */
    private fun httpGetScreenData() {

        OkHttpRequest.Builder()
            .url(Constants.REC_GET_AREAS)
            .get(object : ResultCallback<List<ScreenData>>(this) {
                override fun onResponse(response: List<ScreenData>) {
                    if (response.isEmpty()) return
                    // Dims the activity window behind the popup; the popup's dismiss listener
                    // restores full opacity.
                    darkenBackground(0.2f)
                    if (chooseScreenList.size > 0) {
                        response.forEach {
                            //如果接口返回的列表跟选中的一样，把选中的状态替换到外层成员当中
                            for (chooseData in chooseScreenList) {
                                if (it.name == chooseData.name && it.id == chooseData.id) {
                                    it.isCheck = chooseData.isCheck
                                    it.childs.forEach { httpChild ->
                                        for (chooseChild in chooseData.childs) {
                                            if (httpChild.name == chooseChild.name && httpChild.id == chooseChild.id) {
                                                httpChild.isCheck = chooseChild.isCheck
                                                break
                                            }
                                        }
                                    }
                                    // Moves on to the next fresh area once its match has been
                                    // merged.
                                    return@forEach
                                }
                            }
                        }
                    }
                    initScreenDialog(response)
                }
            })
    }

    /**
     * Sets the activity window's alpha and enables dimming behind it. 0.2 is used while the popup
     * is open, and 1 restores the window.
     */
    private fun darkenBackground(bgcolor: Float) {
        val lp: WindowManager.LayoutParams = window.attributes
        lp.alpha = bgcolor
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
    }


    /***screen start*******************************************************/
    private fun initScreenDialog(screenList: List<ScreenData>) {

        // Index of the area whose projects fill the right list. -1 means no area is current yet,
        // and in that case the project list is empty.
        var checkAreaPosition = -1//首次默认没有选中区域

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val vPopupWindow: View = inflater.inflate(R.layout.dialog_table, null, false)
        //宽高设置,获取屏幕尺寸
        val popupWindow = PopupWindow(vPopupWindow, ScreenUtils.getScreenWidth() / 2, ViewGroup.LayoutParams.MATCH_PARENT, true)
        //附着在根view上
        val parentView: View = LayoutInflater.from(activity).inflate(R.layout.activity_table, null)
        // The popup is half the screen wide, full height and focusable, and it is shown at the end
        // edge.
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.showAtLocation(parentView, Gravity.END, 0, 0)

        // Any dismissal, including a tap outside, stores the dialog's dates and choices into
        // startTime, endTime and chooseScreenList. Only the confirm button reloads the table.
        popupWindow.contentView?.let { dialogView ->
            popupWindow.setOnDismissListener {
                //背景恢复
                recodeScreenDialogData(dialogView, screenList)
                darkenBackground(1f)
            }


            // The date labels start from the current range and are copied back by
            // recodeScreenDialogData.
            dialogView.tv_start.text = startTime
            dialogView.tv_end.text = endTime
            dialogView.cons_start.setOnClickListener {
                //起始时间
                val startTimeList = startTime.split("-").toList()
                // The current start date is split into year, month and day to preset the dialog.
                // The picked date only changes the label until the popup's choices are recorded.
                chooseTime(object : OnTimeChange {
                    override fun timeChange(string: String) {
                        dialogView.tv_start.text = string
                    }
                }, startTimeList[0].toInt(), startTimeList[1].toInt(), startTimeList[2].toInt())
            }

            dialogView.cons_end.setOnClickListener {
                //结束时间
                val endTimeList = endTime.split("-").toList()
                // Same as the start date, but for the end label.
                chooseTime(object : OnTimeChange {
                    override fun timeChange(string: String) {
                        dialogView.tv_end.text = string
                    }
                }, endTimeList[0].toInt(), endTimeList[1].toInt(), endTimeList[2].toInt())
            }

            val areaAdapter = AreaAdapter()
            dialogView.rv_area.apply {
                layoutManager = LinearLayoutManager(this@TableActivity)
                addItemDecoration(DividerItemDecoration(this@TableActivity, DividerItemDecoration.VERTICAL))
                adapter = areaAdapter
            }
            areaAdapter.setNewData(screenList)

            val projectAdapter = ProjectAdapter()
            dialogView.rv_project.apply {
                layoutManager = LinearLayoutManager(this@TableActivity)
                addItemDecoration(DividerItemDecoration(this@TableActivity, DividerItemDecoration.VERTICAL))
                adapter = projectAdapter
            }

            // The area select-all box is checked only if every area is checked; the first
            // unchecked area stops the loop.
            for (screen in screenList) {
                if (!screen.isCheck) {
                    dialogView.cb_area.isChecked = false
                    break
                } else {
                    dialogView.cb_area.isChecked = true
                }
            }

            //首次显示---如果有区域被选中了
            for ((index, screen) in screenList.withIndex()) {
                // The first checked area becomes current: its projects fill the right list, and
                // the project select-all shows whether all of them are checked.
                if (screen.isCheck) {
                    checkAreaPosition = index
                    for (child in screen.childs) {
                        if (!child.isCheck) {
                            dialogView.cb_project.isChecked = false
                            break
                        } else {
                            dialogView.cb_project.isChecked = true
                        }
                    }
                    projectAdapter.setNewData(screen.childs)
                    break
                }
            }

            //点击列表条目
            areaAdapter.setOnItemClickListener { adapter, _, position ->
                //点击了列表
                checkAreaPosition = position
                // Tapping an area row only makes it current and shows its projects; it changes no
                // check flag.
                val data = adapter.data[position] as ScreenData
                //直接把checkbox变成全选
                dialogView.cb_project.isChecked = true
                //然后遍历项目成员---第一个没选中就变未选中
                for (child in data.childs) {
                    if (!child.isCheck) {
                        dialogView.cb_project.isChecked = false
                        break
                    }
                }
                projectAdapter.setNewData(data.childs)
            }

            //点击复选框，切换区域的选中状态
            areaAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    // The checkbox toggles the area. Unchecking also clears all its projects and
                    // the area select-all. Checking leaves the projects as they are, and
                    // recodeScreenDialogData then counts an area with no checked project as having
                    // all its projects chosen.
                    R.id.checkbox -> {
                        checkAreaPosition = position
                        val data: ScreenData = adapter.data[position] as ScreenData
                        if (data.isCheck) {
                            //选中了返回未选中状态
                            data.isCheck = false
                            dialogView.cb_area.isChecked = false

                            //取消所有二级菜单
                            for (i in data.childs) {
                                i.isCheck = false
                            }
                            projectAdapter.setNewData(data.childs)
                        } else {
                            data.isCheck = true
                            //点击区域，显示项目
                            projectAdapter.setNewData(data.childs)
                        }
                        //区域
                        adapter.refreshNotifyItemChanged(position)
                    }
                }
            }

            //项目列表
            projectAdapter.setOnItemClickListener { adapter, _, position ->
                val data = adapter.data[position] as ScreenData.ChildsBean
                // Toggling a project updates the project select-all and marks the current area as
                // checked. checkAreaPosition is always set here, because the project list is
                // filled only after an area becomes current.
                data.isCheck = !data.isCheck
                adapter.refreshNotifyItemChanged(position)
                dialogView.cb_project.isChecked = projectAdapter.data.all { it.isCheck }
                //如果选了项目但是区域未选中---把区域也变成选中状态
                val data1 = areaAdapter.data[checkAreaPosition] as ScreenData
                if (!data1.isCheck) {
                    val data2 = areaAdapter.data[checkAreaPosition] as ScreenData
                    data2.isCheck = true
                    areaAdapter.refreshNotifyItemChanged(checkAreaPosition)
                }
            }

            //全选处理
            enableClick(dialogView.cb_area, false)
            enableClick(dialogView.cb_project, false)

            // Area select-all: when on, it clears every area and project and refreshes the current
            // project list. When off, it checks every area but leaves project flags unchanged.
            dialogView.ll_area.setOnClickListener {
                if (dialogView.cb_area.isChecked) {
                    val dataList = areaAdapter.data
                    dataList.forEach {
                        it.isCheck = false
                        it.childs.forEach { child ->
                            child.isCheck = false
                        }
                    }
                    dialogView.cb_area.isChecked = false
                    dialogView.cb_project.isChecked = false
                    areaAdapter.setNewData(dataList)
                    if(checkAreaPosition != -1)
                        projectAdapter.setNewData(dataList[checkAreaPosition].childs)
                } else {
                    val dataList = areaAdapter.data
                    dataList.forEach {
                        it.isCheck = true
                    }
                    dialogView.cb_area.isChecked = true
                    areaAdapter.setNewData(dataList)
                }
            }
            dialogView.ll_project.setOnClickListener {
                // Without a current area there is no project list to toggle.
                if (checkAreaPosition == -1) {
                    ToastUtils.showLong("暂无项目可选择项目")
                    return@setOnClickListener
                }
                // Checking all projects also checks the current area, the same as the
                // single-project handler.
                if (dialogView.cb_project.isChecked) {
                    val dataList = projectAdapter.data
                    dataList.forEach {
                        it.isCheck = false
                    }
                    dialogView.cb_project.isChecked = false
                    projectAdapter.setNewData(dataList)
                } else {
                    val dataList = projectAdapter.data
                    dataList.forEach {
                        it.isCheck = true
                    }
                    dialogView.cb_project.isChecked = true
                    projectAdapter.setNewData(dataList)
                    if (!(areaAdapter.data[checkAreaPosition] as ScreenData).isCheck) {
                        (areaAdapter.data[checkAreaPosition] as ScreenData).isCheck = true
                        areaAdapter.refreshNotifyItemChanged(checkAreaPosition)
                    }
                }
            }

            //重置
            dialogView.btn_rst.setOnClickListener {
                // Reset recomputes the range from the current load offsets, so after load more it
                // keeps the widened start date. It also clears every flag, the project list, the
                // current area and the applied filter right away.
                val nowTime = System.currentTimeMillis()
                startTime = getTime(nowTime, loadStartIndex)
                endTime = getTime(nowTime, loadEndIndex)
                dialogView.tv_start.text = startTime
                dialogView.tv_end.text = endTime
                dialogView.cb_project.isChecked = false
                dialogView.cb_area.isChecked = false
                for (data in screenList) {
                    data.isCheck = false
                    for (child in data.childs) {
                        child.isCheck = false
                    }
                }
                areaAdapter.setNewData(screenList)
                projectAdapter.setNewData(null)
                checkAreaPosition = -1
                chooseScreenList.clear()
            }

            //确定
            dialogView.btn_true.setOnClickListener {
                // Dismissing runs the dismiss listener, so the choices are recorded a second time
                // before the reload reads them.
                recodeScreenDialogData(dialogView, screenList)

                //调用接口
                popupWindow.dismiss()
                httpGetLv0Data()
            }
        }
    }

    /**
     * Copies the dialog's date labels into startTime and endTime, then rebuilds chooseScreenList
     * from the checked areas. Each copy holds only the checked projects, or all projects when none
     * is checked: with projects p1, p2 and p3 and none checked, all three are sent. The project
     * objects added are the same ones held in screenList, not copies.
     */
    private fun recodeScreenDialogData(dialogView: View, screenList: List<ScreenData>) {
        startTime = dialogView.tv_start.text.toString()
        endTime = dialogView.tv_end.text.toString()

        chooseScreenList.clear()
        screenList.forEach { data ->
            if (data.isCheck) {
                val chooseData = ScreenData().apply {
                    isCheck = data.isCheck
                    id = data.id
                    name = data.name
                    childs = ArrayList<ScreenData.ChildsBean>()
                }
                //过滤出选中的内层对象
                data.childs.forEach {
                    if (it.isCheck)
                        chooseData.childs.add(it)
                }
                //如果内层过滤出来的是0 代表 全选
                if (chooseData.childs.size == 0) {
                    data.childs.forEach {
                        chooseData.childs.add(it)
                    }
                }
                chooseScreenList.add(chooseData)
            }
        }
        Log.d("ysk-choose", Gson().toJson(chooseScreenList))
    }

}
