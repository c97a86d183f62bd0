/*
 * Drives a two-level filter screen. Areas fetched from the server fill one list, and tapping an
 * area shows its child projects in a second list. Selection lives in the isCheck flags of the
 * ScreenData and ChildsBean objects themselves, and checkAreaPosition records which area's
 * projects are on screen. Two select-all rows toggle every area or every shown project, and the
 * handlers keep the select-all boxes and the current area's flag in step with item taps. The lists
 * are wired up only once the request returns a non-empty result.
 */
package com.lorderel.shimao.linan.activity.full_screen.table

import android.os.Bundle
import android.util.Log
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.lorderel.shimao.R
import com.lorderel.shimao.commen.Constants
import com.lorderel.shimao.linan.enableClick
import com.lorderel.shimao.linan.activity.full_screen.table.screen.AreaAdapter
import com.lorderel.shimao.linan.activity.full_screen.table.screen.ProjectAdapter
import com.lorderel.shimao.linan.activity.full_screen.table.screen.ScreenData
import com.lorderel.shimao.net.XaResult
import com.lorderel.shimao.net.callback.ResultCallback
import com.lorderel.shimao.net.request.OkHttpRequest
import com.squareup.okhttp.Request

class TestActivity : AppCompatActivity() {

    /**
     * This stays -1 until an area row or checkbox is tapped; the handlers that touch the current
     * area's projects depend on it being a valid index.
     */
    private var checkAreaPosition = -1
    private val areaAdapter = AreaAdapter() // 区域
    private val projectAdapter = ProjectAdapter() // 项目


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        httpGetScreenData()

        // The checkboxes themselves are passed enableClick(false); the ll_area and ll_project rows
        // below toggle them and set isChecked in code.
        findViewById<CheckBox>(R.id.cb_area).enableClick(false)
        findViewById<CheckBox>(R.id.cb_project).enableClick(false)

        findViewById<LinearLayout>(R.id.ll_area).setOnClickListener {
            // 区域全选
            if (findViewById<CheckBox>(R.id.cb_area).isChecked) {
                // Clearing the area select-all also clears every project under every area, not
                // only the visible ones.
                areaAdapter.data.forEach {
                    it.isCheck = false
                    it.childs.forEach { item ->
                        item.isCheck = false
                    }
                }
                findViewById<CheckBox>(R.id.cb_area).isChecked = false
                findViewById<CheckBox>(R.id.cb_project).isChecked = false
                // Passing the same list back to setNewData redraws the rows with their changed
                // flags.
                areaAdapter.setNewData(areaAdapter.data)
                // 刷新当前区域下的项目
                if(checkAreaPosition != -1){
                    projectAdapter.setNewData(areaAdapter.data[checkAreaPosition].childs )
                }
            } else {
                // Checking all areas leaves their projects' flags as they were.
                areaAdapter.data.forEach { it.isCheck = true }
                findViewById<CheckBox>(R.id.cb_area).isChecked = true
                areaAdapter.setNewData(areaAdapter.data)
            }
        }

        findViewById<LinearLayout>(R.id.ll_project).setOnClickListener {
            // No area has been opened yet, so there is no current project list to toggle.
            if (checkAreaPosition == -1) {
                ToastUtils.showLong("暂无项目可选择项目")
                return@setOnClickListener
            }

            if (findViewById<CheckBox>(R.id.cb_project).isChecked) {
                projectAdapter.data.forEach { it.isCheck = false }
                findViewById<CheckBox>(R.id.cb_project).isChecked = false
                projectAdapter.setNewData(projectAdapter.data)
            } else {
                projectAdapter.data.forEach { it.isCheck = true }
                findViewById<CheckBox>(R.id.cb_project).isChecked = true
                projectAdapter.setNewData(projectAdapter.data)
                // Selecting all projects also marks the area they belong to as checked and redraws
                // that row.
                if (!(areaAdapter.data[checkAreaPosition] as ScreenData).isCheck) {
                    (areaAdapter.data[checkAreaPosition] as ScreenData).isCheck = true
                    areaAdapter.refreshNotifyItemChanged(checkAreaPosition)
                }
            }
        }

    }

    /**
     * 获取筛选数据
     */
    private fun httpGetScreenData() {
        OkHttpRequest.Builder()
            .url(Constants.REC_GET_AREAS)
            .get(object : ResultCallback<List<ScreenData>>(this) {
                override fun onResponse(response: List<ScreenData>) {
                    // An empty list skips initScreenDialog, leaving both RecyclerViews without a
                    // layout manager or adapter.
                    if (response.isNotEmpty()) {
                        initScreenDialog(response)
                    }
                }

                override fun onError(result: XaResult<List<ScreenData>>, request: Request, e: Exception) {
                    super.onError(result, request, e)
                    // A failure is only logged after the base onError runs, and the screen stays
                    // unfilled.
                    Log.d("ysk-error", e.toString())
                }
            })
    }

    /**
     * 初始化筛选弹窗布局
     */
    private fun initScreenDialog(screenList: List<ScreenData>) {
        // 区域初始化
        findViewById<RecyclerView>(R.id.rv_area).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_area).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        findViewById<RecyclerView>(R.id.rv_area).adapter = areaAdapter
        areaAdapter.setNewData(screenList)
        // 项目初始化
        findViewById<RecyclerView>(R.id.rv_project).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_project).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        findViewById<RecyclerView>(R.id.rv_project).adapter = projectAdapter

        areaAdapter.setOnItemClickListener { adapter, view, position ->
            checkAreaPosition = position
            val data = adapter.data[position] as ScreenData
            // Project select-all starts checked and is cleared if any child is unchecked, so an
            // area with no projects shows it checked.
            findViewById<CheckBox>(R.id.cb_project).isChecked = true
            data.childs.forEach {
                if (!it.isCheck) findViewById<CheckBox>(R.id.cb_project).isChecked = false
            } // 选择项目的全选状态
            projectAdapter.setNewData(data.childs)
        }
        // Tapping an area's own checkbox also makes that area current and shows its projects.
        areaAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.checkbox -> {
                    checkAreaPosition = position
                    val data = adapter.data[position] as ScreenData
                    // Unchecking an area clears all its projects too, while checking it leaves the
                    // project flags untouched; neither branch updates the project select-all box.
                    if (data.isCheck) {
                        data.isCheck = false
                        data.childs.forEach { it.isCheck = false } // 项目一起变化
                        projectAdapter.setNewData(data.childs)
                    } else {
                        data.isCheck = true
                        // 项目不改变   有项目没选中，项目全选不自动选中
                        projectAdapter.setNewData(data.childs)
                    }
                    adapter.refreshNotifyItemChanged(position)
                }
            }
        }

        // Toggles one project, then recomputes the select-all box with all, e.g. three projects
        // with two checked leave it clear. Any tap, even one that unchecks, then marks the current
        // area as checked if it was not.
        projectAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as ScreenData.ChildsBean
            data.isCheck = !data.isCheck
            adapter.refreshNotifyItemChanged(position)
            findViewById<CheckBox>(R.id.cb_project).isChecked = projectAdapter.data.all { it.isCheck }

            // 当前区域未选中时，区域状态自动选中
            if (!(areaAdapter.data[checkAreaPosition] as ScreenData).isCheck) {
                (areaAdapter.data[checkAreaPosition] as ScreenData).isCheck = true
                areaAdapter.refreshNotifyItemChanged(checkAreaPosition)
            }

        }
    }
}
