/*
 * Shows a supply report for either one month or a whole year, fetched from the server in a single
 * request and spread over five sections: a yearly plan chart and table, a per-area chart and
 * table, a type pie chart with legend and table, an area-segment bar chart and table, and an
 * expandable detail list. onCreate binds the views, builds adapters over the list fields and then
 * calls initData. changeData, onRefresh and clicks on the monthly chart all rewrite the year and
 * month fields and call initData again. The response callback refills the lists in place, notifies
 * the adapters, feeds the charts and total rows, and picks which half of each chart/table pair is
 * visible. A scroll listener pins copies of the two table header rows under the title bar, and
 * their horizontal scroll is mirrored with the table bodies.
 */
package com.lorderel.shimao.activity.gonghuo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvenor.EOP.Test.R;
import com.lorderel.shimao.SmApplication;
import com.lorderel.shimao.TitleBarActivity;
import com.lorderel.shimao.adapter.LegengGriditemAdapter;
import com.lorderel.shimao.adapter.gonghuo.GhDetailsAdapter;
import com.lorderel.shimao.adapter.gonghuo.GhMonthOrAeartableLeftAdapter;
import com.lorderel.shimao.adapter.gonghuo.GhMonthOrAeartableRightAdapter;
import com.lorderel.shimao.adapter.gonghuo.GhYeartableLeftAdapter;
import com.lorderel.shimao.adapter.gonghuo.GhYeartableRightAdapter;
import com.lorderel.shimao.adapter.gonghuo.GhYeiTaiAdapter;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.commen.QMUtil;
import com.lorderel.shimao.commen.date.CustomDateUtil;
import com.lorderel.shimao.model.Legend;
import com.lorderel.shimao.model.VerticalBarChartVo;
import com.lorderel.shimao.model.gonghuo.Supply;
import com.lorderel.shimao.model.gonghuo.SupplyArea;
import com.lorderel.shimao.model.gonghuo.SupplyPlan;
import com.lorderel.shimao.model.gonghuo.SupplyType;
import com.lorderel.shimao.net.OkHttpClientManager;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;
import com.lorderel.shimao.widget.CustomHorizontalScrollView;
import com.lorderel.shimao.widget.MagicScrollView;
import com.lorderel.shimao.widget.NoScrollExpandableListView;
import com.lorderel.shimao.widget.NoScrollListView;
import com.lorderel.shimao.widget.view.NoScrollGridView;
import com.lorderel.shimao.widget.view.VerticalBarChart;
import com.lorderel.shimao.widget.view.gonghuo.HorizontalBarChartGh1_2;
import com.lorderel.shimao.widget.view.gonghuo.MultiChartGh;
import com.lorderel.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供货界面
 */
public class GonghuoActivity extends TitleBarActivity {


