/*
 * Shows one project's supply figures for a chosen month or year, fetched with a single POST
 * request and spread over several charts and tables. onCreate reads the project and period from
 * the intent, wires the adapters to lists owned by this activity, then calls initData. Each
 * response refills those lists in place and redraws the charts. The date picker, a tap on a month
 * of the yearly chart, and pull-to-refresh all change the month/year fields and send the request
 * again. Four toggle buttons switch each section between chart and table, and while the page
 * scrolls the two wide tables get a floating copy of their header.
 */
package com.lorderel.shimao.activity.gonghuo;

import android.os.Bundle;
import android.text.TextUtils;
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
 * 供货执行详情
 **/

public class GonghuoActivity3 extends TitleBarActivity {
    /**
     * Scroll containers of the yearly and the area tables. Their horizontal offset is mirrored
     * both ways with the floating headers built in initTableTitle.
     */
    @BindView(R.id.hsv_qianyueTable1)
    CustomHorizontalScrollView hsv_qianyueTable1;
    @BindView(R.id.hsv_qianyueTable2)
    CustomHorizontalScrollView hsv_qianyueTable2;

    /**
     * Chart and table holders of the yearly section. Only one of each pair is visible at a time,
     * and onViewClick swaps them.
     */
    @BindView(R.id.ll_gh_quannian_chart)
    LinearLayout ll_gh_quannian_chart;
    @BindView(R.id.ll_gh_quannian_table)
    LinearLayout ll_gh_quannian_table;
    @BindView(R.id.ll_gh_yuedu_chart)
    LinearLayout ll_gh_yuedu_chart;
    @BindView(R.id.ll_gh_yuedu_table)
    LinearLayout ll_gh_yuedu_table;

    /**
     * Actual and planned supply amounts from the response, formatted with CommonUtils.dealMoney.
     */
    @BindView(R.id.tv_gonghuo_data)
    TextView tv_gonghuo_data;
    @BindView(R.id.tv_gonghuoPlan)
    TextView tv_gonghuoPlan;
    /**
     * Yearly chart. Its item click selects a month and reloads the page.
     */
    @BindView(R.id.mulChar_gh)
    MultiChartGh mulChar_gh;

    /**
     * Left (name) and right (figures) halves of the yearly and area tables. Each half has its own
     * adapter over the same list.
     */
    @BindView(R.id.lv_ghqn_areaname)
    NoScrollListView lv_ghqn_areaname;
    @BindView(R.id.lv_ghqn_area_item)
    NoScrollListView lv_ghqn_area_item;
    @BindView(R.id.lv_ghyuedu_areaname)
    NoScrollListView lv_ghyuedu_areaname;
    @BindView(R.id.lv_ghyuedu_area_item)
    NoScrollListView lv_ghyuedu_area_item;

    /**
     * Each pair of adapters shares supplyPlanYear or supplyPlanArea. Their rows therefore change
     * only when that list is cleared and refilled in onResponse.
     */
    private GhYeartableLeftAdapter yearLeftAdapter;
    private GhYeartableRightAdapter yearRightAdapter;
    private GhMonthOrAeartableLeftAdapter maLeftAdapter;
    private GhMonthOrAeartableRightAdapter maRightAdapter;

    /**
     * Grid of legend rows for the pie chart, filled from glistGhyt.
     */
    @BindView(R.id.gv_gonghuoyetai)
    NoScrollGridView gv_gonghuoyetai;

    @BindView(R.id.tv_ghAreaName)
    TextView tv_ghAreaName;

    @BindView(R.id.hbc_gonghuoArea)
    HorizontalBarChartGh1_2 hbc_gonghuoArea;

    @BindView(R.id.lv_ghYeTai)
    NoScrollListView lv_ghYeTai;
    @BindView(R.id.piechart_gonghuoyetai)
    PieChartCustom piechart_gonghuoyetai;
    @BindView(R.id.lv_ghMianJiDuan)
    NoScrollListView lv_ghMianJiDuan;
    @BindView(R.id.ll_ghYt_chart)
    LinearLayout ll_ghYt_chart;
    @BindView(R.id.ll_ghYt_table)
    LinearLayout ll_ghYt_table;
    @BindView(R.id.ll_ghMianJiDuan_table)
    LinearLayout ll_ghMianJiDuan_table;
    @BindView(R.id.vbc_mjd)
    VerticalBarChart vbc_mjd;

