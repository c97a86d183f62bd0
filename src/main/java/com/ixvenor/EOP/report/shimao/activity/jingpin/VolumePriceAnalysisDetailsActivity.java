/*
 * Lists price and volume comparisons of competitor projects for one project over a range of
 * months. The range starts as a single month taken from CustomDateUtil.getBeforTime and changes
 * only through a year-and-month dialog, opened from the title date area or the range label.
 * onCreate, each dialog choice and each pull-to-refresh post the current range to the contrast
 * endpoint. Each response then refills proPriceList, which is the same list the adapter displays.
 */
package com.ixvenor.EOP.report.shimao.activity.jingpin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.TitleBarTwoActivity;
import com.ixvenor.EOP.report.shimao.adapter.jingpin.VpDetailsAdapter;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.jingpin.CompetProPrice;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.dialog.ChooseYearAndMonthDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Descprition 量价分析详情页
 */

public class VolumePriceAnalysisDetailsActivity extends TitleBarTwoActivity {
    @ViewInject(R.id.nlv_jingpinVpDetails)
    private NoScrollListView nlv_jingpinVpDetails;
    @ViewInject(R.id.tv_vpAnalysisDetialsTime)
    private TextView tv_vpAnalysisDetialsTime;

    private String beginTime;
    private String endTime;
    private String titleName = "";
    private String projectCode = "";
    private ChooseYearAndMonthDialog ymDialog;
    private VpDetailsAdapter mAdapter;
    private List<CompetProPrice> proPriceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_vp_analysis_details);
        ViewInjectUtils.inject(this);
        rl_title.setBackgroundColor(getResources().getColor(R.color.dzkp_tb));
        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        getIntentData();
        initView();
        getData();
    }

    private void initView() {
        // getBeforTime supplies the year at index 0 and the month at index 1; begin and end get
        // the same value, so the first query covers one month.
        String[] time = CustomDateUtil.getBeforTime();
        beginTime = time[0] + "-" + time[1];
        endTime = time[0] + "-" + time[1];
        tv_vpAnalysisDetialsTime.setText(getResources().getString(R.string.jingpin_search_time,  beginTime, endTime));
        mAdapter = new VpDetailsAdapter(this, proPriceList);
        nlv_jingpinVpDetails.setAdapter(mAdapter);
        getTv_date_time().setText("月");
        // The title date area and the range label both open the same dialog, so date picking goes
        // through it rather than through changeData, which is empty.
        getLl_date_time().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });
        tv_vpAnalysisDetialsTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });
    }

    private void showDateDialog() {
        // The dialog is built once and reused; setCurrentItem runs only at creation, not on later
        // openings.
        if (ymDialog == null) {
            ymDialog = new ChooseYearAndMonthDialog(this, new ChooseYearAndMonthDialog.ChooseDataListener() {
                @Override
                public void onChoose(int startYear, int startMonth, int endYear, int endMonth) {
                    // Each end is rebuilt as the year, '-' and CustomDateUtil.getTwoTime of the
                    // month, and the label is updated before the new request.
                    beginTime = startYear + "-" + CustomDateUtil.getTwoTime(startMonth);
                    endTime = endYear + "-" + CustomDateUtil.getTwoTime(endMonth);
                    tv_vpAnalysisDetialsTime.setText(getResources().getString(R.string.jingpin_search_time,  beginTime, endTime));
                    getData();
                }
            });
            String[] time = CustomDateUtil.getBeforTime();
            ymDialog.setCurrentItem(Integer.parseInt(time[0]), Integer.parseInt(time[1]));
        }
        ymDialog.show();
    }

    private void getIntentData() {
        // BUNDLE_INFO_1 carries the project code and BUNDLE_INFO_2 the title.
        projectCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        titleName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        setTitleName(titleName);
    }


    @Override
    public int getDateType() {
        return 0;
    }

    @Override
    public void changeData(int year, int month, int day) {
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", EOPApplication.userinfo.getToken());
        params.put("projectCode", projectCode);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        // timeType is always sent as "1" with the begin and end values.
        params.put("timeType", "1");
        new OkHttpRequest.Builder().params(params).url(Constants.GETCOMPETPROCONTRAST).post(new ResultCallback<List<CompetProPrice>>(this, Constants.GETCOMPETPROCONTRAST) {
            @Override
            public void onResponse(List<CompetProPrice> response) {
                proPriceList.clear();
                // Clearing and refilling in place keeps the list object the adapter was built
                // with.
                proPriceList.addAll(response);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onUpDataTime(long lastTime) {
                super.onUpDataTime(lastTime);
                // Stops the pull-to-refresh animation once the callback reports its update time.
                refreshComplete(lastTime);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with the contrast URL, the tag passed to ResultCallback in
        // getData.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETCOMPETPROCONTRAST);
    }
}
