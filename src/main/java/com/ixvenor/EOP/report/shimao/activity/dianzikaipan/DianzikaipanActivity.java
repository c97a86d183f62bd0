/*
 * Shows a paged list of ElecOpenCere records for one month on the title-bar base screen, with
 * pull-to-refresh and load-more. onCreate sets the starting month and an adapter over the shared
 * list, then calls getData. onRefresh, changeData and onLoadMore only set isLoad and pageIndex
 * before calling getData again. The reply callback replaces or extends the list depending on
 * isLoad and decides whether load-more stays available. Tapping a row opens the detail screen with
 * that record.
 */
package com.ixvenor.EOP.report.shimao.activity.dianzikaipan;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.TitleBarTwoActivity;
import com.ixvenor.EOP.report.shimao.adapter.dianzikaipan.DianzikaipanListAdapter;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.model.dianzikaipan.ElecOpenCere;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述 电子开盘
 */
public class DianzikaipanActivity extends TitleBarTwoActivity {

    /**
     * 电子开盘列表
     */
    private NoScrollListView lv_dianzikaipan_list;

    /**
     * 列表适配器
     */
    private DianzikaipanListAdapter adapter;

    /**
     * Rows requested per page; a reply shorter than this is treated as the last page.
     */
    private int pageSize = 25;

    /**
     * One-based page number sent to the server: reset to 1 by refresh and date changes,
     * incremented by load-more.
     */
    private int pageIndex = 1;

    /**
     * 当前选择的日期
     */
    private String month;

    /**
     * 判断是加载更多还是刷新
     */
    private boolean isLoad = false;

    /**
     * 电子开盘基类集合
     */
    private List<ElecOpenCere> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_dianzikaipan);
        lv_dianzikaipan_list = (NoScrollListView) findViewById(R.id.lv_dianzikaipan_list);
        ViewInjectUtils.inject(this);
        setTitleName(R.string.dianzikaipan);
        rl_title.setBackgroundColor(getResources().getColor(R.color.dzkp_tb));
        // The first filter is the current year and month joined by a hyphen; changeData later
        // overwrites it with a zero-padded month.
        month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
        adapter = new DianzikaipanListAdapter(this, list);
        lv_dianzikaipan_list.setAdapter(adapter);
        getData();
        setListener();
    }

    /**
     * 设置数据类型
     */
    @Override
    public int getDateType() {
        return 1;
    }

    /**
     * 切换日期后重新获取数据
     */
    @Override
    public void changeData(int year, int month, int day) {
        // The month argument is zero-based, so it is shifted by one and padded to two digits, e.g.
        // 8 becomes "09" and 10 becomes "11". A value above 11 keeps the previous month but still
        // reloads page 1.
        if (month <= 11) {
            this.month = year + "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1) + "");
        }
        isLoad = false;
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        isLoad = true;
        // The page number advances before the request, and isLoad makes the callback append rather
        // than replace.
        pageIndex++;
        getData();
    }

    /**
     * 获取网络数据
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        // Sends the user's token, page size, page number and month; the URL constant is also the
        // tag that onDestroy cancels.
        params.put("account", EOPApplication.userinfo.getToken());
        params.put("pageSize", pageSize + "");
        params.put("pageIndex", pageIndex + "");
        params.put("month", month);

        new OkHttpRequest.Builder()
                .params(params).url(Constants.GETELECOPENCEREMONYLIST).post(new ResultCallback<List<ElecOpenCere>>(this, Constants.GETELECOPENCEREMONYLIST) {
            @Override
            public void onResponse(List<ElecOpenCere> response) {
                // A refresh or date change clears the old rows so that only page 1 remains; a
                // load-more keeps them.
                if (!isLoad) {
                    list.clear();
                }
                list.addAll(response);
                adapter.notifyDataSetChanged();
                // Load-more is switched on, then off again when the page is empty or short: 25
                // rows keep BOTH, while 10 rows switch to REFRESH only.
                mPtrFrameLayout.setMode(PtrFrameLayout.Mode.BOTH);
                if (QMUtil.isEmpty(response) || response.size() < pageSize) {
                    mPtrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
                }
            }

            @Override
            public void onUpDataTime(long lastTime) {
                super.onUpDataTime(lastTime);
                // Forwards the reported time to refreshComplete after the superclass has handled
                // it.
                refreshComplete(lastTime);
            }
        });
    }

    @Override
    public void onRefresh() {
        isLoad = false;
        pageIndex = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending under the tag used in getData.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETELECOPENCEREMONYLIST);
    }

    private void setListener() {
        lv_dianzikaipan_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle mBundle = new Bundle();
                // Passes the tapped row under the key "elecOpenCere"; the cast requires
                // ElecOpenCere to be Serializable.
                mBundle.putSerializable("elecOpenCere", (Serializable) list.get(position));
                openActivity(DianzikaipanDetailActivity.class, mBundle);
            }
        });
    }
}