    /**
     * Both adapters are the same class, one over the type list and one over the area-segment list.
     */
    private GhYeiTaiAdapter yeiTaiAdapter;
    private GhYeiTaiAdapter mianJiDuanAdapter;
    private LegengGriditemAdapter legengGriditemAdapter;

    @BindView(R.id.exLv_ghDetails)
    NoScrollExpandableListView exLv_ghDetails;
    private GhDetailsAdapter ghDetailsAdapter;
    @BindView(R.id.ll_ghdetail)
    LinearLayout ll_ghdetail;

    /**
     * Cells of the yearly table's total row, filled by setSumByYear in the same column order as
     * its sums.
     */
    @BindView(R.id.tv_1)
    TextView tv_table_1;
    @BindView(R.id.tv_2)
    TextView tv_table_2;
    @BindView(R.id.tv_3)
    TextView tv_table_3;
    @BindView(R.id.tv_4)
    TextView tv_table_4;
    @BindView(R.id.tv_5)
    TextView tv_table_5;
    @BindView(R.id.tv_6)
    TextView tv_table_6;
    /**
     * Cells of the area table's total row, filled by setSumByMa.
     */
    @BindView(R.id.tv_m1)
    TextView tv_m1;
    @BindView(R.id.tv_m2)
    TextView tv_m2;
    @BindView(R.id.tv_m3)
    TextView tv_m3;
    @BindView(R.id.tv_m4)
    TextView tv_m4;
    @BindView(R.id.tv_m5)
    TextView tv_m5;

    /**
     * Floating header copies, inflated in initTableTitle and added to rl_title. They stay GONE
     * unless the scroll listener finds their table under the title bar.
     */
    LinearLayout ll_tableTitle1;
    LinearLayout ll_tableTitle2;
    CustomHorizontalScrollView hsvTableTitle1;
    CustomHorizontalScrollView hsvTableTitle2;
    /**
     * Reused buffers for getLocationOnScreen, so each scroll event writes into the same arrays
     * instead of allocating new ones.
     */
    private int[] locTableTitle1 = new int[2];
    /**
     * Bottom edge of the title bar. It is read once, on the first scroll event, and both tables
     * use it; baseTitleBottom is never read.
     */
    private int baseTitleBottom1 = 0;
    private int[] locTableTitle = new int[2];
    private int baseTitleBottom = 0;

    /**
     * These lists are final in practice: adapters hold these exact instances, so every update must
     * clear and addAll rather than assign a new list.
     */
    private List<SupplyType> listMianJiDuan = new ArrayList<SupplyType>();
    private List<SupplyType> listYeTai = new ArrayList<SupplyType>();
    private ArrayList<Legend> glistGhyt = new ArrayList<>();
    private List<SupplyArea> supplyAreaList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before getIntentData, which writes to bound views.
        // getIntentData must run before initData, because the request is built from the month/year
        // fields it sets.
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(com.lorderel.shimao.R.layout.activity_gonghuo3);

        ButterKnife.bind(this);
        setTitleName(com.lorderel.shimao.R.string.gonghuo);

