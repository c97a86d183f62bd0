/*
 * Shows a supply report screen: one request posts the user's token with either a month or a year
 * and fills totals, a full-year chart and table, a per-area chart and table, a type pie chart with
 * legend, an area-segment bar chart and a details list from the same response. The adapters are
 * built once around the activity's lists, and each response clears and refills those same lists in
 * place before notifying. Chart clicks, the date picker and pull-to-refresh all change month or
 * year and then call initData again. Both wide tables get a sticky copy of their header in the
 * title bar, shown while the table is scrolled under it, and each header copy and its table scroll
 * horizontally together.
 */
package com.ixvenor.EOP.report.shimao.activity.gonghuo;

import android.os.Bundle;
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
import com.ixvenor.EOP.report.shimao.widget.view.gonghuo.HorizontalBarChartGh1_2;
import com.ixvenor.EOP.report.shimao.widget.view.gonghuo.MultiChartGh;
import com.ixvenor.EOP.report.shimao.widget.view.qianyue.PieChartCustom;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GonghuoActivity extends TitleBarActivity {

    @ViewInject(R.id.gv_gonghuoyetai)
    NoScrollGridView gv_gonghuoyetai;
    @ViewInject(R.id.piechart_gonghuoyetai)
    PieChartCustom piechart_gonghuoyetai;

    @ViewInject(R.id.mulChar_gh)
    private MultiChartGh mulChar_gh;
    //实际供货金额
    @ViewInject(R.id.tv_gonghuo_data)
    private TextView tv_gonghuo_data;
    //计划供货金额
    @ViewInject(R.id.tv_gonghuoPlan)
    private TextView tv_gonghuoPlan;
    @ViewInject(R.id.hbc_gonghuoArea)
    private HorizontalBarChartGh1_2 hbc_gonghuoArea;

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

    @ViewInject(R.id.vbc_mjd)
    VerticalBarChart vbc_mjd;
    @ViewInject(R.id.exLv_ghDetails)
    private NoScrollExpandableListView exLv_ghDetails;
    @ViewInject(R.id.lv_ghqn_area_item)
    NoScrollListView lv_ghqn_area_item;
    @ViewInject(R.id.lv_ghqn_areaname)
    NoScrollListView lv_ghqn_areaname;

    @ViewInject(R.id.ll_ghdetail)
    private LinearLayout ll_ghdetail;
    @ViewInject(R.id.ll_gh_yuedu_chart)
    LinearLayout ll_gh_yuedu_chart;
    @ViewInject(R.id.ll_gh_yuedu_table)
    LinearLayout ll_gh_yuedu_table;
    @ViewInject(R.id.ll_gh_quannian_chart)
    LinearLayout ll_gh_quannian_chart;
    @ViewInject(R.id.ll_gh_quannian_table)
    LinearLayout ll_gh_quannian_table;

    @ViewInject(R.id.lv_ghyuedu_areaname)
    NoScrollListView lv_ghyuedu_areaname;
    @ViewInject(R.id.lv_ghyuedu_area_item)
    NoScrollListView lv_ghyuedu_area_item;

    @ViewInject(R.id.hsv_qianyueTable1)
    private CustomHorizontalScrollView hsv_qianyueTable1;
    @ViewInject(R.id.hsv_qianyueTable2)
    private CustomHorizontalScrollView hsv_qianyueTable2;
    /**
     * Scroll views inside the inflated header copies; initTableTitle links each one to the
     * matching table's scroll view.
     */
    private CustomHorizontalScrollView hsvTableTitle1;
    private CustomHorizontalScrollView hsvTableTitle2;
    private LinearLayout ll_tableTitle1;
    private LinearLayout ll_tableTitle2;
    private int[] locTableTitle1 = new int[2]; //用来保存表头位置 （顶端距离）
    /**
     * Bottom edge of the title bar in pixels, read once on the first vertical scroll. It is used
     * as the threshold for both sticky headers.
     */
    private int baseTitleBottom1 = 0;
    private int[] locTableTitle = new int[2]; //用来保存表头位置 （顶端距离）
    private int baseTitleBottom = 0;

    /**
     * 供货业态饼图
     */
    private GhYeiTaiAdapter yeiTaiAdapter;
    @ViewInject(R.id.lv_ghYeTai)
    private NoScrollListView lv_ghYeTai;
    @ViewInject(R.id.ll_ghYt_table)
    private LinearLayout ll_ghYt_table;
    @ViewInject(R.id.ll_ghYt_chart)
    private LinearLayout ll_ghYt_chart;
    private GhDetailsAdapter ghDetailsAdapter;
    /**
     * 面积段
     */
    @ViewInject(R.id.ll_ghMianJiDuan_table)
    private LinearLayout ll_ghMianJiDuan_table;
    private GhYeiTaiAdapter mianJiDuanAdapter;
    @ViewInject(R.id.lv_ghMianJiDuan)
    private NoScrollListView lv_ghMianJiDuan;

    /**
     * The left and right adapters for each table share one list, so both columns of a row come
     * from the same SupplyPlan.
     */
    private GhYeartableLeftAdapter yearLeftAdapter;
    private GhYeartableRightAdapter yearRightAdapter;

    private GhMonthOrAeartableLeftAdapter maLeftAdapter;
    private GhMonthOrAeartableRightAdapter maRightAdapter;

    private LegengGriditemAdapter legengGriditemAdapter;


    /**
     * These lists are handed to adapters in initView and are only ever cleared and refilled, never
     * replaced, so the adapters keep seeing the current data.
     */
    private List<SupplyType> listMianJiDuan = new ArrayList<SupplyType>();
    private List<SupplyType> listYeTai = new ArrayList<SupplyType>();
    private ArrayList<Legend> glistGhyt = new ArrayList<>();
    private List<SupplyArea> supplyAreaList = new ArrayList<>();
    /**
     * Year used to build month strings. It starts as the current year and is replaced by the year
     * picked in changeData.
     */
    private int intYear = 0;
    /**
     * Exactly one of year and month is non-empty after a chart click or a date pick. initData
     * sends only the non-empty one.
     */
    private String year;
    private String month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithMainContent(R.layout.activity_gonghuo1);
        ViewInjectUtils.inject(this);
        setTitleName(R.string.gonghuo);
        intYear = CustomDateUtil.getYear();
        // Starts with the current month selected, so the first request is for a single month and
        // year stays null.
        month = intYear + "-" + CustomDateUtil.getMonth();
        initView();
        initData();
    }

    private void initView() {
        // supplyPlanYear and supplyPlanArea are declared further down, but field initializers run
        // when the object is built, so the lists exist before onCreate reaches this point.
        yearLeftAdapter = new GhYeartableLeftAdapter(this, supplyPlanYear);
        yearRightAdapter = new GhYeartableRightAdapter(this, supplyPlanYear);
        lv_ghqn_areaname.setAdapter(yearLeftAdapter);
        // The lists are made non-focusable here and for every list below, so a refill does not
        // pull focus into them.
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

        ghDetailsAdapter = new GhDetailsAdapter(supplyAreaList, this);
        exLv_ghDetails.setAdapter(ghDetailsAdapter);
        exLv_ghDetails.setFocusable(false);

        yeiTaiAdapter = new GhYeiTaiAdapter(this, listYeTai);
        lv_ghYeTai.setAdapter(yeiTaiAdapter);
        lv_ghYeTai.setFocusable(false);

        mianJiDuanAdapter = new GhYeiTaiAdapter(this, listMianJiDuan);
        lv_ghMianJiDuan.setAdapter(mianJiDuanAdapter);
        lv_ghMianJiDuan.setFocusable(false);

        // i is the zero-based bar index of the month chart. i = 2 gives "03" and month intYear-03,
        // and i = 10 gives "11". Clearing year switches the request back to single-month mode.
        mulChar_gh.setOnChartItemClickListener(new MultiChartGh.OnChartItemClickListener() {
            @Override
            public void onItemClick(int i, View view) {
                year = "";
                String s = "";
                if (i + 1 < 10) {
                    s = "0" + (i + 1);
                } else {
                    s = (i + 1) + "";
                }
                month = intYear + "-" + s;
                // Shows the chosen month in the title bar's date label before the new request is
                // sent.
                getTv_date_time().setText(s + "月");
                initData();
            }
        });
        // position indexes supplyPlanArea, which holds the same items, in the same order, as the
        // bar chart was given in onResponse. The detail screen gets that area's code and name plus
        // whichever of year and month is currently set.
        hbc_gonghuoArea.setOnChartItemClickListener(new HorizontalBarChartGh1_2.OnChartItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Bundle mBundle = new Bundle();
                mBundle.putString(Constants.BUNDLE_INFO_1, supplyPlanArea.get(position).getItemCode());
                mBundle.putString(Constants.BUNDLE_INFO_2, supplyPlanArea.get(position).getItemName());
                mBundle.putString("year", year);
                mBundle.putString("month", month);
                openActivity(GonghuoActivity2.class, mBundle);
            }
        });

        initTableTitle();
        // Decides on every vertical scroll whether each table's sticky header copy should show.
        // Tables that are hidden are skipped, so their header keeps whatever visibility it already
        // has.
        msv_qy1.setOnTouchEventMoveListenre(new MagicScrollView.OnTouchEventMoveListenre() {
            @Override
            public void onSlide(int alpha) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (baseTitleBottom1 == 0) {
                    // Read lazily because getBottom is 0 before layout. By the first scroll event
                    // the title bar has been laid out.
                    baseTitleBottom1 = rl_title.getBottom();
                }
                // 表格一  全年统计数据
                if (ll_gh_quannian_table.getVisibility() == View.VISIBLE) {
                    ll_gh_quannian_table.getLocationOnScreen(locTableTitle1);
                    // The header shows once the table's top has scrolled up to the title bar
                    // bottom, and it stays until top + height drops below twice that bottom. With
                    // a bottom of 200 and a height of 800, a top of -300 gives 300 ≥ 200, so the
                    // header shows. A top of -500 gives 100 < 200, so it hides.
                    if (locTableTitle1[1] <= baseTitleBottom1
                            && locTableTitle1[1] + ll_gh_quannian_table.getHeight() - baseTitleBottom1 >= baseTitleBottom1) {
                        ll_tableTitle1.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                }

                // 表格二
                if (ll_gh_yuedu_table.getVisibility() == View.VISIBLE) {
                    ll_gh_yuedu_table.getLocationOnScreen(locTableTitle);
                    // Same test as the first table, using its own location array but the same
                    // baseTitleBottom1 threshold.
                    if (locTableTitle[1] <= baseTitleBottom1
                            && locTableTitle[1] + ll_gh_yuedu_table.getHeight() - baseTitleBottom1 >= baseTitleBottom1) {
                        ll_tableTitle2.setVisibility(View.VISIBLE);
                    } else {
                        ll_tableTitle2.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 初始化表头容器
     */
    private void initTableTitle() {
        // Inflated with no parent and added to rl_title, so the header copy sits in the title bar
        // above the scrolling content. It starts hidden until the scroll test shows it.
        ll_tableTitle1 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_gonghuo1, null);
        hsvTableTitle1 = (CustomHorizontalScrollView)
                ll_tableTitle1.findViewById(R.id.hsv_qyTableTitle1);
        ll_tableTitle1.setVisibility(View.GONE);
        rl_title.addView(ll_tableTitle1);

        // Dragging the header copy moves the table body to the same horizontal offset, so the
        // columns stay lined up.
        hsvTableTitle1.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsv_qianyueTable1.setScrollX(l);
            }
        });

        // The reverse link: scrolling the table body moves the header copy.
        hsv_qianyueTable1.setHorizontalScrollListener(new CustomHorizontalScrollView.HorizontalScrollListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                hsvTableTitle1.setScrollX(l);
            }
        });

        // Second header copy, for the per-area table. It is wired the same way as the first.
        ll_tableTitle2 = (LinearLayout) getLayoutInflater().inflate(R.layout.table_title_gonghuo2, null);
        hsvTableTitle2 = (CustomHorizontalScrollView) ll_tableTitle2.findViewById(R.id.hsv_qyTableTitle);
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
    public void changeData(int year, int monthOfYear, int dayOfMonth) {
        intYear = year;
        if (monthOfYear < 12) {
            this.year = "";
            String str = "";
            if (monthOfYear + 1 < 10) {
                str = "0" + (monthOfYear + 1);
            } else {
                str = "" + (monthOfYear + 1);
            }
            // Uses the picked year parameter, not this.year, which was just cleared.
            this.month = year + "-" + str;
        } else {
            // 选择全年
            this.month = "";
            this.year = year + "";
        }

        initData();
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads with the current month or year unchanged; onUpDataTime ends
        // the refresh.
        initData();
    }

    /**
     * Sends one POST with the user's token and either a month or a year, and rebuilds every
     * section from the reply. The request is tagged with the endpoint constant so onDestroy can
     * cancel it.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("account", EOPApplication.userinfo.getToken());
        // Empty or null values are left out of the request, so only the mode currently selected is
        // sent.
        if (QMUtil.isNotEmpty(month)) {
            params.put("month", month);
        }
        if (QMUtil.isNotEmpty(year)) {
            params.put("year", year);
        }
        new OkHttpRequest.Builder().params(params).url(Constants.GETPROJECTSUPPLY)
                .post(new ResultCallback<Supply>(this, Constants.GETPROJECTSUPPLY) {

                    @Override
                    public void onResponse(final Supply response) {
                        tv_gonghuo_data.setText(CommonUtils.dealMoney(response.getActualAmt()));
                        tv_gonghuoPlan.setText(CommonUtils.dealMoney(response.getPlanAmt()));

                        /**
                         * 供货分析 图表
                         */
                        supplyPlanYear.clear();
                        // addAll copies references, so the table rows and the chart below share
                        // the same SupplyPlan objects. delAmtByYear runs after the table adapters
                        // were notified, on objects the tables also display.
                        supplyPlanYear.addAll(response.getSupplyPlanYear());
                        yearLeftAdapter.notifyDataSetChanged();
                        yearRightAdapter.notifyDataSetChanged();
                        for (SupplyPlan sup : response.getSupplyPlanYear()) {
                            sup.delAmtByYear();
                        }
                        mulChar_gh.initData(response.getSupplyPlanYear());

                        // Totals must be computed after the refill, because setSumByYear reads the
                        // right-hand adapter's data.
                        setSumByYear();

                        // With data, the section keeps whatever chart or table view the user
                        // chose. The chart is shown only if neither is visible, for example after
                        // an earlier empty reply. With no data, everything, including the sticky
                        // header, is hidden so the toggle has nothing to show.
                        if (!supplyPlanYear.isEmpty()) {
                            if (ll_gh_quannian_chart.getVisibility() == View.GONE
                                    && ll_gh_quannian_table.getVisibility() == View.GONE) {
                                ll_gh_quannian_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_gh_quannian_chart.setVisibility(View.GONE);
                            ll_gh_quannian_table.setVisibility(View.GONE);
                            ll_tableTitle1.setVisibility(View.GONE);
                        }

                        supplyPlanArea.clear();
                        // Same refill, transform and totals order as the yearly section, using the
                        // per-area list and delAmtByArea.
                        supplyPlanArea.addAll(response.getSupplyPlanArea());
                        maLeftAdapter.notifyDataSetChanged();
                        maRightAdapter.notifyDataSetChanged();
                        for (SupplyPlan sup : response.getSupplyPlanArea()) {
                            sup.delAmtByArea();
                        }
                        hbc_gonghuoArea.initData(response.getSupplyPlanArea());

                        setSumByMa();

                        if (!supplyPlanArea.isEmpty()) {
                            if (ll_gh_yuedu_chart.getVisibility() == View.GONE
                                    && ll_gh_yuedu_table.getVisibility() == View.GONE) {
                                ll_gh_yuedu_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_gh_yuedu_chart.setVisibility(View.GONE);
                            ll_gh_yuedu_table.setVisibility(View.GONE);
                            ll_tableTitle2.setVisibility(View.GONE);
                        }
                         /**
                         * 供货业态饼图
                         */
                        List<SupplyType> supplyTypeList = response.getSupplyYtList();
                        // lbd and glistGhyt are filled in the same loop, so slice i of the pie and
                        // legend entry i refer to the same type.
                        List<BigDecimal> lbd = new ArrayList<>();
                        glistGhyt.clear();
                        int j = supplyTypeList.size();
                        for (int i = 0; i < j; i++) {
                            lbd.add(supplyTypeList.get(i).getAmount());
                            // The legend reads "type：amount", and "  [rate%]" is appended only
                            // when the amount is above zero. An amount of 0 shows no percentage.
                            Legend legend = new Legend(supplyTypeList.get(i).getType() + "：" +
                                    CommonUtils.dealMoney(supplyTypeList.get(i).getAmount()) + (supplyTypeList.get(i).getAmount().compareTo(BigDecimal.ZERO) == 1 ? "  [" + supplyTypeList.get(i).getRate() + "%]" : ""));
                            glistGhyt.add(legend);
                        }

                        listYeTai.clear();
                        listYeTai.addAll(supplyTypeList);
                        yeiTaiAdapter.notifyDataSetChanged();
                        piechart_gonghuoyetai.setList(lbd);

                        legengGriditemAdapter.notifyDataSetChanged();
                        // The legend adapter is set again on every response, after it has been
                        // notified of the refilled list.
                        gv_gonghuoyetai.setAdapter(legengGriditemAdapter);

                        // Same rule as the other sections: keep the user's chart or table choice
                        // when there is data, and hide both when there is none.
                        if (!listYeTai.isEmpty()) {
                            if (ll_ghYt_chart.getVisibility() == View.GONE
                                    && ll_ghYt_table.getVisibility() == View.GONE) {
                                ll_ghYt_chart.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_ghYt_chart.setVisibility(View.GONE);
                            ll_ghYt_table.setVisibility(View.GONE);
                        }

                        /**
                         *供货面积段
                         */
                        List<SupplyType> listSupplyType = response.getAreaSegment();
                        // Each area segment becomes one bar, labelled with its type and sized by
                        // its amount, in the reply's order.
                        List<VerticalBarChartVo> listSaleChannel = new ArrayList<>();
                        int j1 = listSupplyType.size();
                        for (int i = 0; i < j1; i++) {
                            listSaleChannel.add(new VerticalBarChartVo(listSupplyType.get(i).getType(), listSupplyType.get(i).getAmount()));
                        }
                        listMianJiDuan.clear();
                        listMianJiDuan.addAll(listSupplyType);
                        mianJiDuanAdapter.notifyDataSetChanged();
                        vbc_mjd.initData(listSaleChannel);

                        if (!listMianJiDuan.isEmpty()) {
                            // Here the bar chart view itself, not a wrapper layout, is the chart
                            // half of the toggle.
                            if (vbc_mjd.getVisibility() == View.GONE
                                    && ll_ghMianJiDuan_table.getVisibility() == View.GONE) {
                                vbc_mjd.setVisibility(View.VISIBLE);
                            }
                        } else {
                            vbc_mjd.setVisibility(View.GONE);
                            ll_ghMianJiDuan_table.setVisibility(View.GONE);
                        }

                        /**
                         * 供货分析详情
                         */
                        supplyAreaList.clear();
                        supplyAreaList.addAll(response.getSupplyAreaDetails());
                        ghDetailsAdapter.notifyDataSetChanged();
                        // The details block has no chart or table toggle. It is shown exactly when
                        // the reply has rows.
                        if (supplyAreaList.isEmpty()) {
                            exLv_ghDetails.setVisibility(View.GONE);
                            ll_ghdetail.setVisibility(View.GONE);
                        } else {
                            exLv_ghDetails.setVisibility(View.VISIBLE);
                            ll_ghdetail.setVisibility(View.VISIBLE);
                        }
                        // Moves focus to the top amount view once all the lists have been
                        // refilled, so focus sits above the lists rather than in them.
                        tv_gonghuo_data.setFocusableInTouchMode(true);
                        tv_gonghuo_data.setFocusable(true);
                        tv_gonghuo_data.requestFocus();
                    }

                    @Override
                    public void onUpDataTime(long upDataTime) {
                        super.onUpDataTime(upDataTime);
                        // Ends the pull-to-refresh and passes it the update time reported by the
                        // callback.
                        refreshComplete(upDataTime);
                    }
                });

    }


    @OnClick({R.id.iv_gh_qn, R.id.iv_gh_qyyd, R.id.iv_expandGhYeTai, R.id.iv_mjd})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_gh_qn:
                if (!supplyPlanYear.isEmpty()) {
                    if (ll_gh_quannian_chart.getVisibility() == View.VISIBLE) {
                        ll_gh_quannian_chart.setVisibility(View.GONE);
                        ll_gh_quannian_table.setVisibility(View.VISIBLE);
                    } else {
                        ll_gh_quannian_chart.setVisibility(View.VISIBLE);
                        ll_gh_quannian_table.setVisibility(View.GONE);
                        // Going back to the chart also hides the sticky header, since its table is
                        // no longer on screen. The scroll listener skips hidden tables, so it
                        // would not hide the header itself.
                        ll_tableTitle1.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_gh_qyyd:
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
            // 供货业态详情
            case R.id.iv_expandGhYeTai:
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
            // 面积段详情
            case R.id.iv_mjd:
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

    /**
     * Shared by both halves of each table and filled only in onResponse. Clicks on the per-area
     * chart index into supplyPlanArea.
     */
    private List<SupplyPlan> supplyPlanYear = new ArrayList<>();
    private List<SupplyPlan> supplyPlanArea = new ArrayList<>();

    /**
     * Adds up the six amount columns of the full-year table, row by row, starting from zero. An
     * empty list shows six zero totals through dealMoney.
     */
    private void setSumByYear() {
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
     * Same as setSumByYear for the per-area table, which has five columns and no mid-year amount.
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
        // Cancels any request still pending under this tag, so a late reply does not update views
        // of an activity that has been destroyed.
        OkHttpClientManager.getInstance().cancelTag(Constants.GETPROJECTSUPPLY);
    }
}
