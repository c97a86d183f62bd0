/*
 * Shows one area's supply report. onCreate reads the area code, name and year or month from the
 * intent and binds adapters to lists held as fields. initData then posts those filters to
 * GETPROJECTSUPPLY, and the callback refills every list in place, notifies the adapters, feeds the
 * charts and recomputes the table totals. A date change, a tap on the yearly chart or a refresh
 * each ends in another initData call. Each section pairs a chart with a table that onViewClick
 * swaps, and the two project tables get floating header copies in the title bar that scroll
 * sideways in step with the table body.
 */
package com.ixvenor.EOP.report.shimao.activity.gonghuo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.application.EOPApplication;
import com.ixvenor.EOP.report.shimao.TitleBarActivity;
import com.ixvenor.EOP.report.shimao.adapter.LegengGriditemAdapter;
import com.ixvenor.EOP.report.shimao.adapter.gonghuo.GhDetailsAdapter;
import com.ixvenor.EOP.report.shimao.adapter.gonghuo.GhMonthOrAeartableLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.gonghuo.GhMonthOrAeartableRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.gonghuo.GhYeartableLeftAdapter;
import com.ixvenor.EOP.report.shimao.adapter.gonghuo.GhYeartableRightAdapter;
import com.ixvenor.EOP.report.shimao.adapter.gonghuo.GhYeiTaiAdapter;
import com.ixvenor.EOP.report.shimao.commen.CommonUtils;
import com.ixvenor.EOP.report.shimao.commen.Constants;
import com.ixvenor.EOP.report.shimao.commen.QMUtil;
import com.ixvenor.EOP.report.shimao.commen.date.CustomDateUtil;
import com.ixvenor.EOP.report.shimao.commen.ioc.ViewInjectUtils;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.OnClick;
import com.ixvenor.EOP.report.shimao.commen.ioc.annotation.ViewInject;
import com.ixvenor.EOP.report.shimao.model.Legend;
import com.ixvenor.EOP.report.shimao.model.VerticalBarChartVo;
import com.ixvenor.EOP.report.shimao.model.gonghuo.Supply;
import com.ixvenor.EOP.report.shimao.model.gonghuo.SupplyArea;
import com.ixvenor.EOP.report.shimao.model.gonghuo.SupplyPlan;
import com.ixvenor.EOP.report.shimao.model.gonghuo.SupplyType;
import com.ixvenor.EOP.report.shimao.net.OkHttpClientManager;
import com.ixvenor.EOP.report.shimao.net.callback.ResultCallback;
import com.ixvenor.EOP.report.shimao.net.request.OkHttpRequest;
import com.ixvenor.EOP.report.shimao.widget.CustomHorizontalScrollView;
import com.ixvenor.EOP.report.shimao.widget.MagicScrollView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollExpandableListView;
import com.ixvenor.EOP.report.shimao.widget.NoScrollListView;
import com.ixvenor.EOP.report.shimao.widget.view.NoScrollGridView;
import com.ixvenor.EOP.report.shimao.widget.view.VerticalBarChart;
import com.ixvenor.EOP.report.shimao.widget.view.gonghuo.HorizontalBarChartGh2;
import com.ixvenor.EOP.report.shimao.widget.view.gonghuo.MultiChartGh;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GonghuoActivity2 extends TitleBarActivity {
    @ViewInject(R.id.tv_gonghuo_data)
    private TextView tv_gonghuo_data;
    @ViewInject(R.id.tv_gonghuoPlan)
    private TextView tv_gonghuoPlan;
    @ViewInject(R.id.mulChar_gh)
    private MultiChartGh mulChar_gh;
    @ViewInject(R.id.hbc_gonghuo_project)
    private HorizontalBarChartGh2 hbc_gonghuo_project;
    @ViewInject(R.id.lv_ghYeTai)
    private NoScrollListView lv_ghYeTai;
    @ViewInject(R.id.lv_ghMianJiDuan)
    private NoScrollListView lv_ghMianJiDuan;
    @ViewInject(R.id.exLv_ghDetails)
    private NoScrollExpandableListView exLv_ghDetails;
    @ViewInject(R.id.ll_ghdetail)
    private LinearLayout ll_ghdetail;
    @ViewInject(R.id.gv_gonghuoyetai)
    NoScrollGridView gv_gonghuoyetai;
    @ViewInject(R.id.piechart_gonghuoyetai)
    PieChartCustom piechart_gonghuoyetai;
    @ViewInject(R.id.tv_ghAreaName)
    TextView tv_ghAreaName;

    @ViewInject(R.id.vbc_mjd) //面积段
            VerticalBarChart vbc_mjd;

    @ViewInject(R.id.ll_gh_quannian_chart)
    LinearLayout ll_gh_quannian_chart;
    @ViewInject(R.id.ll_gh_quannian_table)
    LinearLayout ll_gh_quannian_table;

    //项目全年分解表格
    @ViewInject(R.id.lv_ghqn_areaname)
    NoScrollListView lv_ghqn_areaname;
    @ViewInject(R.id.lv_ghqn_area_item)
    NoScrollListView lv_ghqn_area_item;
    // 头部数值汇总
    @ViewInject(R.id.tv_table_name)
    TextView tv_table_name;
    @ViewInject(R.id.tv_table_title_name)
    TextView tv_table_title_name;
    @ViewInject(R.id.tv_1)
    TextView tv_table_1;
    @ViewInject(R.id.tv_2)
    TextView tv_table_2;
    @ViewInject(R.id.tv_3)
    TextView tv_table_3;
    @ViewInject(R.id.tv_4)
    TextView tv_table_4;
    @ViewInject(R.id.tv_5)
    TextView tv_table_5;
    @ViewInject(R.id.tv_6)
    TextView tv_table_6;
    // 月度供货计划分解表
    @ViewInject(R.id.ll_gh_yuedu_chart)
    LinearLayout ll_gh_yuedu_chart;
    @ViewInject(R.id.ll_gh_yuedu_table)
    LinearLayout ll_gh_yuedu_table;

    //月度供货计划分解表格
    @ViewInject(R.id.lv_ghyuedu_areaname)
    NoScrollListView lv_ghyuedu_areaname;
    @ViewInject(R.id.lv_ghyuedu_area_item)
    NoScrollListView lv_ghyuedu_area_item;
    //汇总数据
    @ViewInject(R.id.tv_m1)
    TextView tv_m1;
    @ViewInject(R.id.tv_m2)
    TextView tv_m2;
    @ViewInject(R.id.tv_m3)
    TextView tv_m3;
    @ViewInject(R.id.tv_m4)
    TextView tv_m4;
    @ViewInject(R.id.tv_m5)
    TextView tv_m5;

    //供货野态
    @ViewInject(R.id.ll_ghYt_chart)
    private LinearLayout ll_ghYt_chart;
    @ViewInject(R.id.ll_ghYt_table)
    private LinearLayout ll_ghYt_table;
    //面积段
    @ViewInject(R.id.ll_ghMianJiDuan_table)
    private LinearLayout ll_ghMianJiDuan_table;

    @ViewInject(R.id.hsv_qianyueTable1)
    private CustomHorizontalScrollView hsv_qianyueTable1;
    @ViewInject(R.id.hsv_qianyueTable2)
    private CustomHorizontalScrollView hsv_qianyueTable2;
    /**
     * Floating header copies built by initTableTitle and added to rl_title; each holds its own
     * horizontal scroller that is kept level with hsv_qianyueTable1 or hsv_qianyueTable2.
     */
    private CustomHorizontalScrollView hsvTableTitle1, hsvTableTitle2;
    private LinearLayout ll_tableTitle1, ll_tableTitle2;

    /**
     * Left and right halves of the monthly project table; both wrap supplyPlanArea, so one notify
     * per half shows the same rows in both.
     */
    private GhMonthOrAeartableLeftAdapter maLeftAdapter;
    private GhMonthOrAeartableRightAdapter maRightAdapter;


    private LegengGriditemAdapter legengGriditemAdapter;
    private GhDetailsAdapter ghDetailsAdapter;
    private GhYeiTaiAdapter yeiTaiAdapter, mianJiDuanAdapter;

    /**
     * year holds a four-digit year for whole-year mode and month a "yyyy-MM" string for month
     * mode; changeData and the chart click set one and blank the other, and initData sends only
     * the non-empty ones.
     */
    private String year, month,areaCode,areaName;

    /**
     * Reused buffers for getLocationOnScreen, so each scroll event writes into them instead of
     * allocating; baseTitleBottom1 caches the title bar's bottom edge once it reads as non-zero.
     */
    private int[] locTableTitle1 = new int[2];     //全年图表等表格切换定位
    private int baseTitleBottom1 = 0;
    private int[] locTableTitle = new int[2];     //月度图表等表格切换定位
    private int baseTitleBottom = 0;



    /**
     * These lists are handed to adapters in initView, so the response is copied in with clear and
     * addAll; assigning a new list to a field would leave its adapter showing the old one.
     */
    private List<SupplyType> listMianJiDuan = new ArrayList<>();            //面积段
    private List<SupplyType> listYeTai = new ArrayList<>();                 //供货野态
    /**
     * Legend lines for the pie chart's grid, rebuilt on each response in the same order as the
     * amounts given to the pie chart.
     */
    private ArrayList<Legend> glistGhyt = new ArrayList<>();

    private List<SupplyArea> supplyAreaList = new ArrayList<>();


    //全年项目分解表
    private List<SupplyPlan> supplyPlanYear = new ArrayList<>();
    private GhYeartableLeftAdapter yearLeftAdapter;
    private GhYeartableRightAdapter yearRightAdapter;


    //月度项目分解表
    private List<SupplyPlan> supplyPlanArea = new ArrayList<>();


    /**
     * Order matters: inject must fill the view fields before getIntentData writes the area name
     * and date label, and initView must create the adapters before initData's callback notifies
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_gonghuo2);
        ViewInjectUtils.inject(this);
        setTitleName(R.string.gonghuo);
        getIntentData();
        initView();
        initData();
    }


    private void initView() {
        tv_table_name.setText("项目");
        // Each project table is split into a fixed name column and a scrollable body; both halves
        // wrap the same list so their rows stay aligned.
        yearLeftAdapter = new GhYeartableLeftAdapter(this,supplyPlanYear);
        yearRightAdapter = new GhYeartableRightAdapter(this,supplyPlanYear);
        lv_ghqn_areaname.setAdapter(yearLeftAdapter);
        // The list views are made non-focusable so that refilling them does not move focus away
        // from the top of the page.
        lv_ghqn_areaname.setFocusable(false);
        lv_ghqn_area_item.setAdapter(yearRightAdapter);
        lv_ghqn_area_item.setFocusable(false);

        maLeftAdapter = new GhMonthOrAeartableLeftAdapter(this,supplyPlanArea);
        maRightAdapter = new GhMonthOrAeartableRightAdapter(this,supplyPlanArea);
        lv_ghyuedu_areaname.setAdapter(maLeftAdapter);
        lv_ghyuedu_area_item.setAdapter(maRightAdapter);
        lv_ghyuedu_areaname.setFocusable(false);
        lv_ghyuedu_area_item.setFocusable(false);


        legengGriditemAdapter = new LegengGriditemAdapter(this, glistGhyt);
        ghDetailsAdapter = new GhDetailsAdapter(supplyAreaList, this);
        exLv_ghDetails.setAdapter(ghDetailsAdapter);
        exLv_ghDetails.setFocusable(false);

        yeiTaiAdapter = new GhYeiTaiAdapter(this, listYeTai);           //供货野态
        lv_ghYeTai.setAdapter(yeiTaiAdapter);
        lv_ghYeTai.setFocusable(false);
        mianJiDuanAdapter = new GhYeiTaiAdapter(this, listMianJiDuan);      //面积段
        lv_ghMianJiDuan.setAdapter(mianJiDuanAdapter);
        lv_ghMianJiDuan.setFocusable(false);

        // A tap on bar position p of the yearly chart switches to month mode for month p+1 of
        // intYear and reloads.
        mulChar_gh.setOnChartItemClickListener(new MultiChartGh.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                year = "";
                String s1 = "";
                // Zero-pads the month: position 0 gives "01" and position 10 gives "11", so month
                // becomes, for example, "2020-01" when intYear is 2020.
                if (position + 1 < 10) {
                    s1 = "0" + (position + 1);
                } else {
                    s1 = "" + (position + 1);
                }
                // intYear is set from the intent data in getIntentData and by changeData.
                month = intYear + "-" + s1;
                getTv_date_time().setText(s1 + "月");
                initData();
            }
        });

        // position indexes supplyPlanArea, which holds the same rows in the same order as the list
        // just given to hbc_gonghuo_project, so the tapped bar's item code and name are passed on
        // with the current year and month.
        hbc_gonghuo_project.setOnChartItemClickListener(new HorizontalBarChartGh2.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, supplyPlanArea.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, supplyPlanArea.get(position).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(GonghuoActivity3.class, mBundle);
            }
        });

        // Must run before the scroll listener below and before any initData response, because both
        // use ll_tableTitle1 and ll_tableTitle2.
        initTableTitle();

        // msv_qy1 and rl_title are not declared here and come from TitleBarActivity; on each
        // vertical scroll this decides whether a table's floating header should be shown.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    // The title bar's bottom is read lazily because it is still 0 before layout;
                    // once non-zero it is never read again.
                    if (baseTitleBottom1 == 0) {
                        baseTitleBottom1 = rl_title.getBottom();
                    }
                    if (ll_gh_quannian_table.getVisibility() == View.VISIBLE) {
                        ll_gh_quannian_table.getLocationOnScreen(locTableTitle1);
                        // Shows the header while the table's top is at or above the title bar's
                        // bottom and its bottom is at least twice that far down. With
                        // baseTitleBottom1 = 200 and height 500: top 150 gives 450 >= 200, so it
                        // shows; top 250 fails the first test; top -200 gives 100 < 200, so it
                        // hides.
                        if (locTableTitle1[1] <= baseTitleBottom1 && (locTableTitle1[1] + ll_gh_quannian_table.getHeight() - baseTitleBottom1) >= baseTitleBottom1) {
                            ll_tableTitle1.setVisibility(View.VISIBLE);
                        } else {
                            ll_tableTitle1.setVisibility(View.GONE);
                        }
                    }

                // Same test for the monthly table, measured against the same cached title bottom.
                if (ll_gh_yuedu_table.getVisibility() == View.VISIBLE) {
                    ll_gh_yuedu_table.getLocationOnScreen(locTableTitle);
                    if (locTableTitle[1] <= baseTitleBottom1 && (locTableTitle[1] + ll_gh_yuedu_table.getHeight() - baseTitleBottom1) >= baseTitleBottom1) {
                        ll_tableTitle2.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }
            }

        });
    }


    /**
     * Inflates the two floating headers hidden and adds them to the title bar, then links each
     * header's scroller with its table's scroller in both directions.
     */
    private void initTableTitle() {
        ll_tableTitle1 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_gonghuo1, null);
        hsvTableTitle1 = (CustomHorizontalScrollView) ll_tableTitle1.findViewById(R.id.hsv_qyTableTitle1);
        ll_tableTitle1.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle1);

        // Dragging the header to x = 120 moves the table body to 120, and the body's listener sets
        // the header to the same 120; View.scrollTo only reports a change when the offset differs,
        // so the echo stops there.
        hsvTableTitle1.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_qianyueTable1.setScrollX(l);
            }
        });

        hsv_qianyueTable1.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsvTableTitle1.setScrollX(l);
            }
        });


        ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_gonghuo2, null);
        hsvTableTitle2 = (CustomHorizontalScrollView) ll_tableTitle2.findViewById(R.id.hsv_qyTableTitle);
        // Points tv_table_title_name at the copy inside the floating header, replacing the view
        // injected from the main layout.
        tv_table_title_name = (TextView) ll_tableTitle2.findViewById(R.id.tv_table_title_name);
        tv_table_title_name.setText("项目");
        ll_tableTitle2.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle2);

        hsvTableTitle2.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_qianyueTable2.setScrollX(l);
            }
        });

        hsv_qianyueTable2.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsvTableTitle2.setScrollX(l);
            }
        });

    }


    @Override
    public int getDateType() {
        return 0;
    }

    @Override
    public void changeData(int year, int month, int day) {
        intYear = year;
        if (month < 12) {
            this.year = "";
            String s = "";
            if ((month + 1) < 10) {
                s = "0" + (month + 1);
            } else {
                s = "" + (month + 1);
            }
            this.month = year + "-" + s;
        } else {
            this.month = "";
            this.year = year + "";
        }
        initData();
    }

    /**
     * Four-digit year used to build month strings from chart taps; set by getIntentData and
     * changeData.
     */
    private int intYear = 0;

    /**
     * Reloads with the current area, year and month unchanged.
     */
    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * account is always sent; areaCode, month and year are added only when non-empty, so with no
     * date filter the server receives only the account and the area.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", EOPApplication.userinfo.getToken());
        if (!TextUtils.isEmpty(areaCode))
            params.put("areaCode", areaCode);
        if (QMUtil.isNotEmpty(month))
            params.put("month",month);
        if (QMUtil.isNotEmpty(year))
            params.put("year",year);

        // The callback is built with the GETPROJECTSUPPLY constant, the same one onDestroy cancels
        // by.
        new OkHttpRequest.Builder()
                .params(params).url(Constants.GETPROJECTSUPPLY)
                .post(new ResultCallback<Supply>(this, Constants.GETPROJECTSUPPLY) {
                    @Override
                    public void onResponse(Supply response) {
                        // Headline actual and plan amounts, formatted by CommonUtils.dealMoney.
                        tv_gonghuo_data.setText(CommonUtils.dealMoney(response.getActualAmt()));
                        tv_gonghuoPlan.setText(CommonUtils.dealMoney(response.getPlanAmt()));

                        //全年切换及项目全年分解表设计
                        supplyPlanYear.clear();
                        // The table adapters are notified before the delAmtByYear loop, and the
                        // yearly chart gets the rows after it.
                        supplyPlanYear.addAll(response.getSupplyPlanYear());
                        yearLeftAdapter.notifyDataSetChanged();
                        yearRightAdapter.notifyDataSetChanged();

                        for (SupplyPlan sp : response.getSupplyPlanYear()) {
                            sp.delAmtByYear();
                        }
                        mulChar_gh.initData(response.getSupplyPlanYear());
                        // Totals are computed after the delAmtByYear loop, so they read the rows
                        // in the state that loop leaves them.
                        setSumByYear();
                        // Keeps the user's chart or table choice across reloads; the chart is
                        // shown only when both halves are hidden. Empty data hides the chart, the
                        // table and the floating header.
                        if (!supplyPlanYear.isEmpty()) {
                            if ((ll_gh_quannian_chart.getVisibility() == View.GONE) && (ll_gh_quannian_table.getVisibility() == View.GONE)) {
                                ll_gh_quannian_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_gh_quannian_chart.setVisibility(View.GONE);
                            ll_gh_quannian_table.setVisibility(View.GONE);
                            ll_tableTitle1.setVisibility(View.GONE);
                        }



                        // 月度切换及月度项目分解表格设计
                        supplyPlanArea.clear();
                        // Same refresh sequence for the monthly project rows, with delAmtByArea
                        // and the horizontal bar chart.
                        supplyPlanArea.addAll(response.getSupplyPlanArea());
                        maLeftAdapter.notifyDataSetChanged();
                        maRightAdapter.notifyDataSetChanged();
                        for (SupplyPlan sp : response.getSupplyPlanArea()) {
                            sp.delAmtByArea();
                        }
                        hbc_gonghuo_project.initData(response.getSupplyPlanArea());
                        setSumByMa();
                        if (!supplyPlanArea.isEmpty()) {
                            if ((ll_gh_yuedu_chart.getVisibility() == View.GONE) && (ll_gh_yuedu_table.getVisibility() == View.GONE)) {
                                ll_gh_yuedu_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_gh_yuedu_chart.setVisibility(View.GONE);
                            ll_gh_yuedu_table.setVisibility(View.GONE);
                            ll_tableTitle2.setVisibility(View.GONE);
                        }

                        //供货野态
                        List<SupplyType> supplyTypeList = response.getSupplyYtList();
                        // Pie slice amounts, added in the same order as the legend lines so slice
                        // i matches legend i.
                        List<BigDecimal> lbd = new ArrayList<>();
                        glistGhyt.clear();
                        int j = supplyTypeList.size();
                        for (int i = 0; i < j; i++) {
                            lbd.add(supplyTypeList.get(i).getAmount());
                            // Builds "type：amount" and appends "  [rate%]" only for amounts above
                            // zero; a zero or negative amount shows no rate. getAmount must not be
                            // null, since compareTo is called on it.
                            Legend legend = new Legend(supplyTypeList.get(i).getType() + "：" + CommonUtils.dealMoney(supplyTypeList.get(i).getAmount()) + ((supplyTypeList.get(i).getAmount().compareTo(BigDecimal.ZERO) == 1) ? "  [" + supplyTypeList.get(i).getRate() + "%]" : ""));
                            glistGhyt.add(legend);
                        }

                        listYeTai.clear();
                        listYeTai.addAll(supplyTypeList);
                        yeiTaiAdapter.notifyDataSetChanged();
                        piechart_gonghuoyetai.setList(lbd);
                        legengGriditemAdapter.notifyDataSetChanged();
                        // The adapter is set again on every response, after the notify above.
                        gv_gonghuoyetai.setAdapter(legengGriditemAdapter);
                        // Same chart-or-table visibility rule as the project sections.
                        if (!listYeTai.isEmpty()) {
                            if ((ll_ghYt_chart.getVisibility() == View.GONE) && (ll_ghYt_table.getVisibility() == View.GONE)) {
                                ll_ghYt_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_ghYt_chart.setVisibility(View.GONE);
                            ll_ghYt_table.setVisibility(View.GONE);
                        }

                        //面积段
                        List<SupplyType> listSupplyType = response.getAreaSegment();
                        // Area segments become label and amount pairs for the vertical bar chart,
                        // while the table adapter receives the raw SupplyType rows.
                        List<VerticalBarChartVo> listSaleChannel = new ArrayList<>();
                        int j1 = listSupplyType.size();
                        for (int i = 0; i < j1; i++) {
                            listSaleChannel.add(new VerticalBarChartVo(listSupplyType.get(i).getType(), listSupplyType.get(i).getAmount()));
                        }

                        listMianJiDuan.clear();
                        listMianJiDuan.addAll(listSupplyType);
                        mianJiDuanAdapter.notifyDataSetChanged();
                        vbc_mjd.initData(listSaleChannel);
                        // Here the chart view itself is toggled, not a wrapping layout.
                        if (!listMianJiDuan.isEmpty()) {
                            if ((vbc_mjd.getVisibility() == View.GONE) && (ll_ghMianJiDuan_table.getVisibility() == View.GONE)) {
                                vbc_mjd.setVisibility(View.VISIBLE);
                            }
                        } else {
                            vbc_mjd.setVisibility(View.GONE);
                            ll_ghMianJiDuan_table.setVisibility(View.GONE);
                        }


                        // The detail list and its container are shown exactly when the response
                        // has detail rows.
                        supplyAreaList.clear();
                        supplyAreaList.addAll(response.getSupplyAreaDetails());
                        ghDetailsAdapter.notifyDataSetChanged();
                        if (supplyAreaList.isEmpty()) {
                            exLv_ghDetails.setVisibility(View.GONE);
                            ll_ghdetail.setVisibility(View.GONE);
                        } else {
                            exLv_ghDetails.setVisibility(View.VISIBLE);
                            ll_ghdetail.setVisibility(View.VISIBLE);
                        }
                        // Moves focus to the top amount after all lists are refilled; the view is
                        // first made focusable because a TextView is not focusable by default.
                        tv_gonghuo_data.setFocusableInTouchMode(true);
                        tv_gonghuo_data.setFocusable(true);
                        tv_gonghuo_data.requestFocus();
                    }

                    @Override
                    public void onUpDataTime(long lastTime) {
                        super.onUpDataTime(lastTime);
                        refreshComplete(lastTime);
                    }
                });

    }

    /**
     * Each icon swaps its section between chart and table; a tap does nothing while that section's
     * data is empty, so a hidden empty section cannot be reopened.
     */
    @OnClick({R.id.iv_gh_qn, R.id.iv_gh_qyyd, R.id.iv_expandGhYeTai, R.id.iv_mjd})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gh_qn: //全年分解表
                if (!supplyPlanYear.isEmpty()) {
                    if (ll_gh_quannian_chart.getVisibility() == View.VISIBLE) {
                        ll_gh_quannian_chart.setVisibility(View.GONE);
                        ll_gh_quannian_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_gh_quannian_chart.setVisibility(View.VISIBLE);
                        ll_gh_quannian_table.setVisibility(View.GONE);
                        // Going back to the chart also hides the floating header, which the scroll
                        // listener only updates while the table is visible.
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_gh_qyyd://供货计划月度分解表
                if (!supplyPlanArea.isEmpty()) {
                    if (ll_gh_yuedu_chart.getVisibility() == View.VISIBLE) {
                        ll_gh_yuedu_chart.setVisibility(View.GONE);
                        ll_gh_yuedu_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_gh_yuedu_chart.setVisibility(View.VISIBLE);
                        ll_gh_yuedu_table.setVisibility(View.GONE);
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_expandGhYeTai:    //供货野态
                if (!listYeTai.isEmpty()) {
                    if (ll_ghYt_chart.getVisibility() == View.VISIBLE) {
                        ll_ghYt_chart.setVisibility(View.GONE);
                        ll_ghYt_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_ghYt_chart.setVisibility(View.VISIBLE);
                        ll_ghYt_table.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_mjd:             //面积段
                if (!listMianJiDuan.isEmpty()) {
                    if (vbc_mjd.getVisibility() == View.VISIBLE) {
                        vbc_mjd.setVisibility(View.GONE);
                        ll_ghMianJiDuan_table.setVisibility(View.VISIBLE);
                    } else {
                        vbc_mjd.setVisibility(View.VISIBLE);
                        ll_ghMianJiDuan_table.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    //全年项目分解表求和
    private void setSumByYear() {
        // Adds up six columns over every row of the yearly table for the summary row. An empty
        // list yields zeros, and a null amount makes BigDecimal.add throw.
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2= new BigDecimal(0);
        BigDecimal h3= new BigDecimal(0);
        BigDecimal h4= new BigDecimal(0);
        BigDecimal h5= new BigDecimal(0);
        BigDecimal h6= new BigDecimal(0);

        // Reads rows through the adapter's getData, so the totals cover exactly what that adapter
        // holds.
        for (int i = 0; i < yearRightAdapter.getData().size(); i++) {
            h1 = h1.add(yearRightAdapter.getData().get(i).getOptPlanAmt());
            h2 = h2.add(yearRightAdapter.getData().get(i).getModifyPlanMidYearAmt());
            h3 = h3.add(yearRightAdapter.getData().get(i).getModifyPlanAmt());
            h4 = h4.add(yearRightAdapter.getData().get(i).getNormalAmt());
            h5 = h5.add(yearRightAdapter.getData().get(i).getDelayAmt());
            h6 = h6.add(yearRightAdapter.getData().get(i).getSummaryAmt());
        }
        tv_table_1.setText(CommonUtils.dealMoney(h1));
        tv_table_2.setText(CommonUtils.dealMoney(h2));
        tv_table_3.setText(CommonUtils.dealMoney(h3));
        tv_table_4.setText(CommonUtils.dealMoney(h4));
        tv_table_5.setText(CommonUtils.dealMoney(h5));
        tv_table_6.setText(CommonUtils.dealMoney(h6));
    }

    //月度项目分解表求和
    private void setSumByMa() {
        // Five-column total for the monthly table. The mid-year plan column that the yearly table
        // has is not summed here.
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2= new BigDecimal(0);
        BigDecimal h3= new BigDecimal(0);
        BigDecimal h4= new BigDecimal(0);
        BigDecimal h5= new BigDecimal(0);

        for (int i = 0; i < maRightAdapter.getData().size(); i++) {
            h1 = h1.add(maRightAdapter.getData().get(i).getOptPlanAmt());
            h2 = h2.add(maRightAdapter.getData().get(i).getModifyPlanAmt());
            h3 = h3.add(maRightAdapter.getData().get(i).getNormalAmt());
            h4 = h4.add(maRightAdapter.getData().get(i).getDelayAmt());
            h5 = h5.add(maRightAdapter.getData().get(i).getSummaryAmt());
        }
        tv_m1.setText(CommonUtils.dealMoney(h1));
        tv_m2.setText(CommonUtils.dealMoney(h2));
        tv_m3.setText(CommonUtils.dealMoney(h3));
        tv_m4.setText(CommonUtils.dealMoney(h4));
        tv_m5.setText(CommonUtils.dealMoney(h5));

    }
    /**
     * Reads the filters from the intent and sets the date label. A non-empty year wins over month,
     * and with neither the current year and month are used.
     */
    private void getIntentData() {
        areaCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        areaName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        String s = "";
        // year "2021" gives label "21年"; month "2021-03" gives "03月". year needs at least four
        // characters and month needs a "-".
        if (!TextUtils.isEmpty(year)) {
            s = year.substring(2, 4) + "年";
        } else if (!TextUtils.isEmpty(month)) {
            s = month.split("-")[1] + "月";
        } else {
            // The default month string uses getMonth without padding, while the label pads single
            // digits: for March the label is "03月".
            month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
            s = (CustomDateUtil.getMonth() > 9 ? "" + CustomDateUtil.getMonth() : "0" + CustomDateUtil.getMonth()) + "月";
        }
        // Taken from the first four characters of year, or else from the part of month before the
        // "-"; for "2021-03" intYear is 2021.
        intYear = Integer.parseInt(TextUtils.isEmpty(year) ? month.split("-")[0] : year.substring(0, 4));
        tv_ghAreaName.setText(areaName);
        getTv_date_time().setText(s);

    }

    /**
     * Cancels requests tagged with GETPROJECTSUPPLY so that initData's callback is not run against
     * this screen after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTSUPPLY);
    }
}