        getIntentData();
        initView();
        initData();
    }

    /**
     * Attaches every adapter to its list once. Later updates only refill those lists and call
     * notifyDataSetChanged.
     */
    private void initView() {

        yearLeftAdapter = new GhYeartableLeftAdapter(this, supplyPlanYear);
        yearRightAdapter = new GhYeartableRightAdapter(this, supplyPlanYear);
        lv_ghqn_areaname.setAdapter(yearLeftAdapter);
        // The lists inside the scroll view are made non-focusable so that they do not take focus
        // when their contents change; onResponse gives focus to the amount text instead.
        lv_ghqn_areaname.setFocusable(false);
        lv_ghqn_area_item.setAdapter(yearRightAdapter);
        lv_ghqn_area_item.setFocusable(false);

        maLeftAdapter = new GhMonthOrAeartableLeftAdapter(this, supplyPlanArea);
        maRightAdapter = new GhMonthOrAeartableRightAdapter(this, supplyPlanArea);
        lv_ghyuedu_areaname.setAdapter(maLeftAdapter);
        lv_ghyuedu_area_item.setAdapter(maRightAdapter);
        lv_ghyuedu_areaname.setFocusable(false);
        lv_ghyuedu_area_item.setFocusable(false);

        legengGriditemAdapter = new LegengGriditemAdapter(this, glistGhyt);
        ghDetailsAdapter = new GhDetailsAdapter(supplyAreaList,this);
        exLv_ghDetails.setAdapter(ghDetailsAdapter);
        exLv_ghDetails.setFocusable(false);

        yeiTaiAdapter = new GhYeiTaiAdapter(this, listYeTai);
        lv_ghYeTai.setAdapter(yeiTaiAdapter);
        lv_ghYeTai.setFocusable(false);
        mianJiDuanAdapter = new GhYeiTaiAdapter(this, listMianJiDuan);
        lv_ghMianJiDuan.setAdapter(mianJiDuanAdapter);
        lv_ghMianJiDuan.setFocusable(false);

        // Chart positions are zero-based months. Position 8 gives m = "09" and month = intYear +
        // "-09", for example. Clearing year makes the next request send only the month.
        mulChar_gh.setOnChartItemClickListener(new MultiChartGh.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                year = "";
                String m;
                if ((position + 1) < 10) {
                    m = "0" + (position + 1);
                } else {
                    m = (position + 1) + "";
                }
                month = intYear + "-" + m;
                getTv_date_time().setText(m + "月");
                initData();
            }
        });

        initTableTitle();
        // Decides on each vertical scroll whether each table's floating header is shown.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Zero means the title bar bottom has not been read yet.
                if (baseTitleBottom1 == 0) {
                    baseTitleBottom1 = rl_title.getBottom();
                }
                if (ll_gh_quannian_table.getVisibility() == View.VISIBLE) {
                    ll_gh_quannian_table.getLocationOnScreen(locTableTitle1);
                    // The header shows while the table top is at or above the title bar bottom and
                    // the table still reaches far enough below it. With base 200, top 150 and
                    // height 400: 150 <= 200 and 150 + 400 - 200 = 350 >= 200, so it is shown.
                    // With top -300: -300 + 400 - 200 = -100 < 200, so it is hidden.
                    if (locTableTitle1[1] <= baseTitleBottom1 && (locTableTitle1[1] + ll_gh_quannian_table.getHeight() - baseTitleBottom1 >= baseTitleBottom1)) {
                        ll_tableTitle1.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                }
                // The area table uses the same title bar bottom and test, writing into its own
                // location buffer.
                if (ll_gh_yuedu_table.getVisibility() == View.VISIBLE) {
                    ll_gh_yuedu_table.getLocationOnScreen(locTableTitle);
                    if (locTableTitle[1] <= baseTitleBottom1 && (locTableTitle[1] + ll_gh_yuedu_table.getHeight() - baseTitleBottom1 >= baseTitleBottom1)) {
                        ll_tableTitle2.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initTableTitle() {
        // Inflates the header with no parent and adds it to the title bar, so it is drawn above
        // the scrolled content and not inside it.
        ll_tableTitle1 = (LinearLayout) getLayoutInflater().inflate(com.lorderel.shimao.R.layout.table_title_gonghuo1, null);
        hsvTableTitle1 = (CustomHorizontalScrollView) ll_tableTitle1.findViewById(com.lorderel.shimao.R.id.hsv_qyTableTitle1);
        ll_tableTitle1.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle1);


        // Scrolling the floating header moves the table body to the same x offset, and the
        // listener below does the reverse. Each side sets the other's scroll directly, so the
        // columns stay aligned whichever one the user drags.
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

        // Second floating header, wired the same way for the area table.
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
     * Period sent to the server. month has the form year-"MM" and year is a plain year string; the
     * setters clear whichever one is not in use.
     */
    private String month;
    private String year;

    /**
     * Year of the current selection. The chart click handler uses it to build month strings.
     */
    private int intYear = 0;

    /**
     * month is zero-based. 0 to 11 select that month, so month 2 gives "03" and this.month = year
     * + "-03", with the year field cleared. Any value of 12 or more selects the whole year: month
     * is cleared and year is set to the year as text. Either way the page reloads.
     */
    @Override
    public void changeData(int year, int month, int day) {
        intYear = year;
        if (month < 12) {
            this.year = "";
            String m;
            if ((month + 1) < 10) {
                m = "0" + (month + 1);
            } else {
                m = (month + 1) + "";
            }
            this.month = year + "-" + m;
        } else {
            this.month = "";
            this.year = year + "";
        }
        initData();
    }

    @Override
    public void onRefresh() {
        initData();
    }

    private String projectCode;
    private String projectName;

    private List<SupplyPlan> supplyPlanYear;
    private List<SupplyPlan> supplyPlanArea;

    {
        supplyPlanYear = new ArrayList<>();
        supplyPlanArea = new ArrayList<>();
    }

    /**
     * Builds the request. The token is always sent. The project code, month and year are added
     * only when non-empty, so after changeData or a chart click exactly one of month and year goes
     * out. The callback carries the URL constant as its tag, which onDestroy uses to cancel it.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", SmApplication.userinfo.getToken());
        if (!TextUtils.isEmpty(projectCode)) {
            params.put("projectCode", projectCode);
        }
        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
        }
        if (QMUtil.isNotEmpty(year)) {
            params.put("year", year);
        }
        new OkHttpRequest.Builder()
                .params(params)
                .url(Constants.GETPROJECTSUPPLY)
                .post(new ResultCallback<Supply>(this, Constants.GETPROJECTSUPPLY) {

                    @Override
                    public void onResponse(Supply response) {
                        //供货执行金额
                        tv_gonghuo_data.setText(CommonUtils.dealMoney(response.getActualAmt()));
                        //计划供货金额
                        tv_gonghuoPlan.setText(CommonUtils.dealMoney(response.getPlanAmt()));

                        //全年供货计划和年度实际供货执行金额
                        supplyPlanYear.clear();
                        // The table adapters are told to refresh first. delAmtByYear is then
                        // called on each row object, which is the same object the list now holds,
                        // before the chart and the total row read them.
                        supplyPlanYear.addAll(response.getSupplyPlanYear());
                        yearLeftAdapter.notifyDataSetChanged();
                        yearRightAdapter.notifyDataSetChanged();
                        if (!supplyPlanYear.isEmpty()) {
                            for (SupplyPlan sp : response.getSupplyPlanYear()) {
                                sp.delAmtByYear();
                            }
                        }
                        mulChar_gh.initData(response.getSupplyPlanYear());
                        // Totals are summed from the right-hand adapter's rows after they were
                        // refilled above.
                        setSumByYear();
                        if (!supplyPlanYear.isEmpty()) {
                            // With data present, the chart is shown only when neither view is
                            // visible. A table the user chose earlier therefore stays open across
                            // reloads, and the first load defaults to the chart. With no data,
                            // both views and the floating header are hidden.
                            if (ll_gh_quannian_chart.getVisibility() == View.GONE && ll_gh_quannian_table.getVisibility() == View.GONE) {
                                ll_gh_quannian_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_gh_quannian_chart.setVisibility(View.GONE);
                            ll_gh_quannian_table.setVisibility(View.GONE);
                            ll_tableTitle1.setVisibility(View.GONE);
                        }
                        //当月供货金额
                        supplyPlanArea.clear();
                        // The area section follows the same order as the yearly one: refill,
                        // notify, delAmtByArea on each row, then chart, then totals.
                        supplyPlanArea.addAll(response.getSupplyPlanArea());
                        maLeftAdapter.notifyDataSetChanged();
                        maRightAdapter.notifyDataSetChanged();
                        if (!supplyPlanArea.isEmpty()) {
                            for (SupplyPlan sp : response.getSupplyPlanArea()) {
                                sp.delAmtByArea();
                            }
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
                        /*
                         *各业态供货执行金额
                         */

                        //chartData
                        List<SupplyType> supplyTypeList = response.getSupplyYtList();//供货执行业态
                        // lbd collects the amounts in list order, so pie slice i and legend row i
                        // describe the same type.
                        List<BigDecimal> lbd = new ArrayList<BigDecimal>();
                        glistGhyt.clear();
                        int j = supplyTypeList.size();
                        for (int i = 0; i < j; i++) {
                            lbd.add(supplyTypeList.get(i).getAmount());
                            // Each legend row reads type, then "：", then the formatted amount. The
                            // rate in brackets is added only when the amount is greater than zero
                            // (compareTo returns 1), so a zero-amount type gets no rate.
                            Legend legend = new Legend(supplyTypeList.get(i).getType() + "：" + CommonUtils.dealMoney(supplyTypeList.get(i).getAmount()) + ((supplyTypeList.get(i).getAmount().compareTo(BigDecimal.ZERO) == 1)?"  [" + supplyTypeList.get(i).getRate() + "%]":""));
                            glistGhyt.add(legend);
                        }
                        //tableData
                        listYeTai.clear();
                        listYeTai.addAll(supplyTypeList);
                        yeiTaiAdapter.notifyDataSetChanged();

                        piechart_gonghuoyetai.setList(lbd);
                        legengGriditemAdapter.notifyDataSetChanged();
                        // The adapter is set on the grid again on every response, after its list
                        // was refilled above.
                        gv_gonghuoyetai.setAdapter(legengGriditemAdapter);

                        // Same default rule as above: the chart opens only when neither the chart
                        // nor the table is showing.
                        if (!listYeTai.isEmpty()) {
                            if (ll_ghYt_chart.getVisibility() == View.GONE && ll_ghYt_table.getVisibility() == View.GONE) {
                                ll_ghYt_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_ghYt_chart.setVisibility(View.GONE);
                            ll_ghYt_table.setVisibility(View.GONE);
                        }

                        /*
                            *	供货执行金额面积段
                         */
                        List<SupplyType> listSupplyType = response.getAreaSegment();//供货执行面积段

                        // Each area segment becomes one vertical bar labelled with its type and
                        // sized by its amount. The same rows also fill the segment table.
                        List<VerticalBarChartVo> listSaleChannel = new ArrayList<>();
                        int j1 = listSupplyType.size();
                        for (int i = 0; i < j1; i++) {
                            listSaleChannel.add(new VerticalBarChartVo(listSupplyType.get(i).getType(), listSupplyType.get(i).getAmount()));
                        }

                        listMianJiDuan.clear();
                        listMianJiDuan.addAll(listSupplyType);
                        mianJiDuanAdapter.notifyDataSetChanged();
                        vbc_mjd.initData(listSaleChannel);

                        // Here the bar chart view itself is toggled, not a holder layout.
                        if (!listMianJiDuan.isEmpty()) {
                            if (vbc_mjd.getVisibility() == View.GONE && ll_ghMianJiDuan_table.getVisibility() == View.GONE) {
                                vbc_mjd.setVisibility(View.VISIBLE);
                            }
                        } else {
                            vbc_mjd.setVisibility(View.GONE);
                            ll_ghMianJiDuan_table.setVisibility(View.GONE);
                        }

                        //各区域项目统计明细
                        supplyAreaList.clear();
                        supplyAreaList.addAll(response.getSupplyAreaDetails());
                        ghDetailsAdapter.notifyDataSetChanged();
                        // The details list and its container are shown or hidden together. Unlike
                        // the other sections, they have no chart or table toggle.
                        if(supplyAreaList.isEmpty()){
                            exLv_ghDetails.setVisibility(View.GONE);
                            ll_ghdetail.setVisibility(View.GONE);
                        }else {
                            exLv_ghDetails.setVisibility(View.VISIBLE);
                            ll_ghdetail.setVisibility(View.VISIBLE);
                        }
                        // Focus is put on the first amount after every reload. The lists were made
                        // non-focusable in initView for the same reason.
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

    @OnClick({R.id.iv_gh_qn, R.id.iv_gh_qyyd, R.id.iv_expandGhYeTai, R.id.iv_mjd})
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == com.lorderel.shimao.R.id.iv_gh_qn) {
            if(supplyPlanYear.isEmpty()){
                return;
            }
            if (ll_gh_quannian_chart.getVisibility() == View.VISIBLE) {
                ll_gh_quannian_chart.setVisibility(View.GONE);
                ll_gh_quannian_table.setVisibility(View.VISIBLE);
            } else {
                ll_gh_quannian_chart.setVisibility(View.VISIBLE);
                ll_gh_quannian_table.setVisibility(View.GONE);
                // Going back to the chart also hides the floating header, which would otherwise
                // stay over a table that is no longer visible.
                ll_tableTitle1.setVisibility(View.GONE);
            }
        } else if (id == com.lorderel.shimao.R.id.iv_gh_qyyd) {
            if(supplyPlanArea.isEmpty()){
                return;
            }
            if (ll_gh_yuedu_chart.getVisibility() == View.VISIBLE) {
                ll_gh_yuedu_chart.setVisibility(View.GONE);
                ll_gh_yuedu_table.setVisibility(View.VISIBLE);
            } else {
                ll_gh_yuedu_chart.setVisibility(View.VISIBLE);
                ll_gh_yuedu_table.setVisibility(View.GONE);
                // Same as above for the area table's floating header.
                ll_tableTitle2.setVisibility(View.GONE);
            }
        } else if (id == com.lorderel.shimao.R.id.iv_expandGhYeTai) {
            if(listYeTai.isEmpty()){
                return;
            }
            // The type and area-segment sections have no floating header, so only the two views
            // are swapped.
            if (ll_ghYt_chart.getVisibility() == View.VISIBLE) {
                ll_ghYt_chart.setVisibility(View.GONE);
                ll_ghYt_table.setVisibility(View.VISIBLE);
            } else {
                ll_ghYt_chart.setVisibility(View.VISIBLE);
                ll_ghYt_table.setVisibility(View.GONE);
            }
        } else if (id == com.lorderel.shimao.R.id.iv_mjd) {
            if(listMianJiDuan.isEmpty()){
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
     * Adds the six figure columns over every row of the yearly table and writes each sum,
     * formatted, to the matching cell of the total row. An empty list gives zeros in all cells.
     */
    private void setSumByYear() {
        BigDecimal h1 = new BigDecimal(0);
        BigDecimal h2 = new BigDecimal(0);
        BigDecimal h3 = new BigDecimal(0);
        BigDecimal h4 = new BigDecimal(0);
        BigDecimal h5 = new BigDecimal(0);
        BigDecimal h6 = new BigDecimal(0);
        // getData() is read on every pass and every column, so the sums always reflect the rows
        // the adapter currently shows.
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
     * Same as setSumByYear for the area table, which has five columns and no mid-year column.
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

    /**
     * Reads the project and period passed in the intent and sets the project name and the date
     * label.
     */
    private void getIntentData() {
        projectCode = getIntent().getStringExtra(Constants.BUNDLE_INFO_1);
        projectName = getIntent().getStringExtra(Constants.BUNDLE_INFO_2);

        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        String time;
        String m;
        if (!TextUtils.isEmpty(year)) {
            // A year from the intent is labelled by the third and fourth characters of the year
            // string plus "年". A month from the intent is labelled by the part after "-" plus "月".
            time = year.substring(2, 4) + "年";
        } else if (!TextUtils.isEmpty(month)) {
            time = month.split("-")[1] + "月";
        } else {
            // With neither value passed, the current month is used. The label pads it to two
            // digits, but the month field built here uses getMonth() as it is.
            month = CustomDateUtil.getYear() + "-" + CustomDateUtil.getMonth();
            if (CustomDateUtil.getMonth() > 9) {
                m = CustomDateUtil.getMonth() + "";
            } else {
                m = "0" + CustomDateUtil.getMonth();
            }
            time = m + "月";
        }

        tv_ghAreaName.setText(projectName);
        getTv_date_time().setText(time);
        // The year is taken from the first four characters of whichever of year and month is set.
        // Both forms start with a four-digit year, and a shorter string would throw here.
        intYear = Integer.parseInt((TextUtils.isEmpty(year) ? month : year).substring(0, 4));
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending request tagged with the supply URL, so its callback does not touch
        // this activity's views after it is destroyed.
        super.onDestroy();
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTSUPPLY);
    }
}