    @BindView(com.briroza.platform.im.R.layout.comm_activity_imgview_loading)
    HorizontalBarChartGh1_2 hbc_gonghuoArea;
    @BindView(2131427857)
    PieChartCustom piechart_gonghuoyetai;
    @BindView(R.layout.commen_search)
    CustomHorizontalScrollView hsv_qianyueTable1;
    @BindView(R.layout.commen_top_org)
    CustomHorizontalScrollView hsv_qianyueTable2;
    @BindView(com.lorderel.shimao.R.layout.srl_classics_footer)
    NoScrollListView lv_ghYeTai;
    @BindView(com.lorderel.shimao.R.layout.srl_classics_header)
    NoScrollListView lv_ghqn_area_item;
    @BindView(com.lorderel.shimao.R.layout.support_simple_spinner_dropdown_item)
    NoScrollListView lv_ghqn_areaname;
    @BindView(com.lorderel.shimao.R.layout.table_consultant_detail)
    NoScrollListView lv_ghyuedu_area_item;
    @BindView(com.briroza.platform.im.R.layout.table_title_achievement)
    NoScrollListView lv_ghyuedu_areaname;
    @BindView(R.layout.share_item)
    NoScrollListView lv_ghMianJiDuan;
    @BindView(com.briroza.platform.im.R.layout.calendar_date_cell_view)
    NoScrollGridView gv_gonghuoyetai;
    @BindView(R.layout.item_user)
    LinearLayout ll_gh_quannian_chart;
    @BindView(com.briroza.platform.im.R.layout.item_vp_anal_details)
    LinearLayout ll_gh_quannian_table;
    @BindView(R.layout.item_winners)
    LinearLayout ll_gh_yuedu_chart;
    @BindView(com.briroza.platform.im.R.layout.item_xiangmu_paiming)
    LinearLayout ll_gh_yuedu_table;
    @BindView(com.briroza.platform.im.R.layout.item_zhiyeguwen_paiming)
    LinearLayout ll_ghdetail;
    @BindView(com.briroza.platform.im.R.layout.item_time)
    LinearLayout ll_ghYt_table;
    @BindView(com.briroza.platform.im.R.layout.item_table_zygw_8)
    LinearLayout ll_ghYt_chart;
    @BindView(com.briroza.platform.im.R.layout.item_table_zygw_6)
    LinearLayout ll_ghMianJiDuan_table;
    @BindView(2131427997)
    TextView tv_table_1;
    @BindView(2131428007)
    TextView tv_table_2;
    @BindView(2131428016)
    TextView tv_table_3;
    @BindView(2131428017)
    TextView tv_table_4;
    @BindView(2131428018)
    TextView tv_table_5;
    @BindView(2131428019)
    TextView tv_table_6;
    @BindView(2131428209)
    TextView tv_m1;
    @BindView(2131428210)
    TextView tv_m2;
    @BindView(2131428211)
    TextView tv_m3;
    @BindView(2131428212)
    TextView tv_m4;
    @BindView(2131428213)
    TextView tv_m5;
    @BindView(2131428348)
    VerticalBarChart vbc_mjd;
    @BindView(2131427831)
    MultiChartGh mulChar_gh;
    @BindView(2131428082)
    TextView tv_gonghuo_data;
    @BindView(2131428081)
    TextView tv_gonghuoPlan;
    /**
     * Pinned copies of the two table header rows, inflated and added to rl_title in initTableTitle
     * rather than bound from the layout.
     */
    CustomHorizontalScrollView hsvTableTitle1;
    LinearLayout ll_tableTitle1;
    CustomHorizontalScrollView hsvTableTitle2;
    LinearLayout ll_tableTitle2;
    private LegengGriditemAdapter legengGriditemAdapter;
    private GhYeartableLeftAdapter yearLeftAdapter;
    private GhYeartableRightAdapter yearRightAdapter;
    private GhMonthOrAeartableLeftAdapter maLeftAdapter;
    private GhMonthOrAeartableRightAdapter maRightAdapter;
    private GhDetailsAdapter ghDetailsAdapter;
    private GhYeiTaiAdapter yeiTaiAdapter;
    private GhYeiTaiAdapter mianJiDuanAdapter;
    @BindView(R.layout.activity_worktable_list)
    NoScrollExpandableListView exLv_ghDetails;
    /**
     * Reused buffer for getLocationOnScreen on the yearly table; index 1 holds the table's top y
     * on screen.
     */
    private int[] locTableTitle1 = new int[2];
    /**
     * Bottom of rl_title, read once on the first scroll event and then reused by both header
     * checks; 0 means not yet read.
     */
    private int baseTitleBottom1 = 0;
    /**
     * Same role as locTableTitle1, but for the per-area table.
     */
    private int[] locTableTitle = new int[2];
    private int baseTitleBottom = 0;
    /**
     * The adapters are built over these list objects, so initData refills them with clear and
     * addAll and never replaces them.
     */
    private List<SupplyType> listMianJiDuan = new ArrayList<>();
    private List<SupplyType> listYeTai = new ArrayList<>();
    private ArrayList<Legend> glistGhyt = new ArrayList<Legend>();
    private List<SupplyArea> supplyAreaList = new ArrayList<>();
    /**
     * Year used when building month strings; it starts at the current year and is replaced by
     * changeData.
     */
    private int intYear = 0;
    /**
     * Exactly one of year and month is non-empty after any change: month for a monthly query, year
     * for a full-year query. initData only sends the non-empty one.
     */
    private String year;
    private String month;
    private List<SupplyPlan> supplyPlanYear = new ArrayList<>();
    private List<SupplyPlan> supplyPlanArea = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(com.lorderel.shimao.R.layout.activity_gonghuo1);
        ButterKnife.bind(this);
        setTitleName(com.lorderel.shimao.R.string.gonghuo);
        intYear = CustomDateUtil.getYear();
        // Starts with a monthly query for the current month; year stays null, so no year parameter
        // is sent.
        month = intYear + "-" + CustomDateUtil.getMonth();
        initView();
        initData();
    }


    /**
     * Each table's left (name column) and right (value columns) adapters share one list, so rows
     * stay aligned when that list is refilled.
     */
    private void initView() {
        yearLeftAdapter = new GhYeartableLeftAdapter(this, supplyPlanYear);
        yearRightAdapter = new GhYeartableRightAdapter(this, supplyPlanYear);
        lv_ghqn_areaname.setAdapter(yearLeftAdapter);
        // The nested lists are made unfocusable; after each refill the response handler gives
        // focus to the top amount text instead.
        lv_ghqn_areaname.setFocusable(false);
        lv_ghqn_area_item.setAdapter(yearRightAdapter);
        lv_ghqn_area_item.setFocusable(false);

        maLeftAdapter = new GhMonthOrAeartableLeftAdapter(this, supplyPlanArea);
        maRightAdapter = new GhMonthOrAeartableRightAdapter(this, supplyPlanArea);
        lv_ghyuedu_areaname.setAdapter(maLeftAdapter);
        lv_ghyuedu_area_item.setAdapter(maRightAdapter);
        lv_ghyuedu_areaname.setFocusable(false);
        lv_ghyuedu_area_item.setFocusable(false);

        // The legend adapter is not attached here; onResponse attaches it to gv_gonghuoyetai after
        // each refill.
        legengGriditemAdapter = new LegengGriditemAdapter(this, glistGhyt);

        ghDetailsAdapter = new GhDetailsAdapter(supplyAreaList, this);
        exLv_ghDetails.setAdapter(ghDetailsAdapter);
        exLv_ghDetails.setFocusable(false);

        yeiTaiAdapter = new GhYeiTaiAdapter(this, listYeTai);
        lv_ghYeTai.setAdapter(yeiTaiAdapter);
        lv_ghYeTai.setFocusable(false);

        mianJiDuanAdapter = new GhYeiTaiAdapter(this, listMianJiDuan);
        lv_ghMianJiDuan.setAdapter(mianJiDuanAdapter);
        lv_ghMianJiDuan.setFocusable(false);

        // pos is the zero-based month index in the yearly chart. Clicking a month switches to a
        // monthly query for intYear and refetches everything.
        mulChar_gh.setOnChartItemClickListener(new MultiChartGh.OnChartItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                year = "";
                String tempMonth = "";
                // Pads to two digits: pos 2 gives "03" and month intYear-03, while pos 11 gives
                // "12".
                if (pos + 1 < 10) {
                    tempMonth = "0" + (pos + 1);
                } else {
                    tempMonth = (pos + 1) + "";
                }
                month = intYear + "-" + tempMonth;
                getTv_date_time().setText(tempMonth + "月");
                initData();
            }
        });

        // Opens the area drill-down for the clicked bar. The bar chart is built from the same
        // response list that fills supplyPlanArea, so pos indexes the matching row.
        hbc_gonghuoArea.setOnChartItemClickListener(new HorizontalBarChartGh1_2.OnChartItemClickListener() {
            @Override
            public void onItemClick(int pos, View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, supplyPlanArea.get(pos).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, supplyPlanArea.get(pos).getItemName());
                // Passes the current query as is, so exactly one of year and month is non-empty.
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(GonghuoActivity2.class, mBundle);
            }
        });

        initTableTitle();

        // Shows a pinned header copy while its table is scrolled under the title bar, and hides it
        // otherwise. Nothing changes while the table itself is hidden; the click handler and the
        // response handler hide the header in that case.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Read on the first scroll rather than in onCreate, when the layout has been
                // measured.
                if (baseTitleBottom1 == 0) {
                    baseTitleBottom1 = rl_title.getBottom();
                }
                if (ll_gh_quannian_table.getVisibility() == View.VISIBLE) {
                    ll_gh_quannian_table.getLocationOnScreen(locTableTitle1);
                    // Both conditions must hold. Example with base 200: a table top of -300 and
                    // height 800 gives -300 <= 200 and -300 + 800 - 200 = 300 >= 200, so the
                    // header shows. The same top with height 600 gives 100, so it hides.
                    if (locTableTitle1[1] <= baseTitleBottom1 && (locTableTitle1[1] + ll_gh_quannian_table.getHeight() - baseTitleBottom1) >= baseTitleBottom1) {
                        ll_tableTitle1.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                }

                if (ll_gh_yuedu_table.getVisibility() == View.VISIBLE) {
                    ll_gh_yuedu_table.getLocationOnScreen(locTableTitle);
                    // The per-area table is checked against the same cached bottom,
                    // baseTitleBottom1.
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
     * Must run before the scroll listener in initView can fire, because that listener toggles
     * ll_tableTitle1 and ll_tableTitle2. The header copies are inflated with no parent and start
     * hidden.
     */
    private void initTableTitle() {
        ll_tableTitle1 = (LinearLayout) getLayoutInflater().inflate(com.lorderel.shimao.R.layout.table_title_gonghuo1, null);
        hsvTableTitle1 = (CustomHorizontalScrollView) ll_tableTitle1.findViewById(com.lorderel.shimao.R.id.hsv_qyTableTitle1);
        ll_tableTitle1.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle1);

        // Each header/table pair is linked in both directions, so dragging either the pinned
        // header or the table body keeps the columns under their titles.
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

        ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(com.lorderel.shimao.R.layout.table_title_gonghuo2, null);
        hsvTableTitle2 = (CustomHorizontalScrollView) ll_tableTitle2.findViewById(com.lorderel.shimao.R.id.hsv_qyTableTitle);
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

    /**
     * m is a zero-based month; m of 12 or more selects the whole year y. Example: m 0 gives month
     * y-01 with year empty, and m 12 gives year y with month empty. intYear is also updated, so
     * later chart clicks use year y.
     */
    @Override
    public void changeData(int y, int m, int d) {
        intYear = y;
        if (m < 12) {
            year = "";
            String tempMonth = "";
            if (m + 1 < 10) {
                tempMonth = "0" + (m + 1);
            } else {
                tempMonth = (m + 1) + "";
            }
            month = y + "-" + tempMonth;
        } else {
            month = "";
            year = y + "";
        }
        initData();
    }

    /**
     * Refetches with the current year and month; onUpDataTime in the request callback then ends
     * the refresh through refreshComplete.
     */
    @Override
    public void onRefresh() {
        initData();
    }


    /**
     * Sends the user token and the active period, then rebuilds every section from the single
     * Supply response. The callback is tagged with Constants.GETPROJECTSUPPLY, the same tag
     * onDestroy cancels.
     */
    private void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("account", SmApplication.userinfo.getToken());
        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
        }
        if (QMUtil.isNotEmpty(year)) {
            params.put("year", year);
        }

        new OkHttpRequest.Builder().params(params)
                .url(Constants.GETPROJECTSUPPLY)
                .post(new ResultCallback<Supply>(GonghuoActivity.this, Constants.GETPROJECTSUPPLY) {
                    @Override
                    public void onResponse(Supply response) {

                        //供货金额和计划金额
                        tv_gonghuo_data.setText(CommonUtils.dealMoney(response.getActualAmt()));
                        // Both top amounts are formatted with CommonUtils.dealMoney, as are all
                        // the totals below.
                        tv_gonghuoPlan.setText(CommonUtils.dealMoney(response.getPlanAmt()));

                        //年度供货
                        supplyPlanYear.clear();
                        // The adapters are notified before delAmtByYear runs on each response
                        // element. The chart and the totals are built after that pass.
                        supplyPlanYear.addAll(response.getSupplyPlanYear());
                        yearLeftAdapter.notifyDataSetChanged();
                        yearRightAdapter.notifyDataSetChanged();
                        for (SupplyPlan data : response.getSupplyPlanYear()) {
                            data.delAmtByYear();
                        }
                        mulChar_gh.initData(response.getSupplyPlanYear());
                        // The totals are read through yearRightAdapter.getData(), which is backed
                        // by supplyPlanYear.
                        setSumByYear();
                        // With data, the chart becomes the default only when both halves are
                        // hidden, as after an earlier empty response; otherwise the user's chart
                        // or table choice is kept. With no data, both halves and the pinned header
                        // are hidden.
                        if (!supplyPlanYear.isEmpty()) {
                            if (ll_gh_quannian_chart.getVisibility() == View.GONE && ll_gh_quannian_table.getVisibility() == View.GONE) {
                                ll_gh_quannian_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_gh_quannian_chart.setVisibility(View.GONE);
                            ll_gh_quannian_table.setVisibility(View.GONE);
                            ll_tableTitle1.setVisibility(View.GONE);
                        }


                        //月度(区域)供货
                        supplyPlanArea.clear();
                        // Same order as the yearly section: refill, notify, delAmtByArea, bar
                        // chart, then totals.
                        supplyPlanArea.addAll(response.getSupplyPlanArea());
                        maLeftAdapter.notifyDataSetChanged();
                        maRightAdapter.notifyDataSetChanged();
                        for (SupplyPlan data : response.getSupplyPlanArea()) {
                            data.delAmtByArea();
                        }
                        hbc_gonghuoArea.initData(response.getSupplyPlanArea());
                        setSumByMa();

                        if (!supplyPlanArea.isEmpty()) {
                            if (ll_gh_yuedu_chart.getVisibility() == View.GONE && ll_gh_yuedu_table.getVisibility() == View.GONE) {
                                ll_gh_yuedu_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_gh_yuedu_chart.setVisibility(View.GONE);
                            ll_gh_yuedu_table.setVisibility(View.GONE);
                            ll_tableTitle2.setVisibility(View.GONE);
                        }

                        //业态供货
                        List<SupplyType> supplyTypeList = response.getSupplyYtList();
                        // amounts is filled in the same order as glistGhyt, so pie slices and
                        // legend entries line up by index.
                        List<BigDecimal> amounts = new ArrayList<BigDecimal>();
                        glistGhyt.clear();
                        for (int i = 0, count = supplyTypeList.size(); i < count; i++) {
                            amounts.add(supplyTypeList.get(i).getAmount());
                            // The legend text is the type, "：" and the formatted amount. The rate
                            // in brackets is added only when the amount is greater than zero, so
                            // an amount of 0 shows no rate.
                            Legend legend = new Legend(supplyTypeList.get(i).getType() + "：" + CommonUtils.dealMoney(supplyTypeList.get(i).getAmount()) + (supplyTypeList.get(i).getAmount().compareTo(BigDecimal.ZERO) == 1 ? "  [" + supplyTypeList.get(i).getRate() + "%]" : ""));
                            glistGhyt.add(legend);
                        }

                        listYeTai.clear();
                        listYeTai.addAll(supplyTypeList);
                        yeiTaiAdapter.notifyDataSetChanged();

                        piechart_gonghuoyetai.setList(amounts);
                        legengGriditemAdapter.notifyDataSetChanged();
                        // The legend adapter is attached again on every response.
                        gv_gonghuoyetai.setAdapter(legengGriditemAdapter);
                        if (!listYeTai.isEmpty()) {
                            if (ll_ghYt_chart.getVisibility() == View.GONE && ll_ghYt_table.getVisibility() == View.GONE) {
                                ll_ghYt_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_ghYt_chart.setVisibility(View.GONE);
                            ll_ghYt_table.setVisibility(View.GONE);
                        }

                        //面积段供货
                        List<SupplyType> listSupplyType = response.getAreaSegment();
                        // One bar per area segment, labelled with its type and sized by its
                        // amount.
                        List<VerticalBarChartVo> listSaleChannel = new ArrayList<>();
                        for (int i = 0, count = listSupplyType.size(); i < count; i++) {
                            listSaleChannel.add(new VerticalBarChartVo(listSupplyType.get(i).getType(), listSupplyType.get(i).getAmount()));
                        }

                        listMianJiDuan.clear();
                        listMianJiDuan.addAll(listSupplyType);
                        mianJiDuanAdapter.notifyDataSetChanged();
                        vbc_mjd.initData(listSaleChannel);
                        // Here the chart view vbc_mjd is itself the chart half of the pair.
                        if (!listMianJiDuan.isEmpty()) {
                            if (vbc_mjd.getVisibility() == View.GONE && ll_ghMianJiDuan_table.getVisibility() == View.GONE) {
                                vbc_mjd.setVisibility(View.VISIBLE);
                            }
                        } else {
                            vbc_mjd.setVisibility(View.GONE);
                            ll_ghMianJiDuan_table.setVisibility(View.GONE);
                        }

                        //供货明细
                        supplyAreaList.clear();
                        supplyAreaList.addAll(response.getSupplyAreaDetails());
                        ghDetailsAdapter.notifyDataSetChanged();
                        // The detail list and its section container are shown or hidden together,
                        // based only on whether the list is empty; there is no chart/table choice
                        // here.
                        if (supplyAreaList.isEmpty()) {
                            exLv_ghDetails.setVisibility(View.GONE);
                            ll_ghdetail.setVisibility(View.GONE);
                        } else {
                            exLv_ghDetails.setVisibility(View.VISIBLE);
                            ll_ghdetail.setVisibility(View.VISIBLE);
                        }

                        // Focus goes to the top amount text after all sections are refilled; the
                        // lists set unfocusable in initView cannot take it.
                        tv_gonghuo_data.setFocusableInTouchMode(true);
                        tv_gonghuo_data.setFocusable(true);
                        tv_gonghuo_data.requestFocus();
                    }

                    @Override
                    public void onUpDataTime(long timestamp) {
                        super.onUpDataTime(timestamp);
                        // Ends the pull-to-refresh state with the timestamp the callback reports.
                        refreshComplete(timestamp);
                    }
                });

    }

    /**
     * Each icon switches its section between chart and table. The click does nothing while that
     * section's list is empty, so an empty section cannot be reopened.
     */
    @OnClick({2131427565, 2131427595, 2131427583, 2131427584})
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == com.lorderel.shimao.R.id.iv_gh_qn) {
            if (supplyPlanYear.isEmpty()) {
                return;
            }
            if (ll_gh_quannian_chart.getVisibility() == View.VISIBLE) {
                ll_gh_quannian_chart.setVisibility(View.GONE);
                ll_gh_quannian_table.setVisibility(View.VISIBLE);
            } else {
                ll_gh_quannian_chart.setVisibility(View.VISIBLE);
                ll_gh_quannian_table.setVisibility(View.GONE);
                // The pinned header is hidden when the table goes away, because the scroll
                // listener only updates it while the table is visible.
                ll_tableTitle1.setVisibility(View.GONE);
            }
        } else if (id == com.lorderel.shimao.R.id.iv_gh_qyyd) {
            if (supplyPlanArea.isEmpty()) {
                return;
            }
            if (ll_gh_yuedu_chart.getVisibility() == View.VISIBLE) {
                ll_gh_yuedu_chart.setVisibility(View.GONE);
                ll_gh_yuedu_table.setVisibility(View.VISIBLE);
            } else {
                ll_gh_yuedu_chart.setVisibility(View.VISIBLE);
                ll_gh_yuedu_table.setVisibility(View.GONE);
                ll_tableTitle2.setVisibility(View.GONE);
            }
        } else if (id == com.lorderel.shimao.R.id.iv_expandGhYeTai) {
            if (listYeTai.isEmpty()) {
                return;
            }
            if (ll_ghYt_chart.getVisibility() == View.VISIBLE) {
                ll_ghYt_chart.setVisibility(View.GONE);
                ll_ghYt_table.setVisibility(View.VISIBLE);
            } else {
                ll_ghYt_chart.setVisibility(View.VISIBLE);
                ll_ghYt_table.setVisibility(View.GONE);
            }
        } else if (id == com.lorderel.shimao.R.id.iv_mjd) {
            if (listMianJiDuan.isEmpty()) {
                return;
            }
            if (vbc_mjd.getVisibility() == View.VISIBLE) {
                vbc_mjd.setVisibility(View.GONE);
                ll_ghMianJiDuan_table.setVisibility(View.VISIBLE);
            } else {
                vbc_mjd.setVisibility(View.VISIBLE);
                ll_ghMianJiDuan_table.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Six column totals for the yearly table, each starting at zero; an empty list shows six
     * formatted zeros. BigDecimal is immutable, so each add result is reassigned. A null amount in
     * any row makes BigDecimal.add throw NullPointerException.
     */
    private void setSumByYear() {
        //表格统计
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        BigDecimal h6 = new BigDecimal(0);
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

    /**
     * Five column totals for the per-area table. It has the same columns as setSumByYear except
     * the mid-year plan amount.
     */
    private void setSumByMa() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending report request by its tag, so its callback does not update this
        // activity's views after destroy.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTSUPPLY);
    }
}
