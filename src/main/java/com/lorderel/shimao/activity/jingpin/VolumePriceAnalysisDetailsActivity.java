/*
 * Lists competitor product prices for one project over a month range. initView sets both ends of
 * the range to the single month from CustomDateUtil.getBeforTime, and getData then posts the range
 * with the project code. The date bar and the range label both open a year-and-month dialog, and
 * confirming it rewrites the range, updates the label and fetches again. Pull-to-refresh repeats
 * the same request with the current range.
 */
package com.lorderel.shimao.activity.jingpin;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorderel.shimao.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.TitleBarTwoActivity;
import com.lorderel.shimao.adapter.jingpin.VpDetailsAdapter;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.jingpin.CompetProPrice;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.dialog.ChooseYearAndMonthDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  量价分析 -- 竟品价走势
 */
public class VolumePriceAnalysisDetailsActivity extends TitleBarTwoActivity {

    private String titleName = "";
    private String projectCode = "";
    /**
     * Range ends sent as beginTime and endTime. getData reads them, so initView must set them
     * before the first getData call in onCreate.
     */
    private String beginTime;
    private String endTime;

    private VpDetailsAdapter mAdapter;
    private ChooseYearAndMonthDialog ymDialog;

    private List<CompetProPrice> proPriceList = new ArrayList<>();
    @BindView(R.id.nlv_jingpinVpDetails)
    NoScrollListView nlv_jingpinVpDetails;
    @BindView(R.id.tv_vpAnalysisDetialsTime)
    TextView tv_vpAnalysisDetialsTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_vp_analysis_details);
        ButterKnife.bind(this);
        rl_title.setBackgroundColor(getResources().getColor(R.color.dzkp_tb));
        mPtrFrameLayout.setMode(PtrFrameLayout.Mode.REFRESH);

        getIntentData();
        initView();
        getData();
    }

    private void initView() {
        String[] time = CustomDateUtil.getBeforTime();
        // Begin and end start out equal, so the first request covers a single month.
        beginTime = time[0] + "-" + time[1];
        endTime = time[0] + "-" + time[1];
        tv_vpAnalysisDetialsTime.setText(getResources().getString(R.string.jingpin_search_time, beginTime, endTime));
        mAdapter = new VpDetailsAdapter(this, proPriceList);
        nlv_jingpinVpDetails.setAdapter(mAdapter);
        // The date bar shows a fixed "月" and opens the range dialog, which is why changeData has
        // nothing to do.
        getTv_date_time().setText("月");
        getLl_date_time().setOnClickListener(v -> showDateDialog());
        tv_vpAnalysisDetialsTime.setOnClickListener(v -> showDateDialog());
    }

    private void showDateDialog() {
        // The dialog is built once and reused, so its default selection is set only on the first
        // open and later opens keep the last choice.
        if (ymDialog == null) {
            ymDialog = new ChooseYearAndMonthDialog(this, (startYear, startMonth, endYear, endMonth) -> {
                // Confirming the dialog overwrites both ends, refreshes the label and immediately
                // re-fetches with the new range.
                beginTime = startYear + "-" + CustomDateUtil.getTwoTime(startMonth);
                endTime = endYear + "-" + CustomDateUtil.getTwoTime(endMonth);
                tv_vpAnalysisDetialsTime.setText(getResources().getString(R.string.jingpin_search_time, beginTime, endTime));
                getData();
            });
            String[] time = CustomDateUtil.getBeforTime();
            // The year and month from getBeforTime must be numeric strings, or parseInt throws.
            ymDialog.setCurrentItem(Integer.parseInt(time[0]), Integer.parseInt(time[1]));
        }
        ymDialog.show();
    }

    private void getIntentData() {
        projectCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        titleName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        setTitleName(titleName);
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        params.put("projectCode", projectCode);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("timeType", "1");

        new OkHttpRequest.Builder()
                .params(params)
                .url(Constants.GETCOMPETPROCONTRAST)
                .post(new ResultCallback<List<CompetProPrice>>(this, Constants.GETCOMPETPROCONTRAST) {
                    @Override
                    public void onResponse(List<CompetProPrice> response) {
                        // The contents are replaced in place, because the adapter was created
                        // around this list instance.
                        proPriceList.clear();
                        proPriceList.addAll(response);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onUpDataTime(long lastTime) {
                        super.onUpDataTime(lastTime);
                        // Ends the pull-to-refresh indicator with the time that the callback
                        // reports.
                        refreshComplete(lastTime);
                    }
                });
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending price request by the same tag that was given to its callback.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETCOMPETPROCONTRAST);
    }
}
